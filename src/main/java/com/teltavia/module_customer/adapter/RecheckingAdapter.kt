/*
 * Binds one rechecking search result per row: the company name, the responsible-user line and the
 * creation date. When the record has no rightUser, the head line uses the
 * R.string.customer_public_seas label in place of a user name.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.CompanyRecheckingData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.module_customer.R

/**
 * 搜索客户定位公海 adapter
 */
class RecheckingAdapter : BaseQuickAdapter<CompanyRecheckingData, BaseViewHolder>(R.layout.item_search_customer_rechecking_view){
    override fun convert(holder: BaseViewHolder, item: CompanyRecheckingData) {
        val tvCustomer: View = holder.getView(R.id.tv_customer)
        val tvHead: View = holder.getView(R.id.tv_head)
        val tvTime: View = holder.getView(R.id.tv_time)

        item.companyName?.let {
            tvCustomer as TextView
            tvCustomer.text =it.toGang()
        }

        // Null and empty rightUser both take this branch, because TextUtils.isEmpty treats them
        // alike.
        if (TextUtils.isEmpty(item.rightUser)) {
            tvHead as TextView
            tvHead.text = resStr(R.string.search_head) + resStr(R.string.customer_public_seas)
        } else {
            tvHead as TextView
            tvHead.text = resStr(R.string.search_head)+item.rightUser
        }

        // A non-empty date gets the create-time label and a full-width colon, as label + "：" +
        // date. A null or empty one goes through toGang instead.
        if (!TextUtils.isEmpty(item.createDate)){
            tvTime as TextView
            tvTime.text = resStr(R.string.home_filter_create_time)+"："+item.createDate
        }else{
            tvTime as TextView
            tvTime.text = item.createDate.toGang()
        }
    }
}
