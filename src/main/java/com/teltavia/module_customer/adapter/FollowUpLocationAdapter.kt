/*
 * Binds a list of map points of interest, showing each one's name and address, with a marker on
 * the row whose isSelect flag is set.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_customer.R

class FollowUpLocationAdapter : BaseQuickAdapter<FollowUpLocationBean, BaseViewHolder>(R.layout.item_follow_up_location_view) {
    override fun convert(holder: BaseViewHolder, item: FollowUpLocationBean) {
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_desc = holder.getView<TextView>(R.id.tv_desc)
        val iv_select = holder.getView<ImageView>(R.id.iv_select)

        // INVISIBLE rather than GONE keeps the marker's space, so the text does not shift when
        // selection changes.
        if (item.isSelect) {
            iv_select.visibility = View.VISIBLE
        } else {
            iv_select.visibility = View.INVISIBLE
        }
        tv_title.text = item.poinfo.name
        tv_desc.text = item.poinfo.address
    }

}
