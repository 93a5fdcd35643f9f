/*
 * Closes the add-clue screen after a successful save. It shows a success toast, removes the OCR
 * result screen when OCR data was used, and returns RESULT_OK with the new clue id.
 */
package com.teltavia.module_customer.clue

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.teltavia.common_core.common.utils.AppManager
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R

class FinishWithClueResult(private val activity: NewAddClueActivity) : Function1<Any?, Unit> {
    fun onSaved(addClueOrder: Any?) {
        ToastUtils.show(resStr(R.string.new_clue_successfully))
        if (!TextUtils.isEmpty(activity.ocrJson)) {
            AppManager.getInstance().removeActivityStyle1("OcrResultCardActivity")
        }
        val intent = Intent()
        // clueId is only put on the intent when the result is a String; any other type returns an
        // intent without it.
        if (addClueOrder is String) {
            intent.putExtra("clueId", addClueOrder)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun invoke(addClueOrder: Any?) {
        onSaved(addClueOrder)
    }
}
