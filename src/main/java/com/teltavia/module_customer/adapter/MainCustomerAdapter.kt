/*
 * Binds HomeCustomerItem entries to customer list rows: company name, client type, managers, a
 * follow-up icon with a date and dynamic description, and a marker tag. The description is built
 * in one StringBuffer owned by the adapter and cleared at the start of each bind. An empty
 * companyManagers shows the public-seas label.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.HomeCustomerItem
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.module_customer.R

class MainCustomerAdapter : BaseQuickAdapter<HomeCustomerItem, BaseViewHolder>(R.layout.item_customer_view) {
    /**
     * One buffer is reused by every convert call instead of making one per row. It only ever holds
     * the description of the row being bound at that moment.
     */
    var descBuffer: StringBuffer = StringBuffer()

    override fun convert(holder: BaseViewHolder, item: HomeCustomerItem) {
        val tvCustomer = holder.getView<TextView>(R.id.tv_customer)
        val tvCustomerType = holder.getView<TextView>(R.id.tv_customer_type)
        val tvHead = holder.getView<TextView>(R.id.tv_head)
        val ivTag = holder.getView<ImageView>(R.id.iv_tag)
        val dtvStatusDesc = holder.getView<DrawableTextView>(R.id.dtv_status_desc)

        if (TextUtils.isEmpty(item.companyName)) {
            tvCustomer.text = CommonUtil.getString(com.teltavia.common_core.R.string.default_gang)
        } else {
            tvCustomer.text = toGang(item.companyName)
        }

        if (TextUtils.isEmpty(item.clientType)) {
            tvCustomerType.text = CommonUtil.getString(com.teltavia.common_core.R.string.default_gang)
        } else {
            tvCustomerType.text = toGang(item.clientType)
        }

        if (TextUtils.isEmpty(item.companyManagers)) {
            tvHead.text = resStr(R.string.customer_public_seas)
        } else {
            tvHead.text = toGang(item.companyManagers)
        }

        // A dynamicType of "1", "2" or "3" selects the follow, email or WA icon. Any other value,
        // null included, gives 0.
        val iconRes = when (item.dynamicType) {
            "1" -> R.drawable.icon_crm_follow_follow
            "2" -> R.drawable.icon_crm_follow_email
            "3" -> R.drawable.icon_crm_follow_wa
            else -> 0
        }
        dtvStatusDesc.setLeftDrawableIsSelect(iconRes, R.color.clo_666666)

        // Clearing first is required because the buffer outlives each row. Without it, every bind
        // would append to the text of the row bound before it.
        descBuffer.delete(0, descBuffer.length)
        // A lastFollowUpTime of 0 or less counts as unset and adds no date. For example, a set
        // time and dynamic "Call" give the date, then ", ", then "Call". A time of 0 with the same
        // dynamic gives just "Call".
        if (item.lastFollowUpTime>0){
            descBuffer.append(DateUtils.yearMonthDay(item.lastFollowUpTime))
        }
        if (!TextUtils.isEmpty(item.dynamic)) {
            // The separator is added only when a date was written before it.
            if (descBuffer.isNotEmpty()) {
                descBuffer.append(", ")
            }
            descBuffer.append(item.dynamic)
        }

        dtvStatusDesc.text = toGang(descBuffer.toString())

        // Only a marker of 1 shows the tag. INVISIBLE hides the tag but keeps its space in the
        // layout.
        if (item.marker == 1) {
            ivTag.visibility = View.VISIBLE
            ivTag.isSelected = item.marker == 1
        } else {
            ivTag.visibility = View.INVISIBLE
        }
    }
}
