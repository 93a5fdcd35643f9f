/*
 * Receives the save-draft response and gives isResult a success action bound to that response and
 * the activity, plus the shared failure toast.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult

class SaveDraftResultCallback(private val activity: CreateEmailActivity) : (ServiceData<String>?) -> Unit {
    override fun invoke(data: ServiceData<String>?) = onDraftSaved(data)

    fun onDraftSaved(data: ServiceData<String>?) {
        // A null response triggers neither action.
        data?.isResult(SaveDraftSuccessAction(activity, data), SaveDraftFailAction, false)
    }
}
