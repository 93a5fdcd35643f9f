/*
 * Binds quick-text and link entries on the compose screen into one row layout with a title, a
 * description and a selection mark.
 */
package com.teltavia.module_me.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailQuickTextLinkBean
import com.teltavia.module_me.R

/**
 * 功能描述: 邮件-写信模块-快速文本adapter
 */
class EmailShortcutAdapter : BaseQuickAdapter<EmailQuickTextLinkBean, BaseViewHolder>(R.layout.item_email_shortcut_view) {

    override fun convert(holder: BaseViewHolder, item: EmailQuickTextLinkBean) {
        val iv_select = holder.getView<ImageView>(R.id.iv_select)
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_desc = holder.getView<TextView>(R.id.tv_desc)
        // isShowType 1 shows the quick text's name and plain-text content, and 2 shows the link's
        // name and URL. Any other value sets neither text, while the selection mark is updated in
        // every case.
        when(item.isShowType){
            1 -> {
                tv_title.text = item.quickName
                tv_desc.text = item.quickContentPlainText
            }
            2 ->{
                tv_title.text = item.linkName
                tv_desc.text = item.linkUrl
            }
        }
        iv_select.isSelected = item.isSelect
    }
}
