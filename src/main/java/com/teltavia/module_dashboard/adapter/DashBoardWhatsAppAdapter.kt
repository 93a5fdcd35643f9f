/*
 * Binds one row per user of WhatsApp statistics. It copies the user name and five count strings
 * from the bean straight into six text views, with none of the getDecimalStr formatting that the
 * other dashboard adapters apply.
 */
package com.teltavia.module_dashboard.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.WhatsAppStatementsBean
import com.teltavia.module_dashboard.R

class DashBoardWhatsAppAdapter :
    BaseQuickAdapter<WhatsAppStatementsBean, BaseViewHolder>(R.layout.item_dash_board_whats_app_view) {
    override fun convert(holder: BaseViewHolder, item: WhatsAppStatementsBean) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvLxrZs = holder.getView<TextView>(R.id.tv_lxr_zs)
        val tvXz = holder.getView<TextView>(R.id.tv_xz)
        val tvGj = holder.getView<TextView>(R.id.tv_gj)
        val tvReceiveMsg = holder.getView<TextView>(R.id.tv_receive_msg)
        val tvSendMsg = holder.getView<TextView>(R.id.tv_send_msg)

        tvName.text = item.userName
        // Values are assigned exactly as the bean holds them, so a null count leaves its view
        // empty.
        tvLxrZs.text = item.contactCount
        tvXz.text = item.newContactCount
        tvGj.text = item.followUpContactsCount
        tvReceiveMsg.text = item.receiveMessageCount
        tvSendMsg.text = item.sendMessageCount

    }
}
