package com.teltavia.module_customer.clue

/**
 * Updates business state in adapter when value changes.
 */
class BusinessStateHandler(private val activity: NewAddClueActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        updateBusinessState(value as Boolean?)
    }

    private fun updateBusinessState(value: Boolean?) {
        // A null value turns businessState off rather than keeping the previous state.
        activity.addClueAdapter?.setBusinessState(value ?: false)
    }
}
