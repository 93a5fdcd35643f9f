/*
 * A list adapter that shows each EmailRecipientData as a name line and a description line, with a
 * remove icon whose taps go to the adapter's child-click listener.
 */
package com.teltavia.module_me.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.module_me.R

/**
 * 已选择的部门，每行显示部门名称，可点击移除
 */
class HasSelectDepartmentAdapter : BaseQuickAdapter<EmailRecipientData, BaseViewHolder>(R.layout.item_has_select_recipient_view) {

    init {
        // Taps on the remove icon go to the child-click listener.
        addChildClickViewIds(R.id.iv_remove)
    }

    override fun convert(holder: BaseViewHolder, item: EmailRecipientData) {
        holder.getView<TextView>(R.id.tv_name).text = item.name
        // A null splicName gives an empty description. Each bind sets both lines, so a recycled
        // row keeps no text from its previous item.
        holder.getView<TextView>(R.id.tv_desc).text = item.splicName ?: ""
    }
}
