/*
 * Shows each option in tv_title of common_core's item_dialog_base_bottom_select_view row; setting
 * the CharSequence directly keeps any spans it carries.
 */
package com.teltavia.module_workbench.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R

/**
 * 新建客户/线索弹窗的选项，扫描名片一项带样式，故为 CharSequence
 */
class DialogCustomerAndClueAdapter :
    BaseQuickAdapter<CharSequence, BaseViewHolder>(R.layout.item_dialog_base_bottom_select_view) {

    override fun convert(holder: BaseViewHolder, item: CharSequence) {
        holder.getView<TextView>(R.id.tv_title).text = item
    }
}
