/*
 * Passes a business-state flag to the activity's adapter, treating a null flag as false; nothing
 * happens when the adapter is null.
 */
package com.teltavia.module_customer.customer

internal class BusinessStateAction(private val activity: NewAddCustomerActivity) : (Boolean?) -> Unit {
    operator override fun invoke(changed: Boolean?) {
        onBusinessStateChanged(changed)
    }

    fun onBusinessStateChanged(changed: Boolean?) {
        activity.addCustomerAdapter?.setBusinessState(changed ?: false)
    }
}
