package com.teltavia.common_core.bean

/**
 * A remark changed on the chat page, sent to the chat list by event.
 */
data class WhatsAppChangeRemarkData(
    var chatWaAccount: String = "",
    var remark: String = "",
    var unread: Int = 0
)
