package com.teltavia.module_customer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.module_customer.R

/**
 * 选择关联客户 adapter: one company name per row.
 */
class SelectAssociatedAdapter :
    BaseQuickAdapter<AssociatedCustomerData, BaseViewHolder>(R.layout.item_select_associated_customer_view) {

    override fun convert(holder: BaseViewHolder, item: AssociatedCustomerData) {
        holder.setText(R.id.tv_title, item.companyName.toGang())
    }
}
