package com.teltavia.module_customer.clue

import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult

/**
 * Handles the repeat check result: saves to the server on success,
 * otherwise shows the repeat tips.
 */
class SaveResultHandler(private val activity: NewAddClueActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A value that is not ServiceData throws ClassCastException; a null value does nothing.
        handleSaveResult(value as ServiceData<Any>?)
    }

    private fun handleSaveResult(value: ServiceData<Any>?) {
        value?.let {
            isResult(it, ToSaveServerAction(activity), ShowRepeatTipsAction(activity, it), false)
        }
    }
}
