package com.teltavia.common_core.bean

import com.teltavia.common_core.network.ws.WsManager
import org.json.JSONObject

/*
 * Messages the app sends on the WhatsApp WebSocket.
 */

/**
 * Sent when the socket opens: the room (chatListId) and the WhatsApp account now shown.
 */
fun pingWhatsApp(): String {
    return JSONObject()
        .put("type", "ping")
        .put("chatListId", WsManager.getCurrentRoomId())
        .put("whatsappAccount", WsManager.getSelectCurrentWhatsAppAccount())
        .toString()
}

/**
 * 回执：tells the server that the pushed message with this messagePushLogId arrived.
 */
fun receiptWhatsAppMsg(messagePushLogId: String): String {
    return JSONObject()
        .put("type", "receipt")
        .put("messagePushLogId", messagePushLogId)
        .toString()
}
