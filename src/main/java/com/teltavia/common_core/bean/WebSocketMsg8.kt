/*
 * Holds a pushed message's chat, log, module and user targets as one read-only value, with
 * participants kept as Participant objects.
 */
package com.teltavia.common_core.bean

/**
 * Equality, hashCode and copy use all eleven non-null fields.
 */
data class WebSocketMsg8(
    val WaWebsocketMessageType: Int,
    val bePushedMessageType: String,
    val chatId: String,
    val messagePushLogId: String,
    val participants: List<Participant>,
    val pushLogId: Int,
    val pushMessageModule: String,
    val pushMessageUrl: String,
    val userBindWaAccount: String,
    val userIds: List<String>,
    val whatsAppInvokingType: String
)
