/*
 * Casts an untyped observed value to a nullable list of associated customer data and, when
 * non-null, hands a mutable copy to the activity's company-name search listener, if one is set.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.bean.AssociatedCustomerData

/**
 * Handles associated customer name list results and dispatches to listener.
 */
class CompanyNameResultHandler(private val activity: NewAddClueActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        dispatchCompanyResults(value as List<AssociatedCustomerData>?)
    }

    private fun dispatchCompanyResults(value: List<AssociatedCustomerData>?) {
        value?.let {
            activity.searchCompanyNameListener?.resultServerList(it.toMutableList())
        }
    }
}
