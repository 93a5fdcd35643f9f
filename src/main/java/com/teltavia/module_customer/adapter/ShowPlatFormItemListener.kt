/*
 * Keeps the parent adapter's platform list and the child platform adapter in step when rows are
 * added, removed, or selected.
 */
package com.teltavia.module_customer.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.CustomerFieldBean
import kotlin.jvm.internal.Ref

class ShowPlatFormItemListener(
    private val addPlatFormAdapter: Ref.ObjectRef<AddPlatFormAdapter>,
    private val adapter: NewAddCustomerAdapter,
    private val holder: BaseViewHolder
) : AddPlatFormAdapter.TelSelectPositionListener {
    override fun addPlatformItem(childItem: CustomerFieldBean, position: Int) {
        val platformAdapter = addPlatFormAdapter.element
        if (platformAdapter != null) {
            // The bean is added to the parent's list before the insert at position is announced.
            adapter.customAddPlatFromList.add(childItem)
            platformAdapter.notifyItemInserted(position)
            // The rows after the insert shift down, so they are rebound: with a size of 5 and an
            // insert at 2, rows 2 to 4 are redrawn. An append at the end skips this.
            if (platformAdapter.data == null || position != platformAdapter.data.size)
                platformAdapter.notifyItemRangeChanged(position, platformAdapter.data.size - position)
        }
    }

    override fun refreshCurrentPosition(item: CustomerFieldBean, currentPosition: Int) {
        val platformAdapter = addPlatFormAdapter.element
        if (platformAdapter != null) {
            // The removal mirrors the insert, and the rows from currentPosition to the end are
            // rebound after it.
            adapter.customAddPlatFromList?.removeAt(currentPosition)
            platformAdapter.notifyItemRemoved(currentPosition)
            if (platformAdapter.data == null || currentPosition != platformAdapter.data.size) {
                platformAdapter.notifyItemRangeChanged(
                    currentPosition,
                    platformAdapter.data.size - currentPosition
                )
            }
        }
    }

    override fun selectChildPos(position: Int) {
        // Forwards the outer row position together with the child position, only if a
        // selectPosition listener is set.
        adapter.selectPosition?.selectPos(holder.layoutPosition, position)
    }


}
