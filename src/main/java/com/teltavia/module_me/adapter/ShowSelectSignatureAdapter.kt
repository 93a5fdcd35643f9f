/*
 * Lists email signatures with at most one row marked selected, chosen by adapter position; clicks
 * on the select area are reported as child clicks.
 */
package com.teltavia.module_me.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailSignEntity
import com.teltavia.module_me.R

class ShowSelectSignatureAdapter :
    BaseQuickAdapter<EmailSignEntity, BaseViewHolder>(R.layout.item_select_signature_view, null) {

    /**
     * -1 matches no adapter position, so no row is marked until a position is set.
     */
    private var selectPosition = -1

    init {
        addChildClickViewIds(R.id.ll_select)
    }

    /**
     * Stores the position and rebinds every row, so the row marked before is cleared as well.
     */
    fun setSelectCurrentPositon(selectPosition: Int) {
        this.selectPosition = selectPosition
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: EmailSignEntity) {
        val ivSelect: ImageView = holder.getView(R.id.iv_select)
        val tvSelect: TextView = holder.getView(R.id.tv_select)
        tvSelect.text = item.signName
        ivSelect.isSelected = selectPosition == holder.adapterPosition
    }

}
