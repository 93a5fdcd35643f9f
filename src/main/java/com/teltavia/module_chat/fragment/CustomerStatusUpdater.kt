/*
 * Copies each received customer status onto the matching participant in the fragment's
 * groupContactMap, keyed by contactWaAccount, and then asks the fragment to refresh.
 */
package com.teltavia.module_chat.fragment

import com.teltavia.common_core.bean.WhatsAppCustomerStatus

class CustomerStatusUpdater(private val fragment: WhatsAppChatFragment) : (List<WhatsAppCustomerStatus>?) -> Unit {

    override fun invoke(statusList: List<WhatsAppCustomerStatus>?) {
        handleStatusList(statusList)
    }

    private fun handleStatusList(statusList: List<WhatsAppCustomerStatus>?) {
        // A null list skips the copying, but refreshData still runs.
        statusList?.forEach {
            if (fragment.groupContactMap.containsKey(it.contactWaAccount)) {
                fragment.groupContactMap[it.contactWaAccount]?.leadscloudStatus = it.leadscloudStatus
            }
        }
        fragment.refreshData()
    }
}
