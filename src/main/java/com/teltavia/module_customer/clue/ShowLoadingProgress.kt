package com.teltavia.module_customer.clue

/**
 * Shows the activity's progress indicator with an empty message.
 */
class ShowLoadingProgress(private val activity: NewAddClueActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showProgress("")
    }
}
