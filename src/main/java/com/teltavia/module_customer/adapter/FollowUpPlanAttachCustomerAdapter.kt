/*
 * Binds each customer attached to a follow-up plan: company name, the customer-type label followed
 * by clientType through toGang, and a status button. cs_parent and tv_ok are registered as
 * child-click views, so the owner receives those taps through the library's child-click listener.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.PanDetailCustomerItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.module_customer.R

class FollowUpPlanAttachCustomerAdapter :
    BaseQuickAdapter<PanDetailCustomerItem, BaseViewHolder>(R.layout.item_follow_up_plan_attach_customer_view) {

    init {
        addChildClickViewIds(R.id.cs_parent,R.id.tv_ok)
    }
    override fun convert(holder: BaseViewHolder, item: PanDetailCustomerItem) {
        val tvName = holder.getView<View>(R.id.tv_name)
        val tvStatus = holder.getView<View>(R.id.tv_status)
        val tvOk = holder.getView<View>(R.id.tv_ok)
        (tvName as TextView).text = item.companyName
        (tvStatus as TextView).text = resStr(R.string.search_customer_type) + " " + item.clientType.toGang()  //客户类型
        // Status 0 shows the write-follow-up text unselected, and status 1 shows the completed
        // text selected; any other status sets neither.
        when (item.followupCustomerStatus) {
            0->{  //待完成
                (tvOk as TextView).apply {
                    text = resStr(R.string.write_follow_up)
                    isSelected = false
                }
            }
            1->{  //已完成
                (tvOk as TextView).apply {
                    text = resStr(R.string.completed)
                    isSelected = true
                }
            }
        }

    }
}
