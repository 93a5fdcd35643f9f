package com.teltavia.module_customer.clue

import android.view.View
import com.teltavia.common_core.dialog.BaseStyle1Dialog

/**
 * Plain dialog used to show a result message.
 */
class LocalTipDialog(activity: NewAddClueActivity) :
    BaseStyle1Dialog(activity) {
    /**
     * Adds nothing beyond the base dialog; callers set width and message themselves.
     */
    override fun getChildInflater(): Int = 0
    override fun initChildView(view: View?) {}
}
