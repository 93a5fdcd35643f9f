package com.teltavia.module_customer.customer

/**
 * Stateless callback for results that need no handling; invoking it does nothing.
 */
internal object NewAddCustomerNoOpAction : () -> Unit {
    operator override fun invoke() {
        // intentionally empty
    }
}
