package com.teltavia.common_core.bean

/**
 * Socket message type 14: the labels of a contact changed.
 */
data class WebSocketMsg14(
    val WaWebsocketMessageType: Int = 14,
    val messagePushLogId: String? = null,
    val userBindWaAccount: String? = null,
    val contactUserLabelList: List<WhatsAppLabelBean>? = null
)
