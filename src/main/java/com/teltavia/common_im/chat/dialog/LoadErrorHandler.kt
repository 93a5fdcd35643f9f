/*
 * Load-failure callback used while the dialog is showing. With an empty adapter it counts the
 * failure, sets the exception and previous-page flags, and retries until the count passes 6, then
 * hides the list and shows the empty view. With data already shown it just retries.
 */
package com.teltavia.common_im.chat.dialog

import android.view.View

class LoadErrorHandler(private val dialog: ChatScreenDialog) : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        if (dialog.isShowing) {
            if (dialog?.xpyChatAdapter?.data?.size == 0) {
                dialog.recordRequestCount++
                dialog.isShowException = true
                dialog.isPrePage = true
                if (dialog.recordRequestCount > 6) {
                    dialog.recycler_view?.visibility = View.GONE
                    dialog.fl_empty?.visibility = View.VISIBLE
                } else dialog.loadData()
            } else {
                dialog?.loadData()
            }
        }
    }
}
