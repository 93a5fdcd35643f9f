/*
 * Binds each ChatLanguageBean to a one-title row, showing its language text and putting the title
 * into the selected view state whenever the bean's isSelect flag is true.
 */
package com.teltavia.common_im.chat.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_im.R

class ChatTranslationAdapter : BaseQuickAdapter<ChatLanguageBean, BaseViewHolder>(R.layout.item_chat_translation_view) {
    override fun convert(holder: BaseViewHolder, item: ChatLanguageBean) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle?.text = item.language
        tvTitle?.isSelected = item.isSelect
    }

}
