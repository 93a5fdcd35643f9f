/*
 * Reloads the email shown by the activity through refreshEmailData(false).
 */
package com.teltavia.module_me.email

class RefreshEmailAction(private val activity: EmailInfoActivity) : () -> Unit {

    override fun invoke() {
        activity.refreshEmailData(false)
    }
}
