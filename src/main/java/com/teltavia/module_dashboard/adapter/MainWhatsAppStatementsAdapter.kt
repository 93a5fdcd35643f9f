/*
 * Binds each WhatsAppStatementsBean to one card row of the WhatsApp statements list.
 * BaseQuickAdapter inflates item_whats_app_statements_view for every item and calls convert on
 * each bind. The row shows the user's name, a labelled total contact count and four raw count
 * fields.
 */
package com.teltavia.module_dashboard.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.WhatsAppStatementsBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.module_dashboard.R

/**
 * 我的WhatsApp报表适配器
 */
class MainWhatsAppStatementsAdapter:
    BaseQuickAdapter<WhatsAppStatementsBean, BaseViewHolder>(R.layout.item_whats_app_statements_view) {
    /**
     * Called for every bind, including when a recycled holder is reused, so each view is written
     * on every call.
     */
    override fun convert(holder: BaseViewHolder, item: WhatsAppStatementsBean) {
        val csParent: ConstraintLayout = holder.getView(R.id.cs_parent)
        val tvName: TextView = holder.getView(R.id.tv_name)
        val tvLxrZs: TextView = holder.getView(R.id.tv_lxr_zs)
        val tvXz: TextView = holder.getView(R.id.tv_xz)
        val tvGj: TextView = holder.getView(R.id.tv_gj)
        val tvFxx: TextView = holder.getView(R.id.tv_fxx)
        val tvSxx: TextView = holder.getView(R.id.tv_sxx)

        val params = csParent.layoutParams as ViewGroup.MarginLayoutParams
        // Both branches set the margin because a recycled card may carry the other value: the
        // first row gets 10dp of top spacing and every later row gets 4dp.
        if(holder.layoutPosition==0){
            params.topMargin = DensityUtil.dp2px(10f)
        }else{
            params.topMargin = DensityUtil.dp2px(4f)
        }

        tvName.text = item.userName
        // Only the total is prefixed with a localized label and a full-width colon; the other
        // counts are shown as they arrive.
        tvLxrZs.text = resStr(R.string.total_contacts) + "：" + item.contactCount
        tvXz.text = item.newContactCount
        tvGj.text = item.followUpContactsCount
        tvFxx.text = item.sendMessageCount
        tvSxx.text = item.receiveMessageCount
    }
}
