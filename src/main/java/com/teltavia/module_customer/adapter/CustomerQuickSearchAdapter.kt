package com.teltavia.module_customer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_customer.R
import com.teltavia.module_customer.contact.model.CustomerContactViewModel

/**
 * 快速搜索 adapter: shows the label followed by the typed text, e.g. "Customer name contains abc".
 */
class CustomerQuickSearchAdapter :
    BaseQuickAdapter<CustomerContactViewModel.QuickEntity, BaseViewHolder>(R.layout.item_customer_search_quick_view) {

    override fun convert(holder: BaseViewHolder, item: CustomerContactViewModel.QuickEntity) {
        holder.setText(R.id.tv_input, item.fullName)
    }
}
