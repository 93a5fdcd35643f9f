/*
 * A shared, parameterless callback object whose invoke runs no code.
 */
package com.teltavia.module_dashboard.dashboard

internal object BriefReportErrorHandler : () -> Unit {
    override fun invoke() {
    }
}
