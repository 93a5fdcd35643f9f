/*
 * Lists website message filter options, each with a name and a count. Selection comes from the
 * item's isCustomSelect flag: selected rows mark name and count as selected and show the
 * right-hand check icon.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.FormTemplateSortedData
import com.teltavia.module_customer.R

/**
 * 网站留言筛选条件 adapter
 */
class WebLeaveMessageSelectAdapter :
    BaseQuickAdapter<FormTemplateSortedData, BaseViewHolder>(R.layout.item_web_leave_message_select_view) {

    /**
     * Taps on ll_select reach the host's child-click listener. A row only changes once its
     * isCustomSelect is updated and it is rebound.
     */
    init {
        addChildClickViewIds(R.id.ll_select)
    }

    override fun convert(holder: BaseViewHolder, item: FormTemplateSortedData) {
        val ivRightSelect = holder.getView(R.id.iv_right_select) as ImageView
        val tvName = holder.getView(R.id.tv_name) as TextView
        val tvNumber = holder.getView(R.id.tv_number) as TextView

        tvName.text = item.cname
        tvNumber.text = item.count

        tvName.isSelected = item.isCustomSelect
        tvNumber.isSelected = item.isCustomSelect

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // selection changes.
        if (item.isCustomSelect) {
            ivRightSelect.visibility = View.VISIBLE
        } else {
            ivRightSelect.visibility = View.INVISIBLE
        }
    }
}
