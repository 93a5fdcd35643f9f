/*
 * BaseStyle1Dialog subclass for server messages that returns 0 from getChildInflater and does
 * nothing in initChildView.
 */
package com.teltavia.module_customer.clue

import android.view.View
import com.teltavia.common_core.dialog.BaseStyle1Dialog

class ServerTipDialog(activity: NewAddClueActivity) :
    BaseStyle1Dialog(activity) {
    override fun getChildInflater(): Int = 0
    override fun initChildView(view: View?) {}
}
