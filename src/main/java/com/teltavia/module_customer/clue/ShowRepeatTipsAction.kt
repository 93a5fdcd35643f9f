/*
 * No-argument callback that passes the ServiceData message, or an empty string when it is null, to
 * the activity's repeat-tips dialog and then hides the progress indicator.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.network.ServiceData

/**
 * Callback to show duplicate data tips with server message.
 */
class ShowRepeatTipsAction(
    private val activity: NewAddClueActivity,
    private val data: ServiceData<Any>
) : () -> Unit {
    override fun invoke() {
        showRepeatTips()
    }

    private fun showRepeatTips() {
        val tips = data.message ?: ""
        activity.showCheckRepeatTipsDialog(tips)
        activity.hideProgress()
    }
}
