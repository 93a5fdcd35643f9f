/*
 * Binds each GoogleFollowUpLocationBean in a search result list to an
 * item_search_google_location_view row, showing the bean's name as that row's title.
 */
package com.teltavia.module_customer.google

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_customer.R

class SearchGoogleLocationAdapter :
    BaseQuickAdapter<GoogleFollowUpLocationBean, BaseViewHolder>(R.layout.item_search_google_location_view) {
    override fun convert(holder: BaseViewHolder, item: GoogleFollowUpLocationBean) {
        //标题
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        tvTitle.text = item.name
    }
}
