/*
 * Binds customer follow-up rows showing the company name, the follow-up count, customer reach, the
 * main inquiry follow-up status and the user names.
 */
package com.teltavia.module_dashboard.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.CustomerFollowupItem
import com.teltavia.common_core.utils.getDecimalStr
import com.teltavia.module_dashboard.R

class FollowUpAdapter : BaseQuickAdapter<CustomerFollowupItem, BaseViewHolder>(R.layout.item_dash_board_follow_up_view) {
    override fun convert(holder: BaseViewHolder, item: CustomerFollowupItem) {
        val tvCustomerName = holder.getView<TextView>(R.id.tv_customer_name)
        val tvFollow = holder.getView<TextView>(R.id.tv_follow)
        val tvCustomerCome = holder.getView<TextView>(R.id.tv_customer_come)
        val tvInquiryStatus = holder.getView<TextView>(R.id.tv_inquiry_status)
        val tvHead = holder.getView<TextView>(R.id.tv_head)

        tvCustomerName.text = item.companyName
        // The numbers are turned into strings first, so the String extension getDecimalStr can
        // format them.
        tvFollow.text = item.followupCount.toString().getDecimalStr()
        tvCustomerCome.text = item.customerReach.toString().getDecimalStr()
        // A null status falls back to empty text.
        tvInquiryStatus.text = item.mainInquiryFollowupStatus ?: ""
        tvHead.text = item.userNames

    }
}
