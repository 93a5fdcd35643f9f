/*
 * Passes customer follow-up data from a response to the follow-up board. A null payload leaves the
 * board showing its previous content.
 */
package com.teltavia.module_dashboard.dashboard

import com.teltavia.common_core.bean.CustomerFollowupBean
import com.teltavia.common_core.network.ServiceData

internal class CustomerFollowupSuccessHandler(
    private val serviceData: ServiceData<CustomerFollowupBean>,
    private val fragment: MainDashboardFragment
) : () -> Unit {

    override fun invoke() {
        serviceData.data?.let { data ->
            fragment.mDataBinding.boardFollowUpView.setData(data)
        }
    }
}
