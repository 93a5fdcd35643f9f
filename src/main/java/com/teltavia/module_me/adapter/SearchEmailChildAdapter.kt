/*
 * Binds EmailBoxItem search results into email rows. Each bind sets the sender line, marks unread
 * mail, builds the subject prefixed with the box name, and shows or hides the summary. It then
 * assembles two EmailTagBean lists: status icons ending with the send date for one TextView, and
 * to-do and star icons for another. The emailTagSpannableSize and emailTagSpannable helpers turn
 * these lists into styled text.
 */
package com.teltavia.module_me.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.EmailBoxItem
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.module_me.R
import com.teltavia.module_me.email.setSender
import com.teltavia.module_me.util.EmailTagBean
import com.teltavia.module_me.util.emailTagSpannable
import com.teltavia.module_me.util.emailTagSpannableSize

class SearchEmailChildAdapter :
    BaseQuickAdapter<EmailBoxItem, BaseViewHolder>(R.layout.item_search_child_emaill_view) {

    /**
     * Writes the box type name at 14sp in one color, then two spaces, then the subject at 16sp in
     * another color, so the mailbox label reads as a smaller prefix of the title.
     */
    private fun toSpannable(subject: String, view: TextView, boxTypeName: String) {
        val spannableStringBuilder = SpannableBuilder.create(context)
            .append(
                boxTypeName + "  ",
                R.dimen.sp_14,
                R.color.clo_6376B0
            )
            .append(
                subject,
                R.dimen.sp_16, R.color.clo_333333
            )
            .build()
        view.text = spannableStringBuilder
    }

    override fun convert(holder: BaseViewHolder, item: EmailBoxItem) {
        val dtvEmailType = holder.getView<DrawableTextView>(R.id.dtv_email_type)
        val tvEmailTypeDate = holder.getView<TextView>(R.id.tv_email_type_date)
        val ivEmailIsRead = holder.getView<ImageView>(R.id.iv_message_is_read)
        val tvEmailTitle = holder.getView<TextView>(R.id.tv_email_title)
        val tvEmailIvTag = holder.getView<TextView>(R.id.tv_email_iv_tag)
        val tvEmailContent = holder.getView<TextView>(R.id.tv_email_content)


        setSender(
            dtvEmailType,
            item.customerType ?: "",
            item.combineName ?: ""
        )

        // Only the string "0" means unread. Null or any other value hides the dot and clears the
        // bold title.
        if (TextUtils.equals(item.mailReadFlag, "0")) {
            ivEmailIsRead.visibility = View.VISIBLE
            tvEmailTitle.paint.isFakeBoldText = true
        } else {
            ivEmailIsRead.visibility = View.GONE
            tvEmailTitle.paint.isFakeBoldText = false
        }
        //邮件主题
        toSpannable(item.mailSubject, tvEmailTitle, item.boxTypeName)


        // A null or empty summary hides the view. Otherwise surrounding whitespace is trimmed, so
        // a summary of only spaces stays visible with empty text.
        if (!TextUtils.isEmpty(item.mailResumes)) {
            tvEmailContent.visibility = View.VISIBLE
            tvEmailContent.text = item.mailResumes.trim()
        } else {
            tvEmailContent.visibility = View.GONE
        }

        // Each flag equal to "1" appends its icon in this order: urgent, attachment, replied,
        // internal forward and international forward. The failure and trace icons follow.
        val tagBeans = mutableListOf<EmailTagBean>()
        //是否加急
        if (TextUtils.equals(item.mailUrgentFlag, "1")) {
            val bean =
                EmailTagBean(R.drawable.email_tips_icon)
            tagBeans.add(bean)
        }
        //是否有附件
        if (TextUtils.equals(item.mailAttachmentFlag, "1")) {
            val bean =
                EmailTagBean(R.drawable.email_qbz_icon)
            tagBeans.add(bean)

        }
        //是否已回复
        if (TextUtils.equals(item.mailAnsweredFlag, "1")) {

            val bean =
                EmailTagBean(R.drawable.email_share_2_icon)
            tagBeans.add(bean)
        }
        //是否内部转发
        if (TextUtils.equals(item.mailForwardedInternallyFlag, "1")) {
            val bean =
                EmailTagBean(R.drawable.email_trans)
            tagBeans.add(bean)
        }
        //是否国际转发
        if (TextUtils.equals(item.mailInterForwardingFlag, "1")) {
            val bean =
                EmailTagBean(R.drawable.email_transmit)
            tagBeans.add(bean)
        }

        //mailSuccessFlag 是否发送失败
        if (TextUtils.equals(item.mailSuccessFlag, "0")) {
            val bean =
                EmailTagBean(R.drawable.email_fai_iconl)
            tagBeans.add(bean)
        }
            //邮件是否被溯源
        if (TextUtils.equals(item.mailTraceFlag, "1")) {
            val bean =
                EmailTagBean(R.drawable.email_trace_icon)
            tagBeans.add(bean)
        }

        // The send date is always the last entry, a text tag with drawable 0 at 12sp. For example,
        // an urgent mail with an attachment yields the urgent icon, the attachment icon, then the
        // date.
        tagBeans.add(
            EmailTagBean(
                0,
                item.mailSendDate,
                R.dimen.sp_12,
                R.color.clo_c4c4c4
            )
        )

        tvEmailTypeDate.text =
            emailTagSpannableSize(tagBeans, context)

        // The second list holds at most two icons. To-do is "1" and done is "2", and the star
        // follows when flagged.
        val tagBeans2 = mutableListOf<EmailTagBean>()

        if (TextUtils.equals(item.mailToDoFlag, "1")) {
            tagBeans2.add(EmailTagBean(R.drawable.email_group_icon))
        } else if (TextUtils.equals(item.mailToDoFlag, "2")) {
            tagBeans2.add(EmailTagBean(R.drawable.email_done_icon))
        }

        if (TextUtils.equals(item.mailStarFlag, "1")) {
            tagBeans2.add(EmailTagBean(R.drawable.email_star_icon))
        }

        // Both size arguments are 18dp converted to pixels.
        tvEmailIvTag.text =
            emailTagSpannable(tagBeans2, context, R.color.clo_c4c4c4, DensityUtil.dp2px(18F), DensityUtil.dp2px(18F))

    }
}
