package com.teltavia.common_core.bean

/**
 * Whether a WhatsApp contact is already a customer or a clue.
 */
data class WhatsAppCustomerStatus(
    var contactWaAccount: String = "",
    var leadscloudStatus: Int = 0 //1客户 2线索
)
