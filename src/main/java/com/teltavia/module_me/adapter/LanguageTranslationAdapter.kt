/*
 * Binds each ChatLanguageBean into a language list row, showing its language text and marking the
 * row selected when the bean is flagged.
 */
package com.teltavia.module_me.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.module_me.R

class LanguageTranslationAdapter :
    BaseQuickAdapter<ChatLanguageBean, BaseViewHolder>(R.layout.item_language_translation_view) {

    override fun convert(holder: BaseViewHolder, item: ChatLanguageBean) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)

        tvTitle?.text = item.language
        // Selection is set on every bind, so a recycled row never keeps the previous item's state.
        tvTitle?.isSelected = item.isSelect

    }


}
