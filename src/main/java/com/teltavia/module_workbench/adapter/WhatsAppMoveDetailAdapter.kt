/*
 * Renders WhatsApp change-log records as list rows showing the change type, operator, operation
 * time, change content, CRM status and read state. The init block registers four child views for
 * clicks, so the host gets taps through its item-child click listener. convert fills each row from
 * the bean and sets the row spacing by position, and moveDetail builds the two-part content line.
 */
package com.teltavia.module_workbench.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.WhatsAppMoveDetailBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.module_workbench.R

class WhatsAppMoveDetailAdapter : BaseQuickAdapter<WhatsAppMoveDetailBean, BaseViewHolder>(R.layout.item_whats_app_move_the_detail_view) {

    /**
     * The host tells these four child views apart by id inside its item-child click handler.
     */
    init {
        addChildClickViewIds(R.id.tv_status1)
        addChildClickViewIds(R.id.cs_parent)
        addChildClickViewIds(R.id.tv_content_info)
        addChildClickViewIds(R.id.tv_is_read)

    }


    /**
     * A null or blank content shows the label followed by the result of toGang() on an empty
     * string. Other content is built as two spans at sp_12, with the label in clo_333333 and the
     * content, passed through toGang, in clo_436ef6.
     */
    private fun moveDetail(content: String?, context: Context, textView: TextView) {
        if (content == null || content.isBlank()) {
            textView.text = resStr(R.string.res_filter_transaction_changeContent) + "：" + "".toGang()
        } else {
            textView.text = SpannableBuilder.create(context)
                .append(
                    resStr(R.string.res_filter_transaction_changeContent) + "：",
                    R.dimen.sp_12,
                    R.color.clo_333333
                )
                .append(content.toGang(), R.dimen.sp_12, R.color.clo_436ef6)
                .build()
        }

    }


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: WhatsAppMoveDetailBean) {
        val csParent: ViewGroup = holder.getView<ConstraintLayout>(R.id.cs_parent)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val tvCode = holder.getView<TextView>(R.id.tv_code)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val tvStatus1 = holder.getView<TextView>(R.id.tv_status1)
        val tvContentInfo = holder.getView<TextView>(R.id.tv_content_info)
        val tvIsRead = holder.getView<TextView>(R.id.tv_is_read)
        // Both branches set the top margin because holders are recycled. A holder first used for
        // position 0 would otherwise keep its 8dp margin in a later row.
        if (holder.layoutPosition == 0) {
            val dp8 = DensityUtil.dp2px(8f)
            val layoutParams = csParent.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = dp8

        } else {
            val dp4 = DensityUtil.dp2px(4f)
            val layoutParams = csParent.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = dp4
        }

        // When crmStatusName equals this fixed literal, tvStatus shows with its layout text; any
        // other name, including null, shows in tvStatus1. INVISIBLE keeps the hidden view's space,
        // so the row layout does not shift.
        if (TextUtils.equals(
                item.crmStatusName,
                "未建档"
            )
        ) {
            tvStatus.visibility = View.VISIBLE
            tvStatus1.visibility = View.INVISIBLE
        } else {
            tvStatus.visibility = View.INVISIBLE
            tvStatus1.visibility = View.VISIBLE
            tvStatus1.text = item.crmStatusName
        }





        // "2" and any other value, including null, map to the delete-messages label. "3" maps to
        // the keyword trigger and "4" to session deletion.
        when (item.changeType) {
            "2" -> {
                tvName.text = resStr(R.string.delete_whatsApp_messages)
            }
            "3" -> {
                tvName.text = resStr(R.string.trigger_keyword)
            }
            "4" -> {
                tvName.text = resStr(R.string.deleting_whatsApp_session)
            }
            else -> {
                tvName.text = resStr(R.string.delete_whatsApp_messages)
            }

        }
        val parseString = DateUtils.yearMonthDayTimeMinSecond(item.changeTime)
        tvCode.text = resStr(R.string.operator_account_number) + "：" + item.userName
        tvTime.text = resStr(R.string.operation_time) + "：" + parseString
        // With change content, the content line is the message time, a space, then the change content.
        val changeMessageTime = DateUtils.yearMonthDayTimeMinSecond(item.changeMessageTime)
        // A blank changeContent such as "  " becomes null through takeIf, so moveDetail shows its
        // empty fallback instead of a time followed by blanks.
        moveDetail(
            item.changeContent?.takeIf { it.isNotBlank() }?.let { changeMessageTime + " " + it },
            context,
            tvContent
        )

        // Only checkStatus "1" (read) shows the read text with isSelected false. Any other value,
        // including null, counts as not read.
        if (TextUtils.equals(
                item.checkStatus,
                "1"
            )
        ) {
            // isSelected lets a selector drawable or color on tvIsRead style the two states
            // differently.
            tvIsRead.text = resStr(R.string.unconsult)
            tvIsRead.isSelected = false
        } else {
            tvIsRead.text = resStr(R.string.refer_to)
            tvIsRead.isSelected = true
        }

        // The details entry always shows the same fixed label; the host handles its tap through
        // the child click id registered in init.
        tvContentInfo.text = resStr(R.string.content_details)
    }
}
