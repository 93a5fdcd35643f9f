/*
 * Holds another websocket message shape as an immutable value, with equals, hashCode, toString and
 * copy built from its twelve properties.
 */
package com.teltavia.common_core.bean

/**
 * userIds is typed as a read-only List, so this class offers no way to change it.
 */
data class WebSocketMsg18(
    val WaWebsocketMessageType: Int,
    val bePushedMessageType: String,
    val chatWaAccount: String,
    val deleteFlag: Int,
    val messageId: String,
    val messagePushLogId: String,
    val pushLogId: Int,
    val pushMessageModule: String,
    val pushMessageUrl: String,
    val userBindWaAccount: String,
    val userIds: List<String>,
    val whatsAppInvokingType: String
)
