/*
 * Shows the fragment's progress indicator; PublicAttrCompleteHandler hides it again.
 */
package com.teltavia.module_dashboard.dashboard

internal class PublicAttrLoadingHandler(
    private val fragment: MainDashboardFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showProgress()
    }
}
