/*
 * Calls hideSendEmailSuccessDialog with false, the email_sent_fail text and EmptyAction, so the
 * callback it receives does nothing.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_me.R

class ShowSendFailAction(private val activity: CreateEmailActivity) : () -> Unit {
    override fun invoke() {
        activity.hideSendEmailSuccessDialog(
            false,
            resStr(R.string.email_sent_fail),
            callback = EmptyAction
        )
    }
}
