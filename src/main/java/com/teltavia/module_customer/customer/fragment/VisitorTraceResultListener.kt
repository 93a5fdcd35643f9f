/*
 * Applies a successful visitor trace page to LeaveMessageDynamicFragment, replacing the adapter
 * data when the fragment's pageNo is 1 and appending it otherwise, then closes the matching
 * refresh or load-more indicator.
 */
package com.teltavia.module_customer.customer.fragment

import com.teltavia.common_core.bean.LeaveMessageVisitorTraceItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.network.BaseList

/**
 * 埋点结果回调
 */
class VisitorTraceResultListener constructor(private val fragment : LeaveMessageDynamicFragment)
    : (BaseList<LeaveMessageVisitorTraceItem>?) -> Unit {
    override fun invoke(listCallBack: BaseList<LeaveMessageVisitorTraceItem>?) {
        // A null result or a null list counts as an empty page.
        val list = listCallBack?.list ?: arrayListOf()
        // A short page marks the end of the data; for example, with pageSize 20, a page of 7 items
        // turns off further load-more, and so does an empty page.
        if (list.size < fragment.pageSize) {
            fragment.mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (fragment.pageNo == 1) {
            fragment.mAdapter?.setNewInstance(list)
            // The empty view is set only when the first page has no items.
            if (list.size == 0) {
                fragment.mAdapter?.setEmptyView(
                    MarketIngEmptyView(
                        fragment.requireContext()
                    )
                )
            }
            fragment.mDataBinding.smartRefreshLayout.finishRefresh()

        } else {
            fragment.mAdapter?.addData(list)
            fragment.mDataBinding.smartRefreshLayout.finishLoadMore()

        }

    }
}
