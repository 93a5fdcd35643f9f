/*
 * Binds MessageItem reminders into notification rows, choosing an icon and title from
 * relationObjType and styling unread entries. Read state drives the unread marker and a fake-bold
 * title, while content and date fall back to empty text. For listed types the title comes from a
 * string resource, and unknown types show the item's own title.
 */
package com.teltavia.module_me.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.MessageItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_me.R

class MessageChildAdapter :
    BaseQuickAdapter<MessageItem, BaseViewHolder>(R.layout.item_child_message_view) {


    override fun convert(holder: BaseViewHolder, item: MessageItem) {
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        val ivMessageIsRead = holder.getView<ImageView>(R.id.iv_message_is_read)
        val tvMessageTitle = holder.getView<TextView>(R.id.tv_message_title)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvContent = holder.getView<TextView>(R.id.tv_content)

        // Here only isRead == 0 counts as unread, and any other value is treated as read. Both
        // branches set visibility and bold, so a recycled row is fully reset.
        if (item.isRead == 0) {
            ivMessageIsRead.visibility = View.VISIBLE
            tvMessageTitle.paint.isFakeBoldText = true
        } else {
            ivMessageIsRead.visibility = View.GONE
            tvMessageTitle.paint.isFakeBoldText = false
        }

        // A null content or time becomes an empty string, so a recycled row does not keep the
        // previous item's text.
        tvContent.text = item.remindContent ?: ""
        tvDate.text = item.createTime ?: ""

        /*提醒对象类型（1:线索；2:询盘；3:客户；4、9:客户跟进记录；10:客户动态；
        *  23:联系人添加跟进记录；24:客户添加跟进记录）*/

        when (item.relationObjType) {
            1 -> {
                ivPic.setImageResource(R.drawable.icon_news_clue)
                tvMessageTitle.text = resStr(R.string.clue)
            }
            2 -> {
                ivPic.setImageResource(R.drawable.icon_news_xun)
                tvMessageTitle.text = resStr(R.string.inquiry)
            }
            3 -> {
                ivPic.setImageResource(R.drawable.icon_news_client)
                tvMessageTitle.text = resStr(R.string.customer)
            }
            // Types 4 and 9 share the follow-up icon and title, while 23 and 24 reuse the same
            // icon with their own titles.
            4, 9 -> {
                ivPic.setImageResource(R.drawable.icon_news_follow)
                tvMessageTitle.text = resStr(R.string.follow_up)
            }
            10 -> {
                ivPic.setImageResource(R.drawable.icon_news_following)
                tvMessageTitle.text = resStr(R.string.customer_dynamics)
            }
            16 -> {
                ivPic.setImageResource(R.drawable.icon_news_fail)
                tvMessageTitle.text = resStr(R.string.shipment_failure)
            }
            17 -> {
                ivPic.setImageResource(R.drawable.icon_news_clients)
                tvMessageTitle.text = resStr(R.string.back_inti_public_seas)
            }
            18 -> {
                ivPic.setImageResource(R.drawable.icon_news_trans)
                // For type 18 the title depends on the content text. An exact match with the
                // literal gives the internal-forward title, and any other content, null included,
                // gives the automatic-forward title.
                tvMessageTitle.text =
                    if (TextUtils.equals(
                            item.remindContent ?: "",
                            "内部转发邮件"
                        )
                    )
                        resStr(R.string.internal_forward_mail)
                    else
                        resStr(R.string.auto_internal_forward_mail)
            }
            20 -> {
                ivPic.setImageResource(R.drawable.icon_news_client)
                tvMessageTitle.text = resStr(R.string.bulk_edit_client)
            }
            23 -> {
                ivPic.setImageResource(R.drawable.icon_news_follow)
                tvMessageTitle.text = resStr(R.string.contact_add_follow_up_records)
            }
            24 -> {
                ivPic.setImageResource(R.drawable.icon_news_follow)
                tvMessageTitle.text = resStr(R.string.customer_add_follow_up_records)
            }
            else -> {
                // Any type not listed shows the follow-up icon with the item's own title, or empty
                // text when that title is null.
                ivPic.setImageResource(R.drawable.icon_news_follow)
                tvMessageTitle.text = item.title ?: ""
            }
        }
    }
}
