/*
 * Ignores the ServiceData it receives, which may be null, and only hides the activity's progress
 * indicator.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.network.ServiceData

class HideProgressAction(private val activity: EmailInfoActivity) : (ServiceData<*>?) -> Unit {
    override fun invoke(data: ServiceData<*>?) {
        activity.hideProgress()
    }
}
