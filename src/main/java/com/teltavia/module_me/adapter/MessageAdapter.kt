/*
 * Binds MessageList entries into message rows that show the reminder text, its creation time and a
 * red dot for entries not marked read.
 */
package com.teltavia.module_me.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.MessageList
import com.teltavia.module_me.R

class MessageAdapter :
    BaseQuickAdapter<MessageList, BaseViewHolder>(R.layout.item_me_message_view) {


    override fun convert(holder: BaseViewHolder, item: MessageList) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val viewRed = holder.getView<View>(R.id.view_red)

        tvTitle.text = item.remindContent
        tvTime.text = item.createTime
        // Only isRead == 1 counts as read, and any other value keeps the dot visible. INVISIBLE
        // keeps the dot's space, so the text does not shift between read and unread rows.
        if (item.isRead == 1) {
            viewRed.visibility = View.INVISIBLE
        } else {
            viewRed.visibility = View.VISIBLE
        }
    }
}
