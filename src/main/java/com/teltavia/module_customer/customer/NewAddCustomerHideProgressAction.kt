/*
 * Hides the activity's progress indicator when invoked as a callback.
 */
package com.teltavia.module_customer.customer

internal class NewAddCustomerHideProgressAction(private val activity: NewAddCustomerActivity) : () -> Unit {
    override fun invoke() {
        activity.hideProgress()
    }
}
