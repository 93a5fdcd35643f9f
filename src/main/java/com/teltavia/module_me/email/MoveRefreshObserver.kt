/*
 * Ignores the result, resets the parent's email operation, then asks the refresh layout to refresh
 * automatically.
 */
package com.teltavia.module_me.email


class MoveRefreshObserver(private val fragment: EmailChildFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.baseFragment.resetEmailOperation()
        fragment.mDataBinding.smartRefreshLayout.autoRefresh()
    }
}
