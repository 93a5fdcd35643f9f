/*
 * Routes a send response to isResult with a success action and a failure action, each bound to the
 * activity; a null response does nothing.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult

class SendResultCallback(private val activity: CreateEmailActivity) : (ServiceData<*>?) -> Unit {
    override fun invoke(data: ServiceData<*>?) = onSendResult(data)

    fun onSendResult(data: ServiceData<*>?) {
        data?.isResult(ShowSendSuccessAction(activity), ShowSendFailAction(activity), false)
    }
}
