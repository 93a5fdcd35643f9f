/*
 * Lists a visitor's trace entries. Each row shows the visited text with the action name in 【】
 * brackets, and the entry's enterTime. The first row gets an 8dp top margin and all others 0, so
 * the list starts with a gap. The margin is set on every bind so recycled rows do not carry the
 * first row's gap.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.LeaveMessageVisitorTraceItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.module_customer.R

class LeaveMessageDynamicAdapter :
    BaseQuickAdapter<LeaveMessageVisitorTraceItem, BaseViewHolder>(R.layout.item_leave_message_dynamicl_view) {


    override fun convert(holder: BaseViewHolder, item: LeaveMessageVisitorTraceItem) {
        val cs = holder.getView<View>(R.id.cs_parent) as ConstraintLayout
        val layoutParams = cs.layoutParams as ViewGroup.MarginLayoutParams
        // Both branches assign a value so a recycled first-row view loses its 8dp margin when
        // reused lower down.
        if(holder.layoutPosition == 0){
            layoutParams.topMargin = DensityUtil.dp2px(8f)
        }else{
            layoutParams.topMargin =  DensityUtil.dp2px(0f)
        }
        val ivView = holder.getView<View>(R.id.iv_pic) as AppCompatImageView
        val tvName = holder.getView<View>(R.id.tv_name) as TextView
        val tvContent = holder.getView<View>(R.id.tv_content) as TextView
        val tvTime = holder.getView<View>(R.id.tv_time) as TextView
        val contentSb = StringBuilder()
        // Example: currentActionName "Pricing" produces the visited string followed by "
        // 【Pricing】".
        contentSb.append(resStr(R.string.visited)).append(" 【").append(item.currentActionName).append("】")
        tvContent.text = contentSb.toString()
        tvTime.text = item.enterTime
    }
}
