/*
 * Renders template category tabs, each showing classificationName and passing isSelected to the
 * TextView's selected state, which any state-dependent styling on that view follows.
 */
package com.teltavia.module_me.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailTemplateTab
import com.teltavia.module_me.R

class ChildEmailTemplateTabAdapter :
    BaseQuickAdapter<EmailTemplateTab, BaseViewHolder>(R.layout.item_child_email_template_tab_view) {

    override fun convert(holder: BaseViewHolder, item: EmailTemplateTab) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)

        tvTitle.setText(item.classificationName)
        tvTitle.setSelected(item.isSelected)
    }
}
