/*
 * On a chart selection, it requests clue distribution for the picked id through the fragment's
 * view model.
 */
package com.teltavia.module_dashboard.dashboard

import com.teltavia.module_dashboard.widget.DashBoardMpChatView

internal class ClueDistributionSelectListener(
    private val fragment: MainDashboardFragment
) : DashBoardMpChatView.SelectCallBack {

    override fun selectPosition(id: String) {
        fragment.mViewModel.getClueDistribution(fragment.getClueDistributionParams(id))
    }
}
