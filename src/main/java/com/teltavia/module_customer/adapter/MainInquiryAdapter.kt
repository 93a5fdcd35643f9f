/*
 * Fills one inquiry row. convert copies the sequence number, company name, user names, follow-up
 * text and grouping from an InquiryItem into text views, and picks a left icon for the dynamic
 * text from dynamicType. The sequence number, company name and grouping fall back to common_core's
 * default_gang string when empty. The user names, follow-up and dynamic fields go straight through
 * toGang.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.InquiryItem
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.module_customer.R

class MainInquiryAdapter :
    BaseQuickAdapter<InquiryItem, BaseViewHolder>(R.layout.item_inquiry_list_view) {

    override fun convert(
        holder: BaseViewHolder,
        item: InquiryItem
    ) {

        val tvCode = holder.getView<View>(R.id.tv_code)
        val tvName = holder.getView<View>(R.id.tv_name)
        val tvHead = holder.getView<View>(R.id.tv_head)
        val tvStatus = holder.getView<View>(R.id.tv_status)
        val tvInquiryLevel = holder.getView<View>(R.id.tv_inquiry_level)
        // This view is later cast to DrawableTextView rather than TextView, so the layout must
        // provide that widget type for dtv_status_desc.
        val dtvStatusDesc = holder.getView<View>(R.id.dtv_status_desc)

       // TextUtils.isEmpty treats null and "" alike, so both show default_gang, and only a
       // non-empty seqNumber reaches toGang. The same rule applies to companyName and grouping
       // below.
       if (TextUtils.isEmpty(item.seqNumber)) {
            (tvCode as TextView).text = com.teltavia.common_core.common.utils.CommonUtil.getString(
                com.teltavia.common_core.R.string.default_gang
            )
        } else {
            (tvCode as TextView).text = item.seqNumber?.toGang()
        }

        if (TextUtils.isEmpty(item.companyName)) {
            (tvName as TextView).text = com.teltavia.common_core.common.utils.CommonUtil.getString(
                com.teltavia.common_core.R.string.default_gang
            )
        } else {
            (tvName as TextView).text = item.companyName?.toGang()
        }

        (tvHead as TextView).text = item.userNamesShow?.toGang()

        (tvStatus as TextView).text = item.followUp?.toGang()

        if (TextUtils.isEmpty(item.grouping)) {
            (tvInquiryLevel as TextView).text = com.teltavia.common_core.common.utils.CommonUtil.getString(
                com.teltavia.common_core.R.string.default_gang
            )
        } else {
            (tvInquiryLevel as TextView).text = item.grouping?.toGang()
        }

        // The value stays 0 for any dynamicType other than "1", "2" or "3", including null, and
        // that 0 is then passed to setLeftDrawableIsSelect in place of a drawable id.
        var leftDrawable = 0
        when(item.dynamicType){
            "1"->{
                leftDrawable = R.drawable.icon_crm_follow_follow
            }
            "2"->{
                leftDrawable = R.drawable.icon_crm_follow_email
            }
            "3"->{
                leftDrawable = R.drawable.icon_crm_follow_wa
            }
        }
        (dtvStatusDesc as DrawableTextView).setLeftDrawableIsSelect(leftDrawable,R.color.clo_666666)
        // The smart cast from the `as DrawableTextView` on the line above lets text be set here
        // without another cast.
        dtvStatusDesc.text = item.dynamic.toGang()

    }
}
