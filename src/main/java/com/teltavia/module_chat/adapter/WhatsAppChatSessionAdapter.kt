package com.teltavia.module_chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.WhatsAppContentData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_im.chatroom.help.ChatTimeUtil
import com.teltavia.module_chat.R
import com.teltavia.module_chat.util.Util
import com.teltavia.module_chat.util.templateText
import de.hdodenhof.circleimageview.CircleImageView

/**
 * WhatsApp chat sessions of one bound account: avatar, name and remark, last message with its read
 * state, time, unread count and whether the contact is a customer or a clue.
 */
open class WhatsAppChatSessionAdapter(list: MutableList<WhatsAppContentData>? = null) :
    BaseQuickAdapter<WhatsAppContentData, BaseViewHolder>(R.layout.item_whatsapp_chat_seesion_list_view, list) {

    override fun convert(holder: BaseViewHolder, item: WhatsAppContentData) {
        val headPic = holder.getView<CircleImageView>(R.id.head_pic)
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvContent = holder.getView<DrawableTextView>(R.id.tv_content)
        val tvMessageCount = holder.getView<AppCompatTextView>(R.id.tv_message_count)
        val tvStatus = holder.getView<AppCompatTextView>(R.id.tv_status)

        // Accounts of 15 or more characters are groups, as in RouterUtil.getWhatsAppBundle.
        val isGroup = item.chatWaAccount.length >= 15
        val defaultHead = if (isGroup) R.drawable.default_head_group_chat else R.drawable.default_head_chat
        if (TextUtils.isEmpty(item.chatWaAvatar)) {
            headPic.setImageResource(defaultHead)
        } else {
            ImageLoader.getInstance().loadImage(item.chatWaAvatar, headPic, defaultHead)
        }

        val name = if (TextUtils.isEmpty(item.chatWaName)) item.chatWaAccount else item.chatWaName
        tvName.text = SpannableBuilder.create(tvName.context)
            .append(name, R.dimen.sp_16, R.color.clo_333333)
            .append("  " + (item.remark ?: ""), R.dimen.sp_12, R.color.clo_90949D)
            .build()

        tvDate.text = if (item.lastChatTime > 0) ChatTimeUtil.getTimeShowString(item.lastChatTime, true) else ""

        tvContent.text = showContent(item.lastChatType, item.lastChatContent)
        // Ticks are shown only on the user's own last message in a single chat.
        Util.showReadIcon(tvContent, item.readFlag.toString(), isGroup, item.fromMe)

        // 0 hides the badge, above 99 shows "99+".
        if (item.unread > 0) {
            tvMessageCount.visibility = View.VISIBLE
            tvMessageCount.text = if (item.unread > 99) "99+" else item.unread.toString()
        } else {
            tvMessageCount.visibility = View.GONE
        }

        when (item.leadscloudStatus) {
            "1" -> {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = resStr(R.string.customer)
            }

            "2" -> {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = resStr(R.string.clue)
            }

            else -> tvStatus.visibility = View.GONE
        }
    }

    /**
     * A change sent with a payload (the socket message type) binds the whole row again.
     */
    override fun convert(holder: BaseViewHolder, item: WhatsAppContentData, payloads: List<Any>) {
        convert(holder, item)
    }

    /**
     * The last message as text: files, pictures, videos and voice carry a label in front, as the
     * notification shows them.
     */
    private fun showContent(type: String, content: String?): String {
        return when (type) {
            "2" -> "[" + resStr(R.string.picture) + "] " + (content ?: "")
            "3" -> "[" + resStr(R.string.chat_file) + "] " + (content ?: "")
            "4" -> "[" + resStr(R.string.chat_player) + "] " + (content ?: "")
            "5" -> "[" + resStr(R.string.chat_video) + "]"
            "9" -> templateText(content)
            else -> content ?: ""
        }
    }
}
