/*
 * Ties a BaseStyle1Dialog to NewAddCustomerActivity, giving child layout id 0 and an empty
 * initChildView.
 */
package com.teltavia.module_customer.customer

import android.view.View

import com.teltavia.common_core.dialog.BaseStyle1Dialog

class InitObserverDialogTwo(activity: NewAddCustomerActivity) : BaseStyle1Dialog(activity) {
    override fun initChildView(view: View?) {
    }

    override fun getChildInflater(): Int {
        return 0
    }

}
