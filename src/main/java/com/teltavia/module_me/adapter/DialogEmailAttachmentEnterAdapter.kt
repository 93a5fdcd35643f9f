/*
 * A list adapter that puts each CharSequence item into the row's tv_title, keeping any spans the
 * item carries.
 */
package com.teltavia.module_me.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_me.R

/**
 * 邮件联系人录入为新建客户/新建线索的选项，选项可带样式，故为 CharSequence
 */
class DialogEmailAttachmentEnterAdapter :
    BaseQuickAdapter<CharSequence, BaseViewHolder>(R.layout.item_dialog_email_reply_select_view) {
    override fun convert(holder: BaseViewHolder, item: CharSequence) {
        // Assigning the CharSequence directly keeps its styling, which converting it to a String
        // would drop.
        holder.getView<TextView>(R.id.tv_title).text = item
    }
}
