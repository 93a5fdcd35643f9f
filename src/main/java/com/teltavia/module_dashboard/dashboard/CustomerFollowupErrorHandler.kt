/*
 * A parameterless callback object with an empty invoke, so calling it has no effect.
 */
package com.teltavia.module_dashboard.dashboard

internal object CustomerFollowupErrorHandler : () -> Unit {
    override fun invoke() {
    }
}
