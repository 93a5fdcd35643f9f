package com.teltavia.module_customer.clue

/**
 * Callback that triggers saving the clue to the server.
 */
class ToSaveServerAction(private val activity: NewAddClueActivity) : () -> Unit {
    /**
     * Passed to isResult by SaveResultHandler alongside ShowRepeatTipsAction.
     */
    override fun invoke() {
        saveToServer()
    }

    private fun saveToServer() {
        activity.toSaveServer()
    }
}
