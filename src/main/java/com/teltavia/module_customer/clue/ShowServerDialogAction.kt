/*
 * No-argument callback that builds a ServerTipDialog with setWidth(0.8f), shows it, then hides its
 * msgTextView and sets the message from data, or an empty string when data or its message is null.
 */
package com.teltavia.module_customer.clue

import android.view.View
import com.teltavia.common_core.network.ServiceData

/**
 * Callback that shows the server's message in a dialog.
 */
class ShowServerDialogAction(private val data: ServiceData<Any>?, private val activity: NewAddClueActivity) : () -> Unit {
    override fun invoke() {
        showServerDialog()
    }

    private fun showServerDialog() {
        val serverDialog = ServerTipDialog(activity)
        serverDialog.setWidth(0.8f)
        serverDialog.show()
        serverDialog.msgTextView.visibility = View.GONE
        val msg = data?.message ?: ""
        serverDialog.setMessage(msg)
    }
}
