/*
 * Applies a brief-report response to the dashboard fragment. It stores the permission type and
 * display name on the fragment and sets the company-name selector to locked or selectable. It
 * fills the briefing board when a list is present and always ends the pull-to-refresh.
 */
package com.teltavia.module_dashboard.dashboard

import android.view.View
import com.teltavia.common_core.bean.BriefReportData
import com.teltavia.common_core.network.ServiceData

internal class BriefReportSuccessHandler(
    private val serviceData: ServiceData<BriefReportData>,
    private val fragment: MainDashboardFragment
) : () -> Unit {

    override fun invoke() {
        val data = serviceData.data
        // A null response or null permission type yields 0, which matches neither branch below, so
        // the selector controls keep their previous state.
        fragment.mPermissionType = data?.permissionType ?: 0
        fragment.showCompanyName = data?.displayName ?: ""
        if (fragment.mPermissionType == 1) {
            fragment.mDataBinding.ivTriangleDown.visibility = View.GONE
            fragment.mDataBinding.tvCompanyName.isEnabled = false
            fragment.mDataBinding.llCompanyName.isEnabled = false
            fragment.mDataBinding.tvCompanyName.text = fragment.showCompanyName
        } else if (data?.permissionType == 2) {
            fragment.mDataBinding.ivTriangleDown.visibility = View.VISIBLE
            fragment.mDataBinding.tvCompanyName.isEnabled = true
            fragment.mDataBinding.llCompanyName.isEnabled = true
            // With permission 2, the label is overwritten only when no accounts are selected, so a
            // chosen selection keeps its own text.
            if (fragment.selectAccounts == null) {
                fragment.mDataBinding.tvCompanyName.text = fragment.showCompanyName
            }
        }
        data?.briefReportBasicDtoList?.let {
            fragment.mDataBinding.boardBriefingView.visibility = View.VISIBLE
            fragment.mDataBinding.boardBriefingView.setData(it.toMutableList())
        }
        fragment.mDataBinding.smartRefreshLayout.finishRefresh()
    }
}
