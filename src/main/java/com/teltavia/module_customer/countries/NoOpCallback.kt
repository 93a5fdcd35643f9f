/*
 * A callback whose invoke does nothing, exposed as one shared instance.
 */
package com.teltavia.module_customer.countries

class NoOpCallback : () -> Unit {
    override operator fun invoke() {}

    companion object {
        val instance = NoOpCallback()
    }
}
