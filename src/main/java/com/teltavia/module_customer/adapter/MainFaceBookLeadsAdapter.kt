/*
 * Binds LeaveMessageItem entries to lead rows. Each row shows the guest name, lead id, formatted
 * creation time, a status label with an optional arrow, the form name, and a nested non-scrolling
 * list of the lead's messages. The status view is registered as a child click target, so taps on
 * it go to the adapter's child click listener. For statuses "1", "100" and "103", isCustomSelect
 * chooses between a down arrow and a right arrow.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.bean.LeaveMessageItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.NoScrollLinearLayoutManager
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.module_customer.R

class MainFaceBookLeadsAdapter :
    BaseQuickAdapter<LeaveMessageItem, BaseViewHolder>(R.layout.item_facebook_leads_list_view) {

    /**
     * Registering tv_status once per adapter is what sends its clicks to any child click listener
     * the caller sets.
     */
    init {
        addChildClickViewIds(R.id.tv_status)
    }

    /**
     * Builds the text from two spans, both at sp_12 but in different colors. The first is the key;
     * the second is a colon, two spaces and the value. For example, key "Form" and value "A" give
     * "Form:  A".
     */
    private fun TextView.toSpannable(key: String, value: String) {
        this.text = SpannableBuilder.create(context)
            .append(key, com.teltavia.common_im.R.dimen.sp_12, com.teltavia.common_im.R.color.clo_999999)
            .append(":  $value", com.teltavia.common_im.R.dimen.sp_12, com.teltavia.common_im.R.color.clo_666666)
            .build()
    }

    override fun convert(holder: BaseViewHolder, item: LeaveMessageItem) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvCode = holder.getView<TextView>(R.id.tv_code)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvStatus = holder.getView<DrawableTextView>(R.id.tv_status)
        val tvPageLeaveMessage = holder.getView<TextView>(R.id.tv_page_leave_message)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)


        // A new sub-adapter and layout manager are made on every bind. When leaveMessage is null,
        // the nested list's adapter is cleared.
        item.leaveMessage?.let {
            // The sub-adapter and layout manager are built inside let, so they only exist when
            // there are messages. The null branch clears the adapter, which stops a recycled
            // holder from showing another lead's messages.
            val subAdapter = LeaveMessageItemAdapter()
            val layoutManager = NoScrollLinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            layoutManager.setScrollEnabled(false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = subAdapter
            subAdapter.setNewInstance(it.toMutableList())

            // The return value of itemView.onTouchEvent is passed back. When the row consumes the
            // event, true is returned and the nested RecyclerView's own touch handling is skipped.
            recyclerView.setOnTouchListener(View.OnTouchListener { v, event ->
                //这里要求子Item中的RecyclerView的触摸事件由Item的onTouchEvent响应
                holder.itemView.onTouchEvent(event)
            })
        } ?: run { recyclerView.adapter = null }

        // Guest name and lead id go through toGang with no separate empty check.
        tvName.text = toGang(item.guestName)
        tvCode.text = toGang(item.leadsId)
        // If formatting returns empty, the raw createTime is shown. On any exception the raw
        // createTime is shown as well.
        try {
            val time = DateUtils.yearMonthDayTimeMin(item.createTime)
            if (TextUtils.isEmpty(time)) {
                tvTime.text = toGang(item.createTime)
            } else {
                tvTime.text = time
            }
        } catch (ignored: Exception) {
            tvTime.text = toGang(item.createTime)
        }

        // Status strings: "1", "100" and "103" get the down arrow when isCustomSelect is true and
        // the right arrow otherwise. "101" and "102" pass 0 as the drawable. Any other value, null
        // included, falls to the else branch.
        when (item.status) {
            "1" -> { //未处理
                tvStatus.text = resStr(R.string.untreated)
                if (item.isCustomSelect) {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_down_gray_icon, R.color.clo_6376B0)
                } else {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_right_icon, R.color.clo_6376B0)
                }
            }
            "100" -> {
                tvStatus.text = resStr(R.string.irrespective_of)
                if (item.isCustomSelect) {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_down_gray_icon, R.color.clo_6376B0)
                } else {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_right_icon, R.color.clo_6376B0)
                }
            }
            "101" -> {
                tvStatus.text = resStr(R.string.clue)
                tvStatus.setRightDrawableIsSelect(0, R.color.clo_6376B0)
            }
            "102" -> {
                tvStatus.text = resStr(R.string.customer)
                tvStatus.setRightDrawableIsSelect(0, R.color.clo_6376B0)
            }
            "103" -> {
                tvStatus.text = resStr(R.string.secondary_consultation)
                if (item.isCustomSelect) {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_down_gray_icon, R.color.clo_6376B0)
                } else {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_right_icon, R.color.clo_6376B0)
                }
            }
            else -> {
                // Resetting both the text and the drawable matters because holders are recycled.
                // Otherwise an unknown status would keep the previous row's label and arrow.
                tvStatus.text = ""
                tvStatus.setRightDrawableIsSelect(0, R.color.clo_6376B0)
            }
        }

        // Visibility follows whether formName is empty. The label text is still rebuilt below in
        // both cases.
        if (!TextUtils.isEmpty(item.formName)) {
            tvPageLeaveMessage.visibility = View.VISIBLE
        } else {
            tvPageLeaveMessage.visibility = View.GONE
        }

        // The label is set on every bind, even when the view is GONE, so its text always matches
        // the current item.
        tvPageLeaveMessage.toSpannable(resStr(R.string.fb_form_name), toGang(item.formName))
    }


}
