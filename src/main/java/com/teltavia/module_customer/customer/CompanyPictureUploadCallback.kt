/*
 * Chains two image uploads before saving. After the company pictures upload, their server paths
 * are appended and shown. Any local contact pictures then upload the same way, and only after that
 * does the activity save.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.network.fileUpload.UpLoadImage

internal class CompanyPictureUploadCallback(private val companyServerList: MutableList<String>, private val activity: NewAddCustomerActivity, private val contactLocalList: MutableList<String>, private val contactServerList: MutableList<String>) : UpLoadImage.ImageUpCallBack {
    override fun callBackListener(list: List<String>?) {
        // A null result stops the chain here, so no save happens.
        if (list != null) {
            companyServerList.addAll(list)
            activity.pictureAddAdapter(activity.getPicUrl(companyServerList), "companyPicture")
            // Contact pictures upload only after the company pictures, so the save sees both path
            // lists filled.
            if (contactLocalList.size > 0) {
                UpLoadImage.upLoadImageStr(contactLocalList, "picture", object : UpLoadImage.ImageUpCallBack {
                    override fun callBackListener(list: List<String>?) {
                        if (list != null) {
                            contactServerList.addAll(list)
                            activity.pictureAddAdapter(activity.getPicUrl(contactServerList), "picture")
                            activity.toSave()
                        }
                    }

                    override fun onUpLoadPicIndex(index: Int, result: Int) {
                    }
                })
            } else {
                // With no contact pictures to upload, saving starts right away.
                activity.toSave()
            }
        }
    }

    override fun onUpLoadPicIndex(index: Int, result: Int) {
    }
}
