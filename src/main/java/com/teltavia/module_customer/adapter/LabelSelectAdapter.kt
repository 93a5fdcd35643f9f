/*
 * Binds selectable labels: each row shows attrName, selects the check icon when isCustomSelect is
 * true and paints view_bg with the colour string in attrValue. ll_select is registered as a
 * child-click view, so selection toggling is handled by the owner's child-click listener.
 */
package com.teltavia.module_customer.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.module_customer.R

class LabelSelectAdapter :
    BaseQuickAdapter<PublicAttrBean, BaseViewHolder>(R.layout.item_label_select_view) {
    init {
        addChildClickViewIds(R.id.ll_select)
    }

    override fun convert(holder: BaseViewHolder, item: PublicAttrBean) {
        holder.apply {
            val viewBg = getView<View>(R.id.view_bg)
            val ivSelect = getView<ImageView>(R.id.iv_select)
            val tvSelect = getView<TextView>(R.id.tv_select)
            tvSelect.text = item.attrName
            ivSelect.isSelected = item.isCustomSelect
            // 标签颜色为十六进制色值
            item.attrValue?.let {
                // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws on
                // anything else. The catch keeps the bind going with the background left as it
                // was, and a null attrValue also leaves it unchanged.
                try {
                    viewBg.setBackgroundColor(Color.parseColor(it))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
