package com.teltavia.common_core.bean

/**
 * The WhatsApp statistics of one employee, as counts in strings.
 */
data class WhatsAppStatementsBean(
    var userName: String? = null,
    var contactCount: String? = null,
    var newContactCount: String? = null,
    var followUpContactsCount: String? = null,
    var receiveMessageCount: String? = null,
    var sendMessageCount: String? = null
)
