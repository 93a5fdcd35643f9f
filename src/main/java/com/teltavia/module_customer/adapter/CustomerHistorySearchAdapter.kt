package com.teltavia.module_customer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_customer.R

/**
 * 历史搜索 adapter: one stored keyword per row; iv_delete goes to the child-click listener.
 */
class CustomerHistorySearchAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_customer_search_history_view) {

    init {
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_history, item)
    }
}
