/*
 * Fills a list of visitor trace entries. Each row shows a localized "visited" label followed by
 * the entry's action name in brackets, and the entry time below it.
 */
package com.teltavia.common_im.chat.adapter

import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.LeaveMessageVisitorTraceItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_im.R

class VisitorsDynamicAdapter :
    BaseQuickAdapter<LeaveMessageVisitorTraceItem,BaseViewHolder>(R.layout.item_show_visitors_dynamic_view) {

    override fun convert(holder: BaseViewHolder, item: LeaveMessageVisitorTraceItem) {

        val picView = holder.getView<AppCompatImageView>(R.id.iv_pic)
        val nameView = holder.getView<TextView>(R.id.tv_name)
        val cotentView = holder.getView<TextView>(R.id.tv_content)
        val timeView = holder.getView<TextView>(R.id.tv_time)

        // With a currentActionName of, say, Home, the text reads as the localized visited string
        // followed by 【Home】.
        cotentView.text = "${resStr(R.string.visited)} 【${item.currentActionName}】"
        timeView.text = item.enterTime

    }
}
