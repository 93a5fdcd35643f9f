package com.teltavia.module_customer.adapter

import com.teltavia.common_core.bean.CustomerFieldBean
import kotlin.jvm.internal.Ref

class ShowTelItemListener(private val addTeladapter: Ref.ObjectRef<AddTelAdapter>, private val adapter: NewAddCustomerAdapter) :
    AddTelAdapter.TelSelectPositionListener {
    override fun addTelItem(childItem: CustomerFieldBean, position: Int) {
        val platformAdapter = addTeladapter.element
        if (platformAdapter != null) {
            // Appends to the shared list and notifies the insert; rows after it are rebound, e.g.
            // position 1 with size 4 rebinds rows 1 to 3.
            adapter.customAddTelList.add(childItem)
            platformAdapter.notifyItemInserted(position)
            if (platformAdapter.data == null || position != platformAdapter.data.size)
                platformAdapter.notifyItemRangeChanged(position, platformAdapter.data.size - position)
        }
    }

    override fun refreshCurrentPosition(item: CustomerFieldBean, currentPosition: Int) {
        val platformAdapter = addTeladapter.element
        if (platformAdapter != null) {
            // Removes the entry, then rebinds every row from currentPosition to the end, skipped
            // when the last row was removed.
            adapter.customAddTelList?.removeAt(currentPosition)
            platformAdapter.notifyItemRemoved(currentPosition)
            if (platformAdapter.data == null || currentPosition != platformAdapter.data.size) {
                platformAdapter.notifyItemRangeChanged(currentPosition, platformAdapter.data.size - currentPosition)
            }
        }
    }

}
