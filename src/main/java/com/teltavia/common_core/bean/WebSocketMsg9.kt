/*
 * Holds the same push fields as WebSocketMsg8, except that participants are plain strings and an
 * integer deleteFlag is added.
 */
package com.teltavia.common_core.bean

/**
 * Equality, hashCode and copy use all twelve non-null fields.
 */
data class WebSocketMsg9(
    val WaWebsocketMessageType: Int,
    val bePushedMessageType: String,
    val chatId: String,
    val deleteFlag: Int,
    val messagePushLogId: String,
    val participants: List<String>,
    val pushLogId: Int,
    val pushMessageModule: String,
    val pushMessageUrl: String,
    val userBindWaAccount: String,
    val userIds: List<String>,
    val whatsAppInvokingType: String
)
