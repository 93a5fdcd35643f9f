/*
 * Lists regions with one selection marker, tracked by position in selectPosition, where -1 means
 * nothing is selected. Writing selectCurrentPositon stores the index and redraws every row through
 * notifyDataSetChanged. Each bind then marks only the row whose adapterPosition matches.
 * selectCurrentPosition is a read-only view of the same value.
 */
package com.teltavia.module_customer.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.RegionItemBean
import com.teltavia.module_customer.R

class CountriesRegionSelectAdapter(private var type: Int) : BaseQuickAdapter<RegionItemBean, BaseViewHolder>(R.layout.item_countries_region_select_view) {
    init {
        addChildClickViewIds(R.id.ll_select)
        addChildClickViewIds(R.id.iv_select)
    }
    private var selectPosition = -1
    val selectCurrentPosition: Int get() = selectPosition

    var selectCurrentPositon: Int
        get() = selectPosition
        set(selectPosition) {
            this.selectPosition = selectPosition
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: RegionItemBean) {
         val ivSelect=holder.getView<ImageView>(R.id.iv_select)
         val tvSelect=holder.getView<TextView>(R.id.tv_select)

        // Type 1 shows name and ename, and type 2 shows the division names, each joined by " / ".
        when (type) {
            1 -> {
                tvSelect.text = item.name + " / " + item.ename
            }
            2 -> {
                tvSelect.text = item.divisionCnname + " / " + item.divisionEnname
            }
        }
        ivSelect.isSelected = selectPosition == holder.adapterPosition

    }
}
