/*
 * Binds each email-box entry to a list row, showing its text and marking whether it is selected.
 */
package com.teltavia.common_core.widget.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.EmailBoxSelectTopItem

class EmailBoxListViewAdapter : BaseQuickAdapter<EmailBoxSelectTopItem, BaseViewHolder>(R.layout.item_child_email_list_view) {


    override fun convert(holder: BaseViewHolder, item: EmailBoxSelectTopItem) {
        val tvEmailName = holder.getView<TextView>(R.id.tv_email_name)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        tvEmailName.text= item.emailStr
        // INVISIBLE rather than GONE keeps the check icon's space, so the row keeps the same
        // layout whether the entry is selected or not.
        if(item.select){
            ivSelect.visibility= View.VISIBLE
        }else{
            ivSelect.visibility= View.INVISIBLE
        }
    }
}
