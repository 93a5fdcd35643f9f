/*
 * Binds each sender address to a row in the create-email sender dialog.
 */
package com.teltavia.module_me.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.SendEmailAddressData
import com.teltavia.module_me.R

/**
 * 创建邮件 - - 发件人列表弹框使用 adapter
 */
class DialogCreateEmailSenderAdapter : BaseQuickAdapter<SendEmailAddressData, BaseViewHolder>(
    R.layout.item_dialog_create_email_sender_view
) {

    override fun convert(holder: BaseViewHolder, item: SendEmailAddressData) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.setText(item.emailAddress)
        // isSelect sets the selected state, so the chosen sender row takes the selected styling
        // while the others stay unselected.
        tvTitle.setSelected(item.isSelect)
    }
}
