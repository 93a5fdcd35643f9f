/*
 * Fills one search result row per entity, and both item types share one row layout, so convert
 * decides what goes into it from the holder's view type. setBundleData stores the filter map and
 * tab that later binds read, so it must be called before rows are bound, and again for a new
 * search. Rows already on screen keep their old highlighting until they are bound again. convert
 * sets the avatar, name line, content, date, badge and status tag, and passes the name line and
 * content through highlight. highlight colours each occurrence of every non-blank String value of
 * the filter map.
 */
package com.teltavia.module_chat.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.WhatsAppFilterResultEntity
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.module_chat.util.templateText
import com.teltavia.common_im.chatroom.help.ChatTimeUtil
import com.teltavia.module_chat.R
import com.teltavia.module_chat.ui.WhatsAppFilterResultActivity
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Results of one WhatsApp search tab. Item type 1 is a matched chat message (tab "2", chat records),
 * item type 2 a matched session (contacts, remarks, labels, groups). The searched words are shown in
 * blue.
 */
class WhatsAppFilterResultAdapter :
    BaseMultiItemQuickAdapter<WhatsAppFilterResultEntity, BaseViewHolder>() {

    /**
     * Only its non-blank String values act as highlight words. Values of other types are ignored,
     * and an empty map leaves all text uncoloured.
     */
    private var filterMap: Map<String, Any?> = emptyMap()
    /**
     * Stays null until setBundleData runs, and while it is null the name line shows the remark.
     */
    private var titleBean: WhatsAppFilterResultActivity.TabTitle? = null
    private var whatsAppAccountType = ""

    init {
        // Both types use the same layout, and convert tells them apart through holder.itemViewType
        // rather than through different views.
        addItemType(1, R.layout.item_whatsapp_chat_seesion_list_view)
        addItemType(2, R.layout.item_whatsapp_chat_seesion_list_view)
    }

    /**
     * The filter conditions of the search, its tab and the account type it ran for.
     */
    fun setBundleData(
        maps: Map<String, Any?>,
        titleBean: WhatsAppFilterResultActivity.TabTitle,
        whatsAppAccountType: String
    ) {
        this.filterMap = maps
        this.titleBean = titleBean
        this.whatsAppAccountType = whatsAppAccountType
    }

    override fun convert(holder: BaseViewHolder, item: WhatsAppFilterResultEntity) {
        val headPic = holder.getView<CircleImageView>(R.id.head_pic)
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvContent = holder.getView<DrawableTextView>(R.id.tv_content)
        val tvMessageCount = holder.getView<AppCompatTextView>(R.id.tv_message_count)
        val tvStatus = holder.getView<AppCompatTextView>(R.id.tv_status)

        // Chooses the placeholder by the account's length: a 13-character account gets the
        // single-chat head, and one of 15 or more characters gets the group head.
        val isGroup = item.chatWaAccount.length >= 15
        val defaultHead = if (isGroup) R.drawable.default_head_group_chat else R.drawable.default_head_chat
        if (TextUtils.isEmpty(item.chatWaAvatar)) {
            headPic.setImageResource(defaultHead)
        } else {
            ImageLoader.getInstance().loadImage(item.chatWaAvatar, headPic, defaultHead)
        }
        // Falls back to the account when the name is null or empty.
        val name = if (TextUtils.isEmpty(item.chatWaName)) item.chatWaAccount else item.chatWaName
        // The label tab shows the matched label after the name, the others the remark.
        val second = if (titleBean?.searchType == "1") item.labelName else (item.remark ?: "")
        // highlight copies the spans that SpannableBuilder set, so each part keeps its own size
        // and colour under the blue word colour.
        tvName.text = highlight(
            SpannableBuilder.create(tvName.context)
                .append(name, R.dimen.sp_16, R.color.clo_333333)
                .append("  $second", R.dimen.sp_12, R.color.clo_90949D)
                .build()
        )

        if (holder.itemViewType == 1) {
            // A matched message: its sender and text, and when it was sent.
            val sender = if (item.fromMe) "" else item.nickName.ifEmpty { item.contactWaName }
            val content = if (item.type == "9") templateText(item.content) else item.content
            val text = if (sender.isEmpty()) content else "$sender: $content"
            tvContent.text = highlight(text)
            tvDate.text = item.createTime
            tvMessageCount.visibility = View.GONE
        } else {
            tvContent.text = highlight(item.lastChatContent)
            // A time of 0 or less leaves the date blank instead of formatting it.
            tvDate.text = if (item.lastChatTime > 0) ChatTimeUtil.getTimeShowString(item.lastChatTime, true) else ""
            if (item.unread > 0) {
                tvMessageCount.visibility = View.VISIBLE
                // Caps the badge: 5 unread shows "5", and 120 unread shows "99+".
                tvMessageCount.text = if (item.unread > 99) "99+" else item.unread.toString()
            } else {
                tvMessageCount.visibility = View.GONE
            }
        }

        // Every branch sets visibility, so a recycled row that showed a tag loses it when the new
        // item has none.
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
     * Marks every occurrence of a searched text value (case ignored) in the text, keeping the
     * text's own styles.
     */
    private fun highlight(text: CharSequence): CharSequence {
        // The words are read from filterMap on each call, so a new setBundleData takes effect on
        // the next bind.
        val words = filterMap.values.filterIsInstance<String>().filter { it.isNotBlank() }
        // Returns the original text, not a copy, when nothing could match.
        if (text.isEmpty() || words.isEmpty()) return text
        val span = SpannableString(text)
        val color = ContextCompat.getColor(context, R.color.clo_436ef6)
        words.forEach { word ->
            var index = text.indexOf(word, 0, true)
            while (index >= 0) {
                span.setSpan(
                    ForegroundColorSpan(color), index, index + word.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The next search starts after the end of the last match, so matches never
                // overlap. For "aa", the text "aaaa" gets 0..2 and 2..4 marked, and "aaa" gets
                // only 0..2.
                index = text.indexOf(word, index + word.length, true)
            }
        }
        return span
    }
}
