package com.teltavia.module_chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ChatGptLabel
import com.teltavia.module_chat.R

/**
 * The AI shortcut instructions by name; the dialog's listener reads the picked label's value.
 */
class AiShortcutInstructionAdapter :
    BaseQuickAdapter<ChatGptLabel, BaseViewHolder>(R.layout.item_ai_shortcut_instruction_view) {

    override fun convert(holder: BaseViewHolder, item: ChatGptLabel) {
        holder.setText(R.id.tv_title, item.labelName)
    }
}
