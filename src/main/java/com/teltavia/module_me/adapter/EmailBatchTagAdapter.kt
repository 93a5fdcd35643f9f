/*
 * Shows each batch tag's name in tv_title, reusing the layout item_language_translation_view.
 */
package com.teltavia.module_me.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailBatchBean
import com.teltavia.module_me.R

class EmailBatchTagAdapter :
    BaseQuickAdapter<EmailBatchBean, BaseViewHolder>(R.layout.item_language_translation_view) {
    override fun convert(holder: BaseViewHolder, item: EmailBatchBean) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle?.setText(item.name)
    }
}
