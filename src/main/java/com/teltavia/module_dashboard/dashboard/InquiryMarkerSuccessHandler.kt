/*
 * Shows the list from a focused-inquiry response on the inquiry board. A null response or null
 * list leaves the board unchanged.
 */
package com.teltavia.module_dashboard.dashboard

import com.teltavia.common_core.bean.FocusOnInquiryData
import com.teltavia.common_core.network.BaseList

internal class InquiryMarkerSuccessHandler(
    private val fragment: MainDashboardFragment
) : (BaseList<FocusOnInquiryData>?) -> Unit {

    override fun invoke(data: BaseList<FocusOnInquiryData>?) {
        data?.list?.let {
            fragment.mDataBinding.boardInquiryView.setData(it)
        }
    }
}
