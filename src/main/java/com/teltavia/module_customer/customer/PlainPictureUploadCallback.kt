/*
 * Handles the contact picture upload when no company pictures are involved: it appends the
 * returned server paths, shows them and saves. A null result skips the save.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.network.fileUpload.UpLoadImage

internal class PlainPictureUploadCallback(private val contactServerList: MutableList<String>, private val activity: NewAddCustomerActivity) : UpLoadImage.ImageUpCallBack {
    override fun callBackListener(list: List<String>?) {
        if (list != null) {
            contactServerList.addAll(list)
            activity.pictureAddAdapter(activity.getPicUrl(contactServerList), "picture")
            activity.toSave()
        }
    }

    override fun onUpLoadPicIndex(index: Int, result: Int) {
    }
}
