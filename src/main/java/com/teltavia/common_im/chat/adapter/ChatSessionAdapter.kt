package com.teltavia.common_im.chat.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.teltavia.common_core.bean.ChatMessageItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_im.R
import com.teltavia.common_im.chatroom.isOnLineState
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Binds recent IM contacts. The name line shows the visitor name and remark taken from the JSON in
 * the contact's "serverContact" extension.
 */
class ChatSessionAdapter(var list: MutableList<RecentContact>?) : BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.item_chat_seesion_list_view, list) {

    private fun toSpannable(view: TextView, left: String, right: String) {
        view.text = SpannableBuilder.create(view.context)
                .append(left, R.dimen.sp_16, R.color.clo_333333)
                .append("  $right", R.dimen.sp_12, R.color.clo_90949D)
                .build()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: RecentContact) {
        val headPic = holder.getView<CircleImageView>(R.id.head_pic)
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val tvMessageCount = holder.getView<TextView>(R.id.tv_message_count)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        var visitorRemark = ""
        var visitorName = ""
        // Content text is set here only for file attachments. With no attachment at all, the raw
        // content is shown, or an empty string if it is null.
        item.attachment?.apply {
            if (item.attachment is FileAttachment) {
                //如果是文件类型
                val fileName = (item.attachment as FileAttachment).displayName
                val filePath = (item.attachment as FileAttachment).path
                // In the NIM SDK ImageAttachment is a FileAttachment subtype, so images reach this
                // branch and show only the content, without the file name.
                if (item.attachment is ImageAttachment) {
                    tvContent.text = item.content.toString()
                } else {
                    tvContent.text = "${item.content} $fileName"
                }
            }
        } ?: apply {
            tvContent.text = item.content ?: ""
        }

        val messageCount = item.unreadCount
        // Counts above 99 show as "99+". Zero hides the badge.
        if (messageCount > 0) {
            if (tvMessageCount.visibility != View.VISIBLE) tvMessageCount.visibility = View.VISIBLE
            if (messageCount > 99) tvMessageCount.text = "99+"
            else tvMessageCount.text = messageCount.toString()
        } else tvMessageCount.visibility = View.GONE

        if (isOnLineState(item.contactId)) headPic.setImageResource(R.drawable.icon_ima_online)
        else headPic.setImageResource(R.drawable.icon_ima_offline)

        // Status, date, name and remark are filled only when the extension holds a String under
        // "serverContact". Otherwise the name and remark stay empty.
        if (item.extension != null
            && item.extension.containsKey("serverContact")
            && item.extension["serverContact"] is String
        ) {
            val messageItem = GsonUtil.GsonToBean((item.extension["serverContact"] as String), ChatMessageItem::class.java)
            val visitorStatus = messageItem.visitorStatus
            visitorRemark = messageItem.visitorRemark ?: ""
            visitorName = messageItem.visitorName ?: ""
            // Any unlisted status shows not_entered, the same as 1.
            when (visitorStatus) {
                1 -> {
                    tvStatus.text = resStr(R.string.not_entered)
                }

                2 -> {
                    tvStatus.text = resStr(R.string.clue)
                }

                3 -> {
                    tvStatus.text = resStr(R.string.irrespective_of)
                }

                102 -> {
                    tvStatus.text = resStr(R.string.inquiry)
                }

                else -> {
                    tvStatus.text = resStr(R.string.not_entered)
                }
            }
            tvDate.text = messageItem.lastTime
        }
        var showTxt = ""
        if (visitorName.isNotEmpty()) {
            // Names longer than 6 characters are cut, e.g. "Alexander" becomes "Alexan...".
            showTxt = if (visitorName.length > 6) visitorName.substring(0, 6) + "..." else visitorName
        }
        // The remark follows the name after two spaces, in 12sp grey against the name's 16sp.
        toSpannable(tvName, showTxt, visitorRemark)
    }
}
