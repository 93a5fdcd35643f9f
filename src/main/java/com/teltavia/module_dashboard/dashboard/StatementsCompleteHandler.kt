package com.teltavia.module_dashboard.dashboard

import com.teltavia.common_core.bean.WhatsAppStatementsData
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.ServiceData

class StatementsCompleteHandler(
    private val activity: WhatsappStatementsActivity,
) : (ServiceData<WhatsAppStatementsData>?) -> Unit {
    override fun invoke(entity: ServiceData<WhatsAppStatementsData>?) {
        // Ends the refresh indicator for page 1 and the load-more indicator otherwise, matching
        // the request that just finished. A failed later page steps pageNo back so the next load
        // asks for it again.
        if (activity.pageNo == 1) activity.mDataBinding.smartRefreshLayout.finishRefresh()
        else {
            activity.mDataBinding.smartRefreshLayout.finishLoadMore()
            if (entity !is ApiSuccessResponse<*>) activity.pageNo -= 1
        }
    }
}
