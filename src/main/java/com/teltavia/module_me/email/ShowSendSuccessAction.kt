/*
 * Calls hideSendEmailSuccessDialog with true, the email_sent_successfully text and a
 * FinishWithResultAction, which sets RESULT_OK and finishes the activity when invoked.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_me.R

class ShowSendSuccessAction(private val activity: CreateEmailActivity) : () -> Unit {
    override fun invoke() {
        activity.hideSendEmailSuccessDialog(
            true,
            resStr(R.string.email_sent_successfully),
            callback = FinishWithResultAction(activity)
        )
    }
}
