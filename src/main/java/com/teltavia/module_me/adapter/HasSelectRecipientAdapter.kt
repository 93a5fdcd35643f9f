/*
 * Binds each chosen mail recipient as a row showing fullname and splicName. The remove icon is
 * registered for child clicks so the host can take the recipient off the list.
 */
package com.teltavia.module_me.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.module_me.R

class HasSelectRecipientAdapter : BaseQuickAdapter<EmailRecipientData, BaseViewHolder>(R.layout.item_has_select_recipient_view) {

    init {
        addChildClickViewIds(R.id.iv_remove)
    }

    override fun convert(holder: BaseViewHolder, item: EmailRecipientData) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val tv_desc = holder.getView<TextView>(R.id.tv_desc)
        tv_name.text = item.fullname
        tv_desc.text = item.splicName

    }
}
