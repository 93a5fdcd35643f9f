/*
 * Binds each rich-text toolbar entry either as a colour swatch or as an icon drawable with a
 * selected state taken from the item.
 */
package com.teltavia.module_me.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_me.R
import com.teltavia.module_me.data.EmailBottomToolsItem
import com.teltavia.module_me.email.widget.EmailIconView

/**
 * 功能描述: 邮件富文本编辑工具栏adapter
 */
class EmailRichTextToolsAdapter : BaseQuickAdapter<EmailBottomToolsItem, BaseViewHolder>(R.layout.item_email_rich_text_tools_view){

    override fun convert(holder: BaseViewHolder, item: EmailBottomToolsItem) {
        val iv_color = holder.getView<EmailIconView>(R.id.iv_icon_color)
        val iv = holder.getView<ImageView>(R.id.iv_email_icon)

        // Only the entry whose name equals 文字颜色 shows the swatch, filled with item.textColor.
        // Every other entry shows its res drawable, and its isSelect flag drives the icon's
        // selected state.
        if (item.name == "文字颜色"){
            iv_color.visibility = View.VISIBLE
            iv.visibility = View.GONE
            iv_color.setIv_color(item.textColor)
        } else {
            iv_color.visibility = View.GONE
            iv.visibility = View.VISIBLE
            iv.setImageResource(item.res)
            iv.setSelected(item.isSelect)
        }
    }

}
