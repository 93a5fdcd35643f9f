/*
 * Renders email formatting tools in one list and switches each row's appearance on isType. Type 0
 * shows a text size label. Types 1 and 2 show an EmailColorView swatch with a selection mark,
 * using the text color and the background color respectively.
 */
package com.teltavia.module_me.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_me.R
import com.teltavia.module_me.data.EmailBottomToolsItem
import com.teltavia.module_me.widget.EmailColorView

class EmailAuxiliaryAdapter :
    BaseQuickAdapter<EmailBottomToolsItem, BaseViewHolder>(R.layout.email_auxiliary_view) {
    override fun convert(holder: BaseViewHolder, item: EmailBottomToolsItem) {
        val tvFlag = holder.getView<TextView>(R.id.tv_flag)
        val view = holder.getView<EmailColorView>(R.id.view_color)

        // Other isType values match no branch, so both views keep the visibility the recycled
        // holder last had.
        when (item.isType) {
            0 -> {
                // A name of "14" is shown as "14px".
                tvFlag.setText("${item.name}px")
                view.visibility = View.GONE
                tvFlag.visibility = View.VISIBLE
            }

            1 -> {
                view.setColor(item.textColor)
                view.visibility = View.VISIBLE
                // Only the color rows set the selection mark; size rows ignore isSelect.
                view.setSelect(item.isSelect)
                tvFlag.visibility = View.GONE
            }

            2 -> {
                view.setColor(item.bgColor)
                view.setSelect(item.isSelect)
                view.visibility = View.VISIBLE
                tvFlag.visibility = View.GONE
            }
        }
    }


}
