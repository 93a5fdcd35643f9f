/*
 * Handles pictures returned by the picker. It shows the picture area, wraps each chosen media in a
 * DownLoadPic and appends it to the activity's serverPic list. That list goes to the picture
 * adapter, the view scrolls to its last entry, and the heading shows the new count.
 */
package com.teltavia.module_customer.followup

import com.luck.picture.lib.entity.LocalMedia
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.download.DownLoadPic
import com.teltavia.common_core.utils.PictureSelectorManager
import com.teltavia.module_customer.R

class PicSelectCallback(private val activity: AddFollowUpRecordActivity) : PictureSelectorManager.SelectPicCallBack {

    override fun resultPicList(result: List<LocalMedia>) {
        activity.isShowPicView(show = true, focus = false)
        val serverPic = activity.serverPic
        val binding = activity.mDataBinding
        val localPicStrList = activity.localPicStrList
        result.forEach {
            DownLoadPic(it.realPath).also { pic ->
                pic.localMedia = it
                // A path already listed in localPicStrList is marked not local; any other path is
                // marked local.
                pic.isLocal = !localPicStrList.contains(it.realPath)
                // When serverPic is null the picks are not kept and the adapter receives null.
                serverPic?.add(pic)
            }
        }
        activity.phoneAdapter?.setNewInstance(serverPic)
        // Scrolls only with two or more pictures: with 3, 3 - 1 = 2 > 0, so index 2 is shown after
        // a 100 ms delay.
        if ((serverPic?.size ?: 0) - 1 > 0) {
            binding.recyclerViewPic?.postDelayed({
                binding.recyclerViewPic.scrollToPosition(serverPic?.size?.minus(1) ?: 0)
            }, 100)
        }
        // The count sits in fullwidth parentheses, e.g. 3 pictures give the label followed by
        // "（3）".
        binding.tvPic.text =
            resStr(R.string.picture) + "\uff08" + activity.phoneAdapter?.data?.size + "\uff09"
    }
}
