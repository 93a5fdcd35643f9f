/*
 * A list adapter that shows each EmailReplyItem's name in the tv_title of the same row layout the
 * attachment-enter adapter uses.
 */
package com.teltavia.module_me.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailReplyItem
import com.teltavia.module_me.R

/**
 * 回复 / 回复全部 / 取消 的选择项
 */
class DialogEmailReplySelectAdapter :
    BaseQuickAdapter<EmailReplyItem, BaseViewHolder>(R.layout.item_dialog_email_reply_select_view) {
    override fun convert(holder: BaseViewHolder, item: EmailReplyItem) {
        // Only the name is shown; no other field of the item affects the row.
        holder.getView<TextView>(R.id.tv_title).text = item.name
    }
}
