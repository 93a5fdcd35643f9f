/*
 * Ends the loading indicator that matches the current page, ignoring the response. When pageNo is
 * 0 it finishes a pull-to-refresh, and any other page finishes a load-more.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.network.ServiceData

class RefreshFinishObserver(private val fragment: EmailChildFragment) : (ServiceData<*>?) -> Unit {
    override fun invoke(p1: ServiceData<*>?) {
        if (fragment.pageNo == 0) fragment.mDataBinding.smartRefreshLayout.finishRefresh()
        else fragment.mDataBinding.smartRefreshLayout.finishLoadMore()
    }
}
