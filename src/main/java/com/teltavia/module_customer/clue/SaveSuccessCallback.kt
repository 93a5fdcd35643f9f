/*
 * Shows a success toast, then closes the activity with RESULT_OK, attaching the value as the
 * clueId extra only when it is a String.
 */
package com.teltavia.module_customer.clue

import android.app.Activity
import android.content.Intent
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R

/**
 * Callback which executes when clue saved successfully.
 */
class SaveSuccessCallback(private val activity: NewAddClueActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        finishWithClueId(value)
    }

    private fun finishWithClueId(value: Any?) {
        ToastUtils.show(resStr(R.string.edit_clue_successfully))
        val intent = Intent()
        // Non-String values, including null, leave the result Intent without a clueId extra.
        if (value is String) {
            intent.putExtra("clueId", value)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
