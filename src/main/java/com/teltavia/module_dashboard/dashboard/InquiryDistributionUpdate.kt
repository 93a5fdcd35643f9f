/*
 * Pushes loaded inquiry-distribution data into the dashboard fragment's chart view as a
 * no-argument callback, and hands the chart the fragment's current date range in a Bundle.
 * Choosing an entry in the chart asks the fragment's view model to reload the distribution for
 * that entry's id.
 */
package com.teltavia.module_dashboard.dashboard

import android.os.Bundle
import com.teltavia.common_core.bean.ClueAndInquiryDistribution
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ServiceData
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.widget.DashBoardMpChatView

class InquiryDistributionUpdate(
    private val serviceData: ServiceData<List<ClueAndInquiryDistribution>>,
    private val fragment: MainDashboardFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Missing data leaves the chart as it was.
        val data = this.serviceData.data ?: return
        val arguments = Bundle().apply {
            putString("startDateTime", fragment.startDateTime)
            putString("endDateTime", fragment.endDateTime)
        }
        fragment.mDataBinding.boardInquiryChatView.setData(
            data,
            resStr(R.string.inquiry_distribution),
            object : DashBoardMpChatView.SelectCallBack {
                override fun selectPosition(id: String) {
                    // The params are built from the fragment when an entry is picked, while the
                    // date Bundle is fixed when this callback runs.
                    fragment.mViewModel.getInquiryDistribution(
                        fragment.getInquiryDistributionParams(
                            id
                        )
                    )
                }
            },
            arguments
        )
    }
}
