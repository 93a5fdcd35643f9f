/*
 * Binds each mailbox entry into a list row: a sender label, an unread dot with a bold title, the
 * subject, a trimmed summary, a first line of status icons ending with the send date, and a second
 * line of to-do, done and star icons. One selection-mode switch, stored on the adapter, decides
 * whether the select icon shows for every row. When that switch is off, binding also clears each
 * bound item's own selection flag. The select icon is registered for child clicks, so taps on it
 * reach the adapter's child click listener rather than the row click.
 */
package com.teltavia.module_me.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.EmailBoxItem
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.module_me.R
import com.teltavia.module_me.email.setSender
import com.teltavia.module_me.util.EmailTagBean
import com.teltavia.module_me.util.emailTagSpannable
import com.teltavia.module_me.util.emailTagSpannableSize
import kotlin.text.trim

/**
 * 邮箱内页item
 */
class EmailChildAdapter : BaseQuickAdapter<EmailBoxItem, BaseViewHolder>(R.layout.item_child_emaill_view) {

    /**
     * Selection mode for all rows. convert reads it on each bind, so rows only change after the
     * caller has them rebound.
     */
    private var isShowSelectIcon:Boolean = false

    init {
        addChildClickViewIds(R.id.iv_select)
    }

    fun isShowSelectIcon():Boolean{
        return isShowSelectIcon
    }

    /**
     * 设置是否展示选择标志
     */
    fun isShowSelectTag(isShowSelectIcon:Boolean){
        this.isShowSelectIcon = isShowSelectIcon
    }

    /**
     * Sets the same field as isShowSelectTag.
     */
    fun setShowSelectIcon(isShowSelectIcon : Boolean){
        this.isShowSelectIcon = isShowSelectIcon
    }

    override fun convert(holder: BaseViewHolder, item: EmailBoxItem) {
        val linearLayout = holder.getView<LinearLayout>(R.id.ll_parent)
        val iv_select = holder.getView<ImageView>(R.id.iv_select)
        val dtv_email_type = holder.getView<DrawableTextView>(R.id.dtv_email_type)
        val tv_email_type_date = holder.getView<TextView>(R.id.tv_email_type_date)
        val iv_message_is_read = holder.getView<ImageView>(R.id.iv_message_is_read)
        val tv_email_title = holder.getView<TextView>(R.id.tv_email_title)
        val tv_email_other = holder.getView<TextView>(R.id.tv_email_iv_tag)
        val tv_email_contents = holder.getView<TextView>(R.id.tv_email_content)

        // Leaving selection mode resets the flag of each item bound while it is off, so earlier
        // selections are dropped as those rows are redrawn.
        if (isShowSelectIcon){
            iv_select.visibility = View.VISIBLE
        } else {
            iv_select.visibility = View.GONE
            item.isShowSelectFlag = isShowSelectIcon
        }
        // The row and the icon both mirror the item's flag, so their selected-state drawables
        // highlight together.
        linearLayout.isSelected = item.isShowSelectFlag
        iv_select.isSelected = item.isShowSelectFlag
        // Null type and name are passed on as empty strings.
        setSender(dtv_email_type,item.customerType?:"",item.combineName?:"")

        // Only the string 0 marks unread. Null or any other value shows the row as read, with no
        // dot and normal weight.
        if (TextUtils.equals(item.mailReadFlag, "0")){
            iv_message_is_read.visibility = View.VISIBLE
            tv_email_title.paint.isFakeBoldText = true
        } else {
            iv_message_is_read.visibility = View.GONE
            tv_email_title.paint.isFakeBoldText = false
        }
        tv_email_title.text = item.mailSubject
        // A null or empty summary hides the text view instead of leaving a blank line.
        if (!TextUtils.isEmpty(item.mailResumes)){
            tv_email_contents.visibility = View.VISIBLE
            tv_email_contents.text = item.mailResumes.trim()
        } else {
            tv_email_contents.visibility = View.GONE
        }

        // Tags are rendered in insertion order: urgent, attachment, replied, internal forward,
        // external forward, send failure and tracking, always followed by the date. For example,
        // urgent 1 and attachment 1 give two icons and then the date.
        val email = mutableListOf<EmailTagBean>()
        // 紧急标志（0否/1是）
        if (TextUtils.equals(item.mailUrgentFlag, "1")) {
            val emailTagBean = EmailTagBean(R.drawable.email_tips_icon)
            email.add(emailTagBean)
        }
        // 附件标志（0否/1是）
        if (TextUtils.equals(item.mailAttachmentFlag, "1")) {
            val emailTagBean = EmailTagBean(R.drawable.email_qbz_icon)
            email.add(emailTagBean)
        }

        // 回复标志（0否/1是）
        if (TextUtils.equals(item.mailAnsweredFlag, "1")) {
            val emailTagBean = EmailTagBean(R.drawable.email_share_2_icon)
            email.add(emailTagBean)
        }
        // 内部转发标志（0否/1是）
        if (TextUtils.equals(item.mailForwardedInternallyFlag, "1")) {
            val emailTagBean = EmailTagBean(R.drawable.email_trans)
            email.add(emailTagBean)
        }
        // 外部转发标志（0否/1是）
        if (TextUtils.equals(item.mailInterForwardingFlag, "1")) {
            val emailTagBean = EmailTagBean(R.drawable.email_transmit)
            email.add(emailTagBean)
        }
        // 发送失败标志（1不失败/0失败）
        if (TextUtils.equals(item.mailSuccessFlag, "0")) {
            val emailTagBean = EmailTagBean(R.drawable.email_fai_iconl)
            email.add(emailTagBean)
        }
        // Tracking标志 0否/1是）
        if (TextUtils.equals(item.mailTraceFlag, "1")) {
            val emailTagBean = EmailTagBean(R.drawable.email_trace_icon)
            email.add(emailTagBean)
        }
        // The date entry has no image resource and carries the send date as 12sp text in
        // clo_c4c4c4. It is added unconditionally, so it ends the line even when no flag is set.
        email.add(
            EmailTagBean(
                imageRes = 0,
                text = item.mailSendDate,
                textSize = R.dimen.sp_12,
                textColor = R.color.clo_c4c4c4
            )
        )
        // The text is reassigned on every bind, so a recycled row never keeps another mail's
        // icons.
        tv_email_type_date.text = emailTagSpannableSize(email, context)

        // The second line holds at most two icons. mailToDoFlag 1 gives the to-do icon or 2 the
        // done icon, never both, and star 1 then adds the star. For example, 2 and 1 give done
        // followed by star.
        val email2 = mutableListOf<EmailTagBean>()
        // 代办标志（0未标记/1已标记）
        if (TextUtils.equals(item.mailToDoFlag, "1")) {
            val emailTagBean = EmailTagBean(R.drawable.email_group_icon)
            email2.add(emailTagBean)
        }
        // 已办标志（0未标记/1已标记）
        else if (TextUtils.equals(item.mailToDoFlag, "2")) {
            val emailTagBean = EmailTagBean(R.drawable.email_done_icon)
            email2.add(emailTagBean)
        }
        // 星标标志（0未标记/1已标记）
        if (TextUtils.equals(item.mailStarFlag, "1")) {
            val emailTagBean = EmailTagBean(R.drawable.email_star_icon)
            email2.add(emailTagBean)
        }
        // Unlike the first line, this uses emailTagSpannable with the colour resource and two 18dp
        // values converted to pixels. An item with no to-do or star flag passes an empty list.
        tv_email_other.text = emailTagSpannable(email2,context,R.color.clo_c4c4c4,DensityUtil.dp2px(18f),DensityUtil.dp2px(18f))




    }

}
