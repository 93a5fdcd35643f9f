/*
 * Hands a loaded list of performance-completion entries to the fragment's performance view.
 * Picking an entry records its id as the fragment's target type, then requests new targets with
 * the fragment's params.
 */
package com.teltavia.module_dashboard.dashboard

import com.teltavia.common_core.bean.PerformanceCompletionData
import com.teltavia.common_core.network.BaseList
import com.teltavia.module_dashboard.widget.DashBoardPerformanceCompletionView

class PerformanceListHandler(
    private val fragment: MainDashboardFragment,
) : (BaseList<PerformanceCompletionData>?) -> Unit {
    override fun invoke(entity: BaseList<PerformanceCompletionData>?) {
        applyPerformanceList(entity)
    }

    private fun applyPerformanceList(entity: BaseList<PerformanceCompletionData>?) {
        // A null entity or a null list leaves the view unchanged.
        val data = entity?.list ?: return
        val binding = fragment.mDataBinding
        val performanceView = binding.boardPerformanceView
        performanceView.setData(
            data,
            object : DashBoardPerformanceCompletionView.SelectCallBack {
                override fun selectPosition(id: String) {
                    // Assigned before the params are built, so anything they read from this field
                    // sees the new id.
                    fragment.performanceCompletionTargetType = id
                    fragment.mViewModel.getPerformanceTargetsNew(fragment.getPerformanceCompletionParams())
                }
            },
        )
    }
}
