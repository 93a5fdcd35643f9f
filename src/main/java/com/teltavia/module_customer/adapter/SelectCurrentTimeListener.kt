/*
 * Writes the date picked in a picker into a CustomerFieldBean and redraws that row. The shared
 * type flag chooses between storing the full date and time, or showing the date only.
 */
package com.teltavia.module_customer.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.PickerViewUtil
import java.util.Date
import kotlin.jvm.internal.Ref

class SelectCurrentTimeListener(
    private val type: Ref.IntRef,
    private val item: CustomerFieldBean,
    private val adapter: NewAddCustomerAdapter,
    private val holder: BaseViewHolder
) : PickerViewUtil.OnSelectClickListener {
    override fun selectListener(date: Date, yearMonthDay: String, yearMonthDayTimeMinSecond: String) {
        // Converts the picked time in milliseconds into the full date-and-time text.
        val dateFormat = DateUtils.yearMonthDayTimeMinSecond(date.time.toString())

        // When type is 1, both the shown value and the server value carry the full date and time.
        if (type.element == 1) {
            item.values = dateFormat
            item.customToServer = dateFormat
        } else {
            // the transaction time is sent with the full date and time, other fields with the date only
            if (item.storageName == "transactionTime") {
                item.customToServer = dateFormat
            } else {
                item.customToServer = yearMonthDay
            }
            // Outside type 1, the row always shows the date only, even when the server gets the
            // full timestamp.
            item.values = yearMonthDay
        }
        // Rebinds only this holder's row so it shows the new value.
        adapter.notifyItemChanged(holder.layoutPosition)
    }
}
