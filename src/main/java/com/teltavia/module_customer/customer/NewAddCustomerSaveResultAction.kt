/*
 * Finishes the add-customer screen after a save response, returning the new company, inquiry and
 * contact ids when present and showing the server message.
 */
package com.teltavia.module_customer.customer

import android.content.Intent
import android.text.TextUtils
import com.teltavia.common_core.bean.NewCustomerSave
import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.utils.ToastUtils

internal class NewAddCustomerSaveResultAction(private val activity: NewAddCustomerActivity, private val result: ServiceData<*>) : () -> Unit {
    override fun invoke() {
        // When the screen was opened with OCR data, the OCR result activity is closed as well.
        if (!TextUtils.isEmpty(activity.ocrJson)) {
            AppManager.getInstance().removeActivityStyle1("OcrResultCardActivity")
        }
        val data = result.data
        if (data is NewCustomerSave) {
            var saveData: NewCustomerSave? = data
            val intent = Intent()
            // Missing ids are sent as empty strings, so the caller gets all three extras in this
            // branch.
            intent.putExtra("companyId", saveData?.companyId ?: "")
            intent.putExtra("inquiryId", saveData?.inquiryId ?: "")
            intent.putExtra("contactsId", saveData?.contactsId ?: "")
            // -1 equals Activity.RESULT_OK, which is returned in both branches.
            activity.setResult(-1, intent)
        } else {
            val intent = Intent()
            activity.setResult(-1, intent)
        }
        ToastUtils.show((result.message))
        activity.finish()
    }
}
