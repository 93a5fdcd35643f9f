package com.teltavia.common_core.bean

/**
 * Socket message type 25: a message was edited (auto reply); content is its new text.
 */
data class WebSocketMsg25(
    val WaWebsocketMessageType: Int = 25,
    val messagePushLogId: String? = null,
    val chatListId: String? = null,
    val messageId: String? = null,
    val content: String? = null,
    val userBindWaAccount: String? = null
)
