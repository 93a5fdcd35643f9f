/*
 * Binds one customer search result per row: company name, manager and creation time. Each field is
 * written only when it is non-null. A non-empty creation time is formatted by DateUtils.timedate,
 * while an empty one is passed through toGang.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.SearchCustomerBean
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.module_customer.R

/**
 * 搜索客户 adapter
 */
class SearchCustomerAdapter : BaseQuickAdapter<SearchCustomerBean, BaseViewHolder>(R.layout.item_search_customer_view){
    override fun convert(holder: BaseViewHolder, item: SearchCustomerBean) {
        val tvCustomer: View = holder.getView(R.id.tv_customer)
        val tvHead: View = holder.getView(R.id.tv_head)
        val tvTime: View = holder.getView(R.id.tv_time)
        val ivTag = holder.getView(R.id.iv_tag) as ImageView

        item.companyName?.let {
            tvCustomer as TextView
            tvCustomer.text = it.toGang()
        }

        item.companyManager?.let {
            tvHead as TextView
            tvHead.text = it.toGang()
        }

        // Inside let the value is already non-null, so the check below only separates the empty
        // string, which goes to toGang, from a value handed to DateUtils.timedate.
        item.createTime?.let {
            if (it.isNullOrEmpty()) {
                tvTime as TextView
                tvTime.text = item.createTime.toString().toGang()
            } else {
                tvTime as TextView
                tvTime.text = DateUtils.timedate(item.createTime)
            }
        }
    }
}
