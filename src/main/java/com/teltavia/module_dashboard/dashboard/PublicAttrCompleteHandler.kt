/*
 * A completion callback that hides the fragment's progress indicator, whatever response it
 * receives, null included.
 */
package com.teltavia.module_dashboard.dashboard

import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.network.ServiceData

internal class PublicAttrCompleteHandler(
    private val fragment: MainDashboardFragment
) : (ServiceData<out List<PublicAttrBean>>?) -> Unit {

    override fun invoke(data: ServiceData<out List<PublicAttrBean>>?) {
        fragment.hideProgress()
    }
}
