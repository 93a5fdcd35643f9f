/*
 * Shows performance completion data in two layouts, chosen per item by its itemType. Type 1 draws
 * a progress row whose filled bar width is the completed / target share of the row width. Type 2
 * draws a table row with the target, completed, not completed and rate columns. Both layouts show
 * the user's name when userId is set and otherwise the first-level department name. Both format
 * values through getDecimalStr, passing whether targetType is 1.
 */
package com.teltavia.module_dashboard.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.PerformanceCompletionData
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.utils.getDecimalStr
import com.teltavia.common_core.widget.StrokeTextView
import com.teltavia.module_dashboard.R

/**
 * ## 主页：业绩完成情况
 */
class PerformanceCompletionAdapter : BaseMultiItemQuickAdapter<PerformanceCompletionData, BaseViewHolder>() {

    /**
     * The data must report itemType 1 or 2. convert has no branch for any other value.
     */
    init {
        addItemType(
            1,
            R.layout.item_performance_completion_progress_view
        )
        addItemType(
            2,
            R.layout.item_performance_completion_list_view
        )
    }


    override fun convert(holder: BaseViewHolder, item: PerformanceCompletionData) {
        when (item.itemType) {
            1 -> {
                showProgressItem(holder, item)
            }
            2 -> {
                showListItem(holder, item)
            }
        }
    }

    /**
     * 展示列表item
     */
    private fun showListItem(holder: BaseViewHolder, data: PerformanceCompletionData) {
        val tvName: TextView = holder.getView(R.id.tv_name)
        val tvMbz: TextView = holder.getView(R.id.tv_mbz)
        val tvWcz: TextView = holder.getView(R.id.tv_wcz)
        val tvWwc: TextView = holder.getView(R.id.tv_wwc)
        val tvWcl: TextView = holder.getView(R.id.tv_receive_wcl)

        // A non-null userId marks a per-person record. Otherwise the record is treated as a
        // department total.
        if (data.userId != null) {//个人维度
            tvName.text = data.userName
        } else {//部门维度
            tvName.text = data.firstDepartmentName
        }
        // The same targetType == 1 flag goes to all three values, so they share one formatting
        // mode.
        tvMbz.text = data.targetValue.getDecimalStr(data.targetType == 1)//目标值
        tvWcz.text = data.completed.getDecimalStr(data.targetType == 1)//完成
        tvWwc.text = data.undone.getDecimalStr(data.targetType == 1)//未完成
        tvWcl.text = data.completedRate//完成率
    }

    /**
     * 展示进度item
     */
    private fun showProgressItem(holder: BaseViewHolder, data: PerformanceCompletionData) {
        // holder is a non-null Kotlin parameter, so this check always passes.
        if (holder != null) {
            val llBg: LinearLayout = holder.getView(R.id.ll_bg)
            val viewBg: View = holder.getView(R.id.view_bg)
            val tvName: TextView = holder.getView(R.id.tv_name)
            val tvNumber: TextView = holder.getView(R.id.tv_number)
            val strokeView: StrokeTextView = holder.getView(R.id.stroke_view)

            // The bar is sized inside post, which runs once the row has been laid out, so
            // llBg.width holds the real pixel width instead of 0.
            llBg.post {
                llBg.measure(0, 0)
                viewBg.measure(0, 0)
                val width = llBg.width
                val layoutParams = viewBg.layoutParams

                // When the target is the default dash placeholder, there is no target to measure
                // against, and the bar is collapsed to zero width.
                if (TextUtils.equals(data.targetValue, CommonUtil.getString(R.string.default_gang))) {
                    layoutParams.width = 0
                } else {
                    try {
                        // toFloat throws on non-numeric text. The catch only logs it, and the bar
                        // width keeps whatever value it already had.
                        val target: Float = (data.targetValue?.toFloat()) ?: 0f
                        val complete: Float = data.completed?.toFloat() ?: 0f

                        // A zero target would otherwise divide by zero. Example: a row 300px wide
                        // with completed 45 and target 60 gives 300 * 0.75 = 225px.
                        if (target == 0f) {
                            layoutParams.width = 0
                        } else {
                            val width2 = width * (complete / target)
                            layoutParams.width = width2.toInt()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The layout params are assigned back so that the new width is applied to viewBg.
                viewBg.layoutParams = layoutParams

                if (data.userId != null) {//个人维度
                    tvName.text = data.userName
                } else {//部门维度
                    tvName.text = data.firstDepartmentName
                }
                tvNumber.text = data.targetValue.getDecimalStr(data.targetType == 1)
                // Writes the completed value and the completion rate together into the outlined
                // text view, separated by a comma.
                strokeView.setText2("${data.completed.getDecimalStr(data.targetType == 1)}, ${data.completedRate}")
            }
        }
    }

}
