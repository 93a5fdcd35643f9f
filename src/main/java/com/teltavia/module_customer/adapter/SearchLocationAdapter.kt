/*
 * Lists map place suggestions, one Baidu map SuggestionInfo per row, with its key as the title and
 * its address as the description below.
 */
package com.teltavia.module_customer.adapter

import android.widget.ImageView
import android.widget.TextView
import com.baidu.mapapi.search.sug.SuggestionResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_customer.R

class SearchLocationAdapter : BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder>(R.layout.item_search_location_view) {
    override fun convert(holder: BaseViewHolder, item: SuggestionResult.SuggestionInfo) {
        val tvTitle = holder.getView(R.id.tv_title) as TextView
        val tvDesc = holder.getView(R.id.tv_desc) as TextView
        val ivSelect = holder.getView(R.id.iv_select) as ImageView

        // Both fields are assigned with no null check, and a null value leaves the TextView empty.
        tvTitle.text = item.key
        tvDesc.text = item.address

    }
}
