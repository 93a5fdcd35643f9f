/*
 * Requests the latest app version from UpdateViewModel and may show an UpDateDialog for it. post()
 * starts the request first, then observes appVersion with the activity as lifecycle owner. Only a
 * successful result with data and a positive vstatus opens the dialog; the error branch does
 * nothing.
 */
package com.teltavia.common_core.utils.update

import android.content.Context
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.update.viewmodel.UpdateViewModel

//执行检测 使用UpdateViewModel
class CheckUpdateTask(
    var mContext: BaseParentActivity,
    private var mType: Int,
    private var mShowProgressDialog: Boolean,
    private var isClickUpDate: Boolean
) {
    fun post() {
        val viewModel = UpdateViewModel()
        viewModel.upDateVersion()
        mContext.let {
            viewModel.appVersion.observe(it,{ apiReponse->
                apiReponse.isResult({
                    apiReponse.data?.apply {
                        // When vstatus is 0 or less, no dialog appears; 2 makes the update
                        // mandatory, and any other positive value gives an optional dialog. Null
                        // tip, url or version become empty strings.
                        if (vstatus > 0) {
                            showDialog(
                                mContext,
                                tip ?: "", url ?: "", vstatus == 2, jump, version ?: ""
                            )
                        }
                    }
                }, {})
            })
        }
    }

    fun showDialog(
        context: Context, msg: String, url: String, isMust: Boolean, jump: Int,
        version: String
    ) {
        val dialog =
            UpDateDialog(context, msg, url, isMust, jump, version)
        // The 0.8f value is passed to the width setting of BaseDialog before the dialog is shown.
        dialog.setWidth(0.8f)
        dialog.show()
    }

}
