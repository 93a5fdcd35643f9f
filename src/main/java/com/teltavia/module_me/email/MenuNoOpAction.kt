/*
 * Singleton zero-argument callback whose invoke does nothing at all.
 */
package com.teltavia.module_me.email

object MenuNoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
