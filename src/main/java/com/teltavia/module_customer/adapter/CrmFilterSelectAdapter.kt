/*
 * Shows option values as a selectable list whose check state comes from each item's
 * isCustomSelect, so the caller changes that flag and refreshes to change the selection.
 * isSingleSelect only swaps between the single and multi selection drawables, and taps on
 * ll_select reach the child click listener.
 */
package com.teltavia.module_customer.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.CrmOptionValueDto
import com.teltavia.module_customer.R

class CrmFilterSelectAdapter(var isSingleSelect: Boolean) : BaseQuickAdapter<CrmOptionValueDto, BaseViewHolder>(R.layout.item_base_select_view) {
    init {
        addChildClickViewIds(R.id.ll_select)
    }

    override fun convert(holder: BaseViewHolder, item: CrmOptionValueDto) {
        val ivSelect=holder.getView<ImageView>(R.id.iv_select)
        val tvSelect=holder.getView<TextView>(R.id.tv_select)
        tvSelect.text=item.value
        if(isSingleSelect){
            ivSelect.setImageResource(R.drawable.single_xun_pan_select)
        }else{
            ivSelect.setImageResource(R.drawable.multi_xun_pan_select)
        }
        ivSelect.isSelected=item.isCustomSelect
    }
}
