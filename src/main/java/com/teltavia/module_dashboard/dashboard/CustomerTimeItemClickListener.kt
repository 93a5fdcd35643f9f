/*
 * Handles a tap in the date-range dialog list, either for the dashboard-wide range or for the
 * performance year-month range, as chosen by isYearMonth. A preset item copies its name and
 * date-times onto the fragment and reloads the matching data. The custom item opens a picker
 * activity whose result returns under the fragment's request code, and a cancel item only closes
 * the dialog. Every path ends by dismissing the dialog held in the shared reference.
 */
package com.teltavia.module_dashboard.dashboard

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teltavia.common_core.bean.DashBoardDate
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.module_dashboard.dialog.SelectDateDialog
import kotlin.jvm.internal.Ref

internal class CustomerTimeItemClickListener(
    private val isYearMonth: Boolean,
    private val fragment: MainDashboardFragment,
    private val dialog: Ref.ObjectRef<SelectDateDialog>
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items must be DashBoardDate; any other type throws ClassCastException.
        val item = adapter.data[position] as DashBoardDate
        // startDateTime doubles as a marker: "cancel" and "-1" are special items, and every other
        // value is a real range start.
        when (item.startDateTime) {
            "cancel" -> Unit
            "-1" -> {
                if (isYearMonth) {
                    CustomizeYearMonthActivity.toStart(
                        fragment,
                        fragment.SELECT_CUSTOMER_PERFORMANCE_TIME_REQUEST,
                        fragment.performanceCompletionStartDateTime,
                        fragment.performanceCompletionEndDateTime,
                        2
                    )
                } else {
                    DashBoardCustomizeTimeActivity.toStart(
                        fragment,
                        fragment.SELECT_CUSTOMER_TIME_REQUEST,
                        fragment.startDateTime,
                        fragment.endDateTime
                    )
                }
                BuriedPoint.event("dashBoard", "仪表盘数据-选择自定义时间")
            }
            else -> {
                if (isYearMonth) {
                    fragment.showPerformanceTopTime = item.name
                    fragment.performanceCompletionStartDateTime = item.startDateTime
                    fragment.performanceCompletionEndDateTime = item.endDateTime
                    fragment.mDataBinding.boardPerformanceView.tvDate?.text = item.name
                    fragment.mViewModel.getPerformanceTargetsNew(fragment.getPerformanceCompletionParams())
                } else {
                    fragment.showTopTime = item.name
                    fragment.startDateTime = item.startDateTime
                    fragment.endDateTime = item.endDateTime
                    fragment.mDataBinding.topView.tvDateView?.text = item.name
                    fragment.mDataBinding.smartRefreshLayout.autoRefresh()
                }
                BuriedPoint.event("dashBoard", "仪表盘数据-选择时间-${item.name}")
            }
        }
        dialog.element.dismiss()
    }
}
