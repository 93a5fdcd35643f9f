/*
 * Response callback for the clue-field request that only hides the activity's progress indicator.
 * The field list itself is handled elsewhere.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.bean.ClueFieldBean
import com.teltavia.common_core.network.ServiceData

class HideProgressOnResult(private val activity: NewAddClueActivity) :
    Function1<ServiceData<out List<ClueFieldBean>?>?, Unit> {
    fun onResponse(data: ServiceData<out List<ClueFieldBean>?>?) {
        // Runs for any response, including a null one.
        activity.hideProgress()
    }

    override fun invoke(data: ServiceData<out List<ClueFieldBean>?>?) {
        onResponse(data)
    }
}
