/*
 * Casts an untyped observed value to a list of associated customer info, has the activity's view
 * model merge a non-empty list into mList, then refreshes the adapter.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.bean.AssociatedCustomerInfoData

/**
 * Handles business data list and updates local list + adapter.
 */
class BusinessListHandler(private val activity: NewAddClueActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        updateBusinessList(value as List<AssociatedCustomerInfoData>?)
    }

    private fun updateBusinessList(value: List<AssociatedCustomerInfoData>?) {
        value?.let {
            // Null or empty input changes nothing.
            if (it.size > 0) {
                activity.mViewModel.upBusinessDataToLocalList(
                    value,
                    activity.mList
                )
                activity.addClueAdapter?.notifyDataSetChanged()
            }
        }
    }
}
