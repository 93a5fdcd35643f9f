/*
 * Hands a conversion funnel response to the funnel board, along with a Bundle of the fragment's
 * current start and end date-times. When the response carries no data, the board is left
 * untouched.
 */
package com.teltavia.module_dashboard.dashboard

import android.os.Bundle
import com.teltavia.common_core.bean.ClueInquiryConversionFunnelBean
import com.teltavia.common_core.network.ServiceData

internal class ConversionFunnelSuccessHandler(
    private val serviceData: ServiceData<ClueInquiryConversionFunnelBean>,
    private val fragment: MainDashboardFragment
) : () -> Unit {

    override fun invoke() {
        serviceData.data?.let { data ->
            val bundle = Bundle().apply {
                putString("startDateTime", fragment.startDateTime)
                putString("endDateTime", fragment.endDateTime)
            }
            fragment.mDataBinding.boardFunnelView.setData(data, bundle)
        }
    }
}
