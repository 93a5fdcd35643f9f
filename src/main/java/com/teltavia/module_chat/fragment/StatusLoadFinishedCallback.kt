/*
 * Runs when the customer-status request finishes and only hides the fragment's progress indicator.
 * It never reads the response, so success, failure and null behave the same.
 */
package com.teltavia.module_chat.fragment

import com.teltavia.common_core.bean.WhatsAppCustomerStatus
import com.teltavia.common_core.network.ServiceData

class StatusLoadFinishedCallback(private val fragment: WhatsAppChatFragment) : (ServiceData<List<WhatsAppCustomerStatus>>?) -> Unit {

    override fun invoke(requestFinished: ServiceData<List<WhatsAppCustomerStatus>>?) {
        handleStatusResponse(requestFinished)
    }

    private fun handleStatusResponse(data: ServiceData<List<WhatsAppCustomerStatus>>?) {
        fragment.hideProgress()
    }
}
