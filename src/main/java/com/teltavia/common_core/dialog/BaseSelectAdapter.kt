/*
 * Binds PublicAttrBean rows that show customerName next to a selection icon whose drawable depends
 * on isSingle and whose selected state mirrors isCustomSelect.
 */
package com.teltavia.common_core.dialog

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.PublicAttrBean

class BaseSelectAdapter(var isSingle : Boolean) : BaseQuickAdapter<PublicAttrBean, BaseViewHolder>(
    R.layout.item_base_select_view) {

    init {
        // Registers ll_select so that clicks on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.ll_select)
    }

    override fun convert(holder: BaseViewHolder, item: PublicAttrBean) {
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        val tvSelect = holder.getView<TextView>(R.id.tv_select)
        // isSingle is read on every bind, so changing it only affects rows bound afterwards.
        if (isSingle){
            ivSelect.setImageResource(R.drawable.single_xun_pan_select)
        }else{
            ivSelect.setImageResource(R.drawable.multi_xun_pan_select)
        }
        tvSelect.text =  item.customerName
        ivSelect.isSelected = item.isCustomSelect
    }
}
