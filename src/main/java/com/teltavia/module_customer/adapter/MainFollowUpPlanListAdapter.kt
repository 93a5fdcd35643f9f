/*
 * Binds one follow-up plan per list row. convert looks up five views by id and fills them from a
 * FollowupPlanItem. The start and end times are joined into one line, with the resStr text for
 * R.string.zhi placed between them. The plan status picks both the label text and its color, so
 * tv_status is the one view whose color is also set for each item.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.FollowupPlanItem
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.module_customer.R

/**
 *  Describe: 首页 跟进计划列表
 */
class MainFollowUpPlanListAdapter :
    BaseQuickAdapter<FollowupPlanItem, BaseViewHolder>(R.layout.item_follow_up_plan_list_view) {

    /**
     * Each looked-up View is cast to TextView before its text is set, so the layout must declare
     * these ids as TextView or a subclass, or a ClassCastException is thrown.
     */
    override fun convert(holder: BaseViewHolder, item: FollowupPlanItem) {
        val tvName = holder.getView<View>(R.id.tv_name)
        val tvCreateTime = holder.getView<View>(R.id.tv_create_time)
        val tvExecutor = holder.getView<View>(R.id.tv_executor)
        val tvContent = holder.getView<View>(R.id.tv_content)
        val tvStatus = holder.getView<View>(R.id.tv_status)



        (tvName as TextView).text = item.followupPlanName

        (tvCreateTime as TextView).text =
            "${CommonUtil.getString(R.string.follow_up_plan_time)}:${item.followupPlanStartTime} ${resStr(
                R.string.zhi
            )} ${item.followupPlanEndTime}"

        (tvExecutor as TextView).text =
            "${CommonUtil.getString(R.string.executor)}:${item.operator.toGang()}"

        (tvContent as TextView).text = item.followupPlanContent.toGang().toString()

        // Status codes 1 to 4 each set a label and a matching color resource. For example, 3 shows
        // R.string.completed in clo_33c270.
        when (item.followupPlanStatus) {
            1 -> {
                (tvStatus as TextView).text = resStr(R.string.to_be_started)
                // setTextColor needs no cast here because the `as TextView` on the line above
                // smart-casts tvStatus for the rest of the branch.
                tvStatus.setTextColor(CommonUtil.getColor(context, R.color.clo_666666))
            }

            2 -> {
                (tvStatus as TextView).text = resStr(R.string.under_way)
                tvStatus.setTextColor(CommonUtil.getColor(context, R.color.clo_FF752A))
            }

            3 -> {
                (tvStatus as TextView).text = resStr(R.string.completed)
                tvStatus.setTextColor(CommonUtil.getColor(context, R.color.clo_33c270))
            }

            4 -> {
                (tvStatus as TextView).text = resStr(R.string.overdue)
                tvStatus.setTextColor(CommonUtil.getColor(context, R.color.clo_F34E48))
            }
        }

    }
}
