/*
 * Feeds a clue distribution response into the clue chart. It passes a Bundle holding the
 * fragment's current start and end date-times, plus a listener that requests data again when a
 * chart position is selected. Null data skips the update and leaves the chart unchanged.
 */
package com.teltavia.module_dashboard.dashboard

import android.os.Bundle
import com.teltavia.common_core.bean.ClueAndInquiryDistribution
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ServiceData
import com.teltavia.module_dashboard.R

internal class ClueDistributionSuccessHandler(
    private val serviceData: ServiceData<out List<ClueAndInquiryDistribution>>,
    private val fragment: MainDashboardFragment
) : () -> Unit {

    override fun invoke() {
        serviceData.data?.let { data ->
            val bundle = Bundle().apply {
                putString("startDateTime", fragment.startDateTime)
                putString("endDateTime", fragment.endDateTime)
            }
            fragment.mDataBinding.boardClueChatView.setData(
                data,
                resStr(R.string.clue_distribution),
                ClueDistributionSelectListener(fragment),
                bundle
            )
        }
    }
}
