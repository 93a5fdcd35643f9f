/*
 * Lists template messages under a name_language label and exposes clicks on each row's preview and
 * send icons.
 */
package com.teltavia.module_chat.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.TemplateMessageData
import com.teltavia.module_chat.R

/**
 * WA模板消息
 */
class WaTemplateMsgAdapter : BaseQuickAdapter<TemplateMessageData, BaseViewHolder>(R.layout.item_wa_template_msg_view) {

    /**
     * Registering these ids makes BaseQuickAdapter pass taps on them to its child click listener.
     */
    init {
        addChildClickViewIds(R.id.iv_preview)
        addChildClickViewIds(R.id.iv_send)
    }

    override fun convert(holder: BaseViewHolder, item: TemplateMessageData) {
        val content = holder.getView<TextView>(R.id.tv_content)
        // For example, name "welcome" with language "en" shows "welcome_en".
        content.text = "${item.name}_${item.language}"
    }
}
