/*
 * Adds phone-number rows to, and removes them from, the parent adapter's customAddTelList, and
 * notifies the child tel adapter so its rows redraw at the right positions.
 */
package com.teltavia.module_customer.adapter

import com.teltavia.common_core.bean.CustomerFieldBean
import kotlin.jvm.internal.Ref

class ShowTelItemListener(private val addTelAdapter: Ref.ObjectRef<AddTelAdapter>, private val adapter: NewAddCustomerAdapter) :
    AddTelAdapter.TelSelectPositionListener {
    override fun addTelItem(childItem: CustomerFieldBean, position: Int) {
        val telAdapter = addTelAdapter.element
        if (telAdapter != null) {
            // The list changes first and the adapter is notified afterwards; nothing happens when
            // the Ref holds no adapter yet.
            adapter.customAddTelList.add(childItem)
            telAdapter.notifyItemInserted(position)
            // Rows from position to the end are rebound because their positions moved: with a size
            // of 4 and an insert at 1, three rows are redrawn.
            if (telAdapter.data == null || position != telAdapter.data.size)
                telAdapter.notifyItemRangeChanged(position, telAdapter.data.size - position)
        }
    }

    override fun refreshCurrentPosition(item: CustomerFieldBean, currentPosition: Int) {
        val telAdapter = addTelAdapter.element
        if (telAdapter != null) {
            // Removing at currentPosition shifts the later rows up, so they are rebound unless the
            // removed row was the last one.
            adapter.customAddTelList?.removeAt(currentPosition)
            telAdapter.notifyItemRemoved(currentPosition)
            if (telAdapter.data == null || currentPosition != telAdapter.data.size) {
                telAdapter.notifyItemRangeChanged(currentPosition, telAdapter.data.size - currentPosition)
            }
        }
    }

}
