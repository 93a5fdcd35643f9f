/*
 * Callback that hides the activity's progress indicator when a submit response arrives, ignoring
 * its content.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.network.ServiceData

class HideProgressOnSubmit(private val activity: NewAddClueActivity) :
    Function1<ServiceData<out Any?>?, Unit> {
    fun onResponse(data: ServiceData<out Any?>?) {
        activity.hideProgress()
    }

    override fun invoke(data: ServiceData<out Any?>?) {
        onResponse(data)
    }
}
