/*
 * Loads a page of messages around the message in recordBaseMessageId, either before it (isPrePage)
 * or after it. The converted list goes through removeSameMsg and then into the adapter's
 * fetch-more path for earlier pages or its load-more path for later ones. Page 1 clears the
 * adapter, scrolls to the top and passes the anchor id to Util.showLocalMsgView.
 */
package com.teltavia.module_chat.fragment

import com.teltavia.common_core.bean.WhatsAppImBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_chat.R
import com.teltavia.module_chat.basechat.model.IMChatMessage
import com.teltavia.module_chat.util.Util

class WhatsAppImSyncTask(
    private val fragment: WhatsAppChatFragment,
    private val bean: WhatsAppImBean?
) {

    suspend fun sync() {
        val result = fragment.mViewModel.onIoThreadCheckWhatsAppImChatList(
            bean?.content,
            fragment.iSessionType,
            fragment.groupContactMap,
            fragment.pageNo == 1,
            fragment.isUnderling,
            fragment.isPrePage,
            fragment.recordBaseMessageId
        )
        val list = result.first as MutableList<IMChatMessage>?
        val size = bean?.content?.size ?: 0
        // An empty or null page leaves the adapter untouched and only shows the syncing toast.
        if (size > 0) {
            // With a pageSize of 20, a page of 20 leaves that direction open, while a page of 19
            // marks it as ended.
            val noMore = size < fragment.pageSize
            fragment.removeSameMsg(list, fragment.isPrePage)
            val imageList = result.second as ArrayList<String>
            fragment.chatAdapter?.setImageList(imageList)

            if (fragment.pageNo == 1) {
                BuriedPoint.event("WhatsAppImChatInfo", "定位消息")
                // Page 1 starts from an empty adapter, so the located window replaces any history
                // shown before.
                fragment.chatAdapter?.clearData()
                fragment.chatAdapter?.loadMoreEnd(ArrayList<IMChatMessage>(), false)
            }

            if (fragment.isPrePage) {
                // Only earlier pages are reversed; later pages are appended in their converted
                // order.
                list?.reverse()
                if (noMore) {
                    fragment.chatAdapter?.fetchMoreEnd(list, true)
                } else {
                    fragment.chatAdapter?.fetchMoreComplete(list)
                }
            } else {
                if (noMore) {
                    fragment.chatAdapter?.loadMoreEnd(list, true)
                } else {
                    fragment.chatAdapter?.loadMoreComplete(list)
                }
            }
            if (fragment.pageNo == 1) {
                fragment.doScrollToTop()
                fragment.chatAdapter?.updateShowTimeItem(list, true, true)
                val binding = fragment.mDataBinding
                Util.showLocalMsgView(binding.recyclerView, fragment.chatAdapter, fragment.recordBaseMessageId)
            } else {
                fragment.chatAdapter?.updateShowTimeItem(list, false, true)
            }
        } else {
            ToastUtils.show(resStr(R.string.syncing_quotes_from_whatsApp_please_check_back_later))
        }
    }
}
