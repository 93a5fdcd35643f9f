/*
 * Binds pie-chart entries to legend rows: each row's swatch takes the color at the same index in
 * colors, and its label combines a count, the entry value as a whole percent and the entry label.
 */
package com.teltavia.module_dashboard.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.data.PieEntry
import com.teltavia.common_core.bean.ClueAndInquiryDistribution
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.module_dashboard.R

class ChatAdapter(var colors: IntArray, var isSelected: Boolean = false) :
    BaseQuickAdapter<PieEntry, BaseViewHolder>(R.layout.item_chart_color_bg_view) {
    override fun convert(holder: BaseViewHolder, item: PieEntry) {
        val viewBg: View = holder.getView(R.id.view_bg)
        val tvLabel: TextView = holder.getView(R.id.tv_label)
        // colors is indexed by layout position, so it must hold at least as many colors as the
        // list has rows, or binding a later row throws.
        viewBg.setBackgroundColor(colors[holder.layoutPosition])
        // The count comes from the entry's data only when it is a ClueAndInquiryDistribution,
        // otherwise 0; e.g. count 12, y 37.6 and label "A" give "12 (37%) A", since toInt
        // truncates.
        tvLabel.text = "${if(item.data is ClueAndInquiryDistribution) (item.data as ClueAndInquiryDistribution).count else 0} " +
                "(${item.y.toInt()}%) ${item.label}"
        // The selected style is only ever applied here, never reset, so with isSelected false the
        // label keeps the layout's own color and background.
        if (isSelected) {
            tvLabel.setTextColor(CommonUtil.getColor(context, R.color.clo_436ef6))
            tvLabel.setBackgroundResource(R.drawable.item_chart_select_bg)
        }
    }
}
