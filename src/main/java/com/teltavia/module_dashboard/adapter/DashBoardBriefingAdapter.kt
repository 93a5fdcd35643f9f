/*
 * Binds brief-report tiles: the formatted count goes into tv_title, and the caption goes into
 * tv_number. The caption comes from a string resource when relationObjType has one in the lookup
 * map, and from briefName otherwise.
 */
package com.teltavia.module_dashboard.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.BriefReportItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.getDecimalStr
import com.teltavia.module_dashboard.R

class DashBoardBriefingAdapter :
    BaseQuickAdapter<BriefReportItem, BaseViewHolder>(R.layout.item_dash_board_briefing_view) {

    /**
     * Builds a new map on every call, mapping relationObjType codes 1 to 10 to caption strings;
     * convert calls it up to twice for each row.
     */
    private fun getMap(): Map<Int, Int> {
        return mapOf(
            1 to R.string.WhatsApp_contact,
            2 to R.string.email_contact,
            3 to R.string.clue,
            4 to R.string.high_seas_clue,
            5 to R.string.customer,
            6 to R.string.high_seas_customer,
            7 to R.string.inquiry,
            8 to R.string.res_filter_inquiry_transactionMoney,
            9 to R.string.focus_on_following_up_enquiries,
            10 to R.string.res_inquiry_estimatedInquiryAmount
        )
    }

    override fun convert(holder: BaseViewHolder, item: BriefReportItem) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvNumber = holder.getView<TextView>(R.id.tv_number)

        // A status of 1 passes false to getDecimalStr, and any other status passes true.
        tvTitle.text = item.count.getDecimalStr(item.status != 1)

        // The selected state is the inverse of jump, so tiles that don't jump are drawn selected.
        tvTitle.isSelected = !item.jump
        // A missing code falls back to 0 and so to briefName; e.g. code 5 shows the customer
        // string, while code 11 shows briefName.
        if ((getMap()[item.relationObjType] ?: 0) > 0){
            tvNumber.text = (getMap()[item.relationObjType] ?: 0).resStr()
        }else{
            tvNumber.text = item.briefName
        }

    }
}
