/*
 * Save-flow callback that only hides the activity's progress indicator when the bottom-field
 * response arrives, whatever that response holds.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.network.ServiceData

class HideLoadingOnBottomData(private val activity: NewAddClueActivity) :
    Function1<ServiceData<CustomerBottomBean?>?, Unit> {
    fun onResponse(data: ServiceData<CustomerBottomBean?>?) {
        // The response is not inspected, so progress is hidden on null data as well.
        activity.hideProgress()
    }

    override fun invoke(data: ServiceData<CustomerBottomBean?>?) {
        onResponse(data)
    }
}
