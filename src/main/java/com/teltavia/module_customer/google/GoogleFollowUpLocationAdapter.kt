/*
 * Binds each location bean to a list row, showing its name, its address and a selection tick.
 */
package com.teltavia.module_customer.google

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_customer.R

class GoogleFollowUpLocationAdapter : BaseQuickAdapter<GoogleFollowUpLocationBean, BaseViewHolder>(
    R.layout.item_follow_up_location_view,
    null
) {
    override fun convert(holder: BaseViewHolder, item: GoogleFollowUpLocationBean) {

        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_desc = holder.getView<TextView>(R.id.tv_desc)
        val iv_select = holder.getView<ImageView>(R.id.iv_select)
        if (item.isSelect) {
            iv_select.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the tick's space in the layout, so rows stay aligned whether or not
            // they are selected.
            iv_select.visibility = View.INVISIBLE
        }
        tv_title.text = item.name
        tv_desc.text = item.address
    }

}
