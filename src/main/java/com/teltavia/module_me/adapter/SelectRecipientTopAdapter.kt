/*
 * Shows a row of string labels in which every item before the last is drawn selected with its
 * right icon visible, and the last is drawn unselected without the icon.
 */
package com.teltavia.module_me.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_me.R

class SelectRecipientTopAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_select_recipient_top_view,
        null,
    ) {

    override fun convert(
        holder: BaseViewHolder,
        item: String
    ) {
        val tvRecipientName = holder.getView<TextView>(R.id.tv_recipient_name)
        val ivRecipientRight = holder.getView<ImageView>(R.id.iv_recipient_right)
        // With three items, positions 0 and 1 pass the check against itemCount - 1 = 2 and are
        // selected, while position 2 takes the else branch.
        if (holder.layoutPosition < itemCount - 1) {
            tvRecipientName.setSelected(true)
            ivRecipientRight.visibility = View.VISIBLE
        } else {
            tvRecipientName.setSelected(false)
            ivRecipientRight.visibility = View.GONE
        }
        tvRecipientName.text = item
    }
}
