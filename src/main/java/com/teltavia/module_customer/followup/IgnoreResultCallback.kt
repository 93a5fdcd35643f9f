/*
 * Accepts a service result and discards it; the companion holds one shared, stateless instance.
 */
package com.teltavia.module_customer.followup

import com.teltavia.common_core.network.ServiceData

class IgnoreResultCallback : (ServiceData<MutableList<*>>?) -> Unit {
    override fun invoke(res: ServiceData<MutableList<*>>?) {
        onServiceData(res)
    }

    fun onServiceData(res: ServiceData<MutableList<*>>?) {
    }

    companion object {
        val instance: IgnoreResultCallback = IgnoreResultCallback()
    }
}
