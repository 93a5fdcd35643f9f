/*
 * Fills each item_dialog_email_reply_select_view row with a PublishBottomItem's name in tv_title;
 * BaseQuickAdapter inflates the rows and calls convert for each item it binds.
 */
package com.teltavia.module_me.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_me.R

/**
 * 底部弹窗的选项列表，每行显示选项名称
 */
class PublishBottomAdapter :
    BaseQuickAdapter<PublishBottomItem, BaseViewHolder>(R.layout.item_dialog_email_reply_select_view) {
    override fun convert(holder: BaseViewHolder, item: PublishBottomItem) {
        holder.getView<TextView>(R.id.tv_title).text = item.name
    }
}
