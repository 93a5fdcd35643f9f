/*
 * Binds one visitor message row: guest name, id, creation time, a status label with an optional
 * arrow, the page the message was left on, and a nested list of the message entries. For every
 * bind that has entries, convert builds a fresh LeaveMessageItemAdapter and
 * NoScrollLinearLayoutManager, so no nested adapter is shared between recycled rows. The tv_status
 * arrow reflects isCustomSelect at bind time, so a change to that flag appears only after the row
 * is bound again.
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
import com.teltavia.common_core.utils.NoScrollLinearLayoutManager
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.module_customer.R

/**
 *  Describe: 首页 留言列表
 */
class MainLeaveMessageAdapter : BaseQuickAdapter<LeaveMessageItem, BaseViewHolder>(R.layout.item_leave_message_view) {
    /**
     * Registers tv_status with the base adapter's child-click mechanism, so its taps are delivered
     * to the child click listener set by the adapter's owner.
     */
    init {
        addChildClickViewIds(R.id.tv_status)
    }

    /**
     * Builds the text in two styled parts with SpannableBuilder: the title in sp_12 and
     * clo_999999, then ":  " plus the content in sp_12 and clo_666666, all resources from
     * common_im. For title "Page" and content "x", the view reads "Page:  x".
     */
    private fun toSpannable(view: TextView, title: String, content: String) {
        val spannable = SpannableBuilder.create(view.context)
                .append(title, com.teltavia.common_im.R.dimen.sp_12, com.teltavia.common_im.R.color.clo_999999)
                .append(":  $content", com.teltavia.common_im.R.dimen.sp_12, com.teltavia.common_im.R.color.clo_666666)
                .build()
        view.text = spannable
    }

    override fun convert(holder: BaseViewHolder, item: LeaveMessageItem) {
        val tvName = holder.getView<View>(R.id.tv_name)
        val tvCode = holder.getView<View>(R.id.tv_code)
        val tvTime = holder.getView<View>(R.id.tv_time)
        val tvStatus = holder.getView<View>(R.id.tv_status)
        val tvPageLeaveMessage = holder.getView<View>(R.id.tv_page_leave_message)
        val rvView = holder.getView<View>(R.id.recycler_view)

        // With a null leaveMessage, this view's nested list is cleared.
        if (item.leaveMessage != null) {

            // A new adapter and layout manager are created on each bind with entries rather than
            // reused from the recycled view.
            val mAdapter = LeaveMessageItemAdapter()

            val linearLayoutManager = NoScrollLinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            linearLayoutManager.setScrollEnabled(false)

            val recyclerView = rvView as RecyclerView
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = mAdapter

            // toMutableList copies the entries into a new list, so the nested adapter holds its
            // own list rather than item.leaveMessage itself.
            mAdapter.setNewInstance(item.leaveMessage.toMutableList())
            //把子列表的触摸事件传递回itemView
            recyclerView.setOnTouchListener { v, event -> holder.itemView.onTouchEvent(event) }

        } else {
            (rvView as RecyclerView).adapter = null
        }

        (tvName as TextView).text = item.guestName.toGang()

        (tvCode as TextView).text = item.guestId.toGang()

        (tvTime as TextView).text = item.createTime.toGang()

        /**
         * 用户状态 未处理：1 无意向:100 放入线索：101 放入商机：102 商机跟进：103
         */
        when (item.status) {
            "1" -> {
                (tvStatus as DrawableTextView).text = "${resStr(R.string.untreated)}"
                // For statuses "1", "100" and "103", the arrow follows isCustomSelect: a down
                // arrow when true, a right arrow when false. Statuses "101", "102" and any other
                // value pass 0 instead of a drawable.
                if (item.isCustomSelect) {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_down_gray_icon, R.color.clo_6376B0)
                } else {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_right_icon, R.color.clo_6376B0)
                }
            }

            "100" -> {
                (tvStatus as DrawableTextView).text = "${resStr(R.string.irrespective_of)}"
                if (item.isCustomSelect) {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_down_gray_icon, R.color.clo_6376B0)
                } else {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_right_icon, R.color.clo_6376B0)
                }
            }

            "101" -> {
                (tvStatus as DrawableTextView).text = "${resStr(R.string.clue)}"
                tvStatus.setRightDrawableIsSelect(0, R.color.clo_6376B0)
            }

            "102" -> {
                (tvStatus as DrawableTextView).text = "${resStr(R.string.customer)}"
                tvStatus.setRightDrawableIsSelect(0, R.color.clo_6376B0)
            }

            "103" -> {
                (tvStatus as DrawableTextView).text = "${resStr(R.string.secondary_consultation)}"
                if (item.isCustomSelect) {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_down_gray_icon, R.color.clo_6376B0)
                } else {
                    tvStatus.setRightDrawableIsSelect(R.drawable.arrow_right_icon, R.color.clo_6376B0)
                }
            }

            else -> {
                (tvStatus as DrawableTextView).text = ""
                // Unknown statuses set empty text and pass 0, the same as "101" and "102", so a
                // recycled view does not keep a previous row's label.
                tvStatus.setRightDrawableIsSelect(0, R.color.clo_6376B0)
            }
        }

        // Visibility follows currentUrl, but the spannable below is still built for every row,
        // including rows where the view is hidden.
        if (!TextUtils.isEmpty(item.currentUrl)) {
            (tvPageLeaveMessage as TextView).visibility = View.VISIBLE
        } else {
            (tvPageLeaveMessage as TextView).visibility = View.GONE
        }

        // The `as TextView` casts in both branches above smart-cast tvPageLeaveMessage here, which
        // is why it can be passed to toSpannable without another cast.
        toSpannable(
            tvPageLeaveMessage, resStr(R.string.message_page), item.currentUrl.toGang()
        )
    }
}
