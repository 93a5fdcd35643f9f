/*
 * Acts as a callback that merges loaded associated customer info into the activity's field list
 * and redraws the adapter.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.AssociatedCustomerInfoData

internal class AssociatedCustomerInfoAction(private val activity: NewAddCustomerActivity) : (List<AssociatedCustomerInfoData>?) -> Unit {
    operator override fun invoke(list: List<AssociatedCustomerInfoData>?) {
        onBusinessInfoLoaded(list)
    }

    fun onBusinessInfoLoaded(list: List<AssociatedCustomerInfoData>?) {
        // A null or empty list leaves both the field list and the adapter untouched.
        if (list != null && list.size > 0) {
            activity.mViewModel.upBusinessDataToLocalList(list, activity.mList)
            activity.addCustomerAdapter?.notifyDataSetChanged()
        }
    }
}
