/*
 * Single-choice list of PublicAttrBean rows. The check icon is drawn only on the row whose adapter
 * position equals selectPosition, and -1 means no row is checked.
 */
package com.teltavia.module_customer.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.module_customer.R

class SingleSelectAdapter : BaseQuickAdapter<PublicAttrBean, BaseViewHolder>(R.layout.item_base_select_view) {

    /**
     * 选中的item
     */
    private var selectPosition = -1

    init {
        // Taps on ll_select reach the host's child-click listener, which can pass the row's
        // position to setSelectCurrentPositon.
        addChildClickViewIds(R.id.ll_select)
    }


    fun setSelectCurrentPositon(selectPosition:Int){
        this.selectPosition = selectPosition
        // Every row is rebound, so the previously checked row is cleared as well as the new one
        // being marked.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: PublicAttrBean) {
        val ivSelect = holder.getView(R.id.iv_select) as ImageView
        val tvName = holder.getView(R.id.tv_select) as TextView

        tvName.text = item.customerName
        ivSelect.isSelected = selectPosition ==  holder.adapterPosition
    }


}
