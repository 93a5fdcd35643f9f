/*
 * Completion callback for the batch-claim request; it hides the activity's progress indicator and
 * ignores the received data.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.network.ServiceData

class BatchClaimCompleteHandler(private val activity: ClueInfoActivity) : (ServiceData<*>?) -> Unit {
    override fun invoke(it: ServiceData<*>?) {
        hideProgressOnComplete(it)
    }
    private fun hideProgressOnComplete(it: ServiceData<*>?) {
        activity.hideProgress()
    }
}
