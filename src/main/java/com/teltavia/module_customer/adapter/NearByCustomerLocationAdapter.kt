/*
 * Lists nearby customers with a 1-based index capped at "999+", the company name, the distance in
 * meters or kilometres, and a navigation view shown only when the item has a non-empty point. Both
 * the whole row, cs_parent, and tv_navigation are registered as child-click views.
 */
package com.teltavia.module_customer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.LocationInfoData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_customer.R

import java.math.BigDecimal
import java.math.RoundingMode

class NearByCustomerLocationAdapter :
    BaseQuickAdapter<LocationInfoData, BaseViewHolder>(R.layout.item_near_by_customer_location_view) {

    init {
        addChildClickViewIds(
            R.id.cs_parent
        )
        addChildClickViewIds(
            R.id.tv_navigation
        )
    }

    /**
     * Below 1000 the value is printed with Double.toString plus the meter text, so 850.0 gives
     * "850.0". From 1000 up it is divided by 1000 and rounded half-up to two places, so 2500.0
     * gives "2.50" plus the kilometre text.
     */
    private fun formatSize(size: Double): String {
        return if (size < 1000) {
            size.toString() + resStr(R.string.meter)
        } else {
            BigDecimal(size / 1000).setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + resStr(R.string.kilometre)
        }
    }

    override fun convert(holder: BaseViewHolder, item: LocationInfoData) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val tvIndex = holder.getView<TextView>(R.id.tv_index)
        val tvNavigation = holder.getView<TextView>(R.id.tv_navigation)

        // The index is layoutPosition plus one: position 998 shows "999", and positions 999 and
        // above show "999+".
        if (holder.layoutPosition + 1 > 999) {
            tvIndex.text = "999+"
        } else {
            tvIndex.text = (holder.layoutPosition + 1).toString()
        }
        tvTitle.text = item.companyName

        // If converting distance to a Double throws, the stack trace is printed and the raw
        // distance is shown unformatted after the label.
        try {
            val distance = formatSize(item.distance.toDouble())
            tvDesc.text = "${resStr(R.string.distance)}:  $distance"
        } catch (e: Exception) {
            e.printStackTrace()
            tvDesc.text = "${resStr(R.string.distance)}:  ${item.distance}"
        }

        if (TextUtils.isEmpty(item.point)) {
            tvNavigation.visibility = View.GONE
        } else {
            tvNavigation.visibility = View.VISIBLE
        }
    }
}
