/*
 * Shows one contact per row as the nickname and WhatsApp number joined by two spaces.
 */
package com.teltavia.module_customer.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ContactsInfoItem
import com.teltavia.module_customer.R

class ShowWhatsAppAdapter : BaseQuickAdapter<ContactsInfoItem, BaseViewHolder>(R.layout.item_select_whatsapp_view) {
    override fun convert(holder: BaseViewHolder, item: ContactsInfoItem) {
        val tvName = holder.getView(R.id.tv_name) as TextView?
        val mNickName = item.nickName
        var mWhatsApp = item.whatsApp
        // Kotlin string templates print a null field as "null", e.g. "null  123" when the nickname
        // is missing.
        tvName?.text = "$mNickName  $mWhatsApp"
    }
}
