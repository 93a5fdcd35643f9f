/*
 * Shows EmailRecipientData as multi-select rows with a check icon, and lets the caller toggle one
 * item's selection by its position.
 */
package com.teltavia.module_me.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.module_me.R

/*
 * 自定义选择框
 * */
class SearchEmailSubAdapter :
    BaseQuickAdapter<EmailRecipientData, BaseViewHolder>(R.layout.item_select_account_view_transfer) {


    /**
     * Flips isSelect of the item at position in the adapter's data, then redraws every row so
     * convert reapplies the icon state. A position outside the data throws.
     */
    public fun setSelectCurrentPosition(position: Int) {
        data?.let {
            val itemView = it[position]
            itemView.isSelect = !itemView.isSelect
            this.notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: EmailRecipientData) {

        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)

        tvName.text = item.fullname

        // An empty or null splicName clears the description.
        if (!TextUtils.isEmpty(item.splicName)) {
            tvDesc.text = item.splicName
        } else {
            tvDesc.text = ""
        }

        ivSelect.isSelected = item.isSelect
    }


}
