/*
 * Shows one row per WhatsApp label, with the label name, a selection icon that follows `labeled`,
 * and a colour block filled from the label's `color` index. The row's `ll_select` area is
 * registered as a child click target, so the hosting screen's item-child listener can toggle the
 * selection.
 */
package com.teltavia.common_core.marketing.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.WhatsAppLabelBean
import com.teltavia.common_core.utils.ColorUtil

class WhatsLabelSelectAdapter :
    BaseQuickAdapter<WhatsAppLabelBean, BaseViewHolder>(R.layout.item_label_select_view) {
    init {
        addChildClickViewIds(R.id.ll_select)
    }

    override fun convert(holder: BaseViewHolder, item: WhatsAppLabelBean) {
        val view_bg = holder.getView<View>(R.id.view_bg)
        val iv_select = holder.getView<ImageView>(R.id.iv_select)

        val tv_select = holder.getView<TextView>(R.id.tv_select)
        tv_select.text = item.labelName
        iv_select.isSelected = item.labeled

        val color = item.color

        try {
            // The label's `color` value is used as a key into `ColorUtil.whatsAppLabelColor()`. If
            // the lookup fails, or yields nothing that casts to `Number`, the stack trace is
            // printed and `view_bg` keeps the background it already had.
            view_bg.setBackgroundColor((ColorUtil.whatsAppLabelColor()[color] as Number).toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
