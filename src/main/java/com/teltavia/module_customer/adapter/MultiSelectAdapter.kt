/*
 * Shows a checklist of PublicAttrBean entries. Each row shows customerName and marks iv_select as
 * selected when isCustomSelect is true, and taps on ll_select are registered as child clicks for
 * the adapter's owner.
 */
package com.teltavia.module_customer.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.module_customer.R

/**
 * 多项选择框列表
 */
class MultiSelectAdapter:
    BaseQuickAdapter<PublicAttrBean, BaseViewHolder>(R.layout.item_multi_select_view) {

    override fun convert(
        holder: BaseViewHolder,
        item: PublicAttrBean
    ) {

        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        val tvSelect =
            holder.getView<TextView>(R.id.tv_select)

        tvSelect.text = item.customerName

        ivSelect.isSelected = item.isCustomSelect
    }

    init {
        addChildClickViewIds(R.id.ll_select)
    }

}
