/*
 * Casts an untyped observed save result to a nullable ServiceData and, when non-null, passes it to
 * isResult with a local-dialog action and a server-dialog action as its two branches.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult

/**
 * Handles a save result. Delegates to isResult helper with success/failure branches.
 */
class InitObserverSaveHandler(private val activity: NewAddClueActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        handleSaveResult(value as ServiceData<Any>?)
    }

    private fun handleSaveResult(value: ServiceData<Any>?) {
        value?.let {
            isResult(it, ShowLocalDialogAction(activity, it), ShowServerDialogAction(it, activity), false)
        }
    }
}
