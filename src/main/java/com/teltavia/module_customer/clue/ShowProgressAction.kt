package com.teltavia.module_customer.clue

/**
 * Shows the activity's progress indicator, passing an empty message.
 */
class ShowProgressAction(private val activity: NewAddClueActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showProgress("")
    }
}
