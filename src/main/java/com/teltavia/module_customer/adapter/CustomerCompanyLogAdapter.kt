package com.teltavia.module_customer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_customer.R

/**
 * 操作日志 adapter: each log entry is one line of text, shown as the server sent it.
 */
class CustomerCompanyLogAdapter :
    BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_customer_company_log_view) {

    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.tv_log, item ?: "")
    }
}
