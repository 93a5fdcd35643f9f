/*
 * Passes company name search results to the activity's search listener as a mutable copy; a null
 * list or a null listener means nothing is delivered.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.AssociatedCustomerData

internal class SearchCompanyNameResultAction(private val activity: NewAddCustomerActivity) : (List<AssociatedCustomerData>?) -> Unit {
    operator override fun invoke(customerList: List<AssociatedCustomerData>?) {
        onSearchResult(customerList)
    }

    fun onSearchResult(customerList: List<AssociatedCustomerData>?) {
        if (customerList != null) {
            activity.searchCompanyNameListener?.resultServerList(customerList.toMutableList())
        }
    }
}
