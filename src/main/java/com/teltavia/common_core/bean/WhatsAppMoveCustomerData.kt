package com.teltavia.common_core.bean

/**
 * The clues and customers (inquiries) that share a WhatsApp account.
 */
data class WhatsAppMoveCustomerData(
    var clue: List<WhatsAppMoveContentItem>? = null,
    var inquiry: List<WhatsAppMoveContentItem>? = null
)
