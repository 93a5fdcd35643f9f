/*
 * Ties a BaseStyle1Dialog to NewAddCustomerActivity, gives 0 as its child layout id and leaves
 * initChildView empty.
 */
package com.teltavia.module_customer.customer

import android.view.View

import com.teltavia.common_core.dialog.BaseStyle1Dialog

/**
 * 不提供自定义布局的 BaseStyle1Dialog，使用父类样式
 */
class InitObserverDialogOne(activity: NewAddCustomerActivity) : BaseStyle1Dialog(activity) {
    override fun initChildView(view: View?) {
    }

    override fun getChildInflater(): Int {
        return 0
    }

}
