package com.teltavia.module_customer.clue

/**
 * Hands the activity's current mList to the adapter, replacing the adapter's data.
 */
class SetAdapterMyList(private val activity: NewAddClueActivity) : Function0<Unit> {
    override fun invoke() {
        activity.addClueAdapter?.setNewInstance(activity.mList)
    }
}
