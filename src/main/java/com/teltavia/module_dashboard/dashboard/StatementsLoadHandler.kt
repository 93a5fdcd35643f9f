/*
 * Applies one page of WhatsApp statement results to the activity's list, replacing the rows on
 * page 1 and appending them on later pages. Loading stops once a page comes back short.
 */
package com.teltavia.module_dashboard.dashboard

import com.teltavia.common_core.bean.WhatsAppStatementsData
import com.teltavia.common_core.common.callback.MarketIngEmptyView

class StatementsLoadHandler(
    private val activity: WhatsappStatementsActivity,
) : (WhatsAppStatementsData?) -> Unit {
    override fun invoke(entity: WhatsAppStatementsData?) {
        entity?.let {
            val list = it.data
            // With pageSize 20, a page of 13 rows, or no list at all, means no further page
            // exists, so load-more is switched off.
            if (list == null || list.size < activity.pageSize) {
                activity.mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
            if (activity.pageNo == 1) {
                activity.mAdapter?.setNewInstance(list)
                if (list == null || list.size == 0) {
                    activity.mAdapter?.setEmptyView(MarketIngEmptyView(activity))
                }
                activity.mDataBinding.smartRefreshLayout.finishRefresh()
            } else {
                activity.mAdapter?.addData(list)
                activity.mDataBinding.smartRefreshLayout.finishLoadMore()
            }
        }
    }
}
