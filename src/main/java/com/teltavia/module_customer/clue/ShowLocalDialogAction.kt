package com.teltavia.module_customer.clue

import android.view.View
import com.teltavia.common_core.network.ServiceData

/**
 * Callback that shows the result message in a dialog when local dialogs are enabled.
 */
class ShowLocalDialogAction(
    private val activity: NewAddClueActivity,
    private val data: ServiceData<Any>?
) : () -> Unit {
    override fun invoke() {
        showLocalDialog()
    }

    private fun showLocalDialog() {
        // Does nothing unless isLocalShowDialog is set; the flag is read when the callback runs,
        // not when built.
        if (activity.isLocalShowDialog) {
            val localDialog = LocalTipDialog(activity)
            localDialog.setWidth(0.8f)
            localDialog.show()
            localDialog.msgTextView.visibility = View.GONE
            val msg = data?.message ?: ""
            localDialog.setMessage(msg)
        }
    }
}
