/*
 * Ignores the given service response and hides the fragment's progress through the no-argument
 * hideProgress call.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.network.ServiceData

class MoveHideProgressObserver(private val fragment: EmailChildFragment) : (ServiceData<*>?) -> Unit {
    override fun invoke(p1: ServiceData<*>?) {
        fragment.hideProgress()
    }
}
