/*
 * A parameterless callback object whose invoke is empty, so calling it changes nothing.
 */
package com.teltavia.module_dashboard.dashboard

internal object ClueDistributionNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
