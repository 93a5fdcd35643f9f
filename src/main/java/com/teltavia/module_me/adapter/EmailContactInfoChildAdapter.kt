/*
 * Binds one row of a contact's mail history: read state, subject, a direction arrow, how often and
 * where the mail was last opened, and a date line preceded by urgent and attachment icons. Every
 * view is set on each bind, including the date text, which is cleared first, so recycled rows keep
 * nothing from the previous mail. The open-count text is registered for child clicks.
 */
package com.teltavia.module_me.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ContactPersonEmailItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_me.R
import com.teltavia.module_me.util.EmailTagBean
import com.teltavia.module_me.util.emailTagSpannableSize

class EmailContactInfoChildAdapter : BaseQuickAdapter<ContactPersonEmailItem, BaseViewHolder>(R.layout.item_contact_email_view) {

    init {
        addChildClickViewIds(R.id.tv_email_is_open)
    }

    override fun convert(holder: BaseViewHolder, item: ContactPersonEmailItem) {
        val tv_email_title = holder.getView<TextView>(R.id.tv_email_title)
        val tv_email_type_date = holder.getView<TextView>(R.id.tv_email_type_date)
        val tv_email_contents = holder.getView<TextView>(R.id.tv_email_content)
        val tv_email_is_open = holder.getView<TextView>(R.id.tv_email_is_open)
        val iv = holder.getView<ImageView>(R.id.iv_pic)
        val iv_message_is_read = holder.getView<ImageView>(R.id.iv_message_is_read)
        //已读未读
        if (TextUtils.equals(item.mailReadFlag, "0")) {
            iv_message_is_read.visibility = View.VISIBLE
            tv_email_title.paint.isFakeBoldText = true

        } else {
            iv_message_is_read.visibility = View.GONE
            tv_email_title.paint.isFakeBoldText = false
        }
        // A null or empty subject falls back to the subject_free string resource.
        if (!TextUtils.isEmpty(item.mailSubject))
            tv_email_title.text = item.mailSubject
        else
            tv_email_title.text = resStr(R.string.subject_free)
        //简述
        tv_email_contents.text = item.mailResumes
        //邮件属于发送还是收到的  收到的 直接渲染左箭头  发送的 直接渲染右箭头

        if (TextUtils.equals(item.fromOrToFlag, "1") || TextUtils.equals(item.fromOrToFlag, "2")) {
            iv.setImageResource(R.drawable.icon_detail_send)
        } else {
            iv.setImageResource(R.drawable.icon_detail_get)
        }
        //判断邮件是否开过
        if (item.mailOpenTimes > 0) {
            tv_email_is_open.visibility = View.VISIBLE
            tv_email_is_open.text =
                "打开${item.mailOpenTimes}次,最近于${item.recentOpenTime ?: ""}${item.recentOpenPosition}打开"
        } else
            tv_email_is_open.visibility = View.GONE

        //额外添加的图标
        val email = mutableListOf<EmailTagBean>()
        // 紧急标志（0否/1是）
        if (item.mailUrgentFlag != null && TextUtils.equals(item.mailUrgentFlag, "1")) {
            // Each icon entry also carries two spaces of 12sp text in the same colour, placed with
            // the icon in the date line.
            val emailTagBean = EmailTagBean(R.drawable.email_tips_icon, "  ", R.dimen.sp_12, R.color.clo_c4c4c4)
            email.add(emailTagBean)
        }
        // 附件标志（0否/1是）
        if (item.mailAttachmentFlag != null && TextUtils.equals(item.mailAttachmentFlag, "1")) {
            val emailTagBean = EmailTagBean(R.drawable.email_qbz_icon, "  ", R.dimen.sp_12, R.color.clo_c4c4c4)
            email.add(emailTagBean)
        }

        // Cleared first because the line is only rebuilt when a send date exists. With a null
        // date, the icons collected above are not shown either.
        tv_email_type_date.text = ""
        item.mailSendDate?.let {
            email.add(
                EmailTagBean(
                    imageRes = 0,
                    text = it,
                    textSize = R.dimen.sp_12,
                    textColor = R.color.clo_c4c4c4
                )
            )
            tv_email_type_date.text = emailTagSpannableSize(email, context)
        }

    }
}
