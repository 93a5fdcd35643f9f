/*
 * Binds template classification tabs to a title TextView, showing each tab's name and its selected
 * state.
 */
package com.teltavia.module_me.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailTemplateTab
import com.teltavia.module_me.R

class EmailAddTemplateMoreTabAdapter :
    BaseQuickAdapter<EmailTemplateTab, BaseViewHolder>(R.layout.item_email_add_template_more_tab_view) {

    override fun convert(holder: BaseViewHolder, item: EmailTemplateTab) {
        val view = holder.getView<TextView>(R.id.tv_title)
        view.text = item.classificationName
        // Selection is set on every bind, both true and false, so a recycled view never keeps the
        // state of the tab it showed before.
        view.isSelected = item.isSelected
    }

}
