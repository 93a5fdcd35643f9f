/*
 * Holds one websocket message as an immutable value, with equals, hashCode, toString and copy
 * generated from all fourteen constructor properties.
 */
package com.teltavia.common_core.bean

/**
 * No property is nullable or has a default, so every value must be passed.
 */
data class WebSocketMsg15(
    val WaWebsocketMessageType: Int,
    val avatarJid: String,
    val avatarUrl: String,
    val bePushedMessageType: String,
    val jid: String,
    val leadsAvatarUrl: String,
    val messagePushLogId: String,
    val pushLogId: Int,
    val pushMessageModule: String,
    val pushMessageUrl: String,
    val userId: Int,
    val userIds: List<String>,
    val uuid: String,
    val whatsAppInvokingType: String
)
