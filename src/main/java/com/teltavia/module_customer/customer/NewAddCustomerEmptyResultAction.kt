/*
 * Provides a shared no-argument callback that does nothing when invoked.
 */
package com.teltavia.module_customer.customer

internal object NewAddCustomerEmptyResultAction : () -> Unit {
    operator override fun invoke() {
        // intentionally empty
    }
}
