/*
 * Replaces the fragment's follow-up status list with the received attributes, clearing first so
 * repeated responses never stack, and leaving it empty on null. It then calls
 * selectViewIdToInquiry.
 */
package com.teltavia.module_dashboard.dashboard

import com.teltavia.common_core.bean.PublicAttrBean

internal class PublicAttrSuccessHandler(
    private val fragment: MainDashboardFragment
) : (List<PublicAttrBean>?) -> Unit {

    override fun invoke(data: List<PublicAttrBean>?) {
        fragment.followUpStatusList.clear()
        if (data != null) {
            fragment.followUpStatusList.addAll(data)
        }
        fragment.selectViewIdToInquiry()
    }
}
