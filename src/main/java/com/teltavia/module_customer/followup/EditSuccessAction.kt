/*
 * After a successful edit, hides the loading indicator, shows the edit-succeeded toast and closes
 * the activity with RESULT_OK.
 */
package com.teltavia.module_customer.followup

import android.app.Activity
import android.content.Intent
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R

/**
 * 编辑跟进记录成功后的处理动作
 */
class EditSuccessAction(private val activity: AddFollowUpRecordActivity) : () -> Unit {

    override fun invoke() {
        activity.hideProgress()
        ToastUtils.show(resStr(R.string.edit_successfully))
        // The Intent carries no extras, so the caller receives only the OK result code.
        val intent = Intent()
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
