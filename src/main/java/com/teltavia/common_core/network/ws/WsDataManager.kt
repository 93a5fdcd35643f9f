/*
 * Parses one text frame from the socket into a (code, payload) pair for dispatch. It first reports
 * any messagePushLogId through the callback. It then reads either a login status field or a
 * message type field, depending on whether WaWebsocketMessageType is present. Known login states
 * map to LOGIN_STATUS_CODE; listed message types map to their own number, with a JSONObject or the
 * raw text as payload. Any other value yields SERVER_ERROR with a fixed message, and malformed
 * JSON or a missing required key throws JSONException to the caller.
 */
package com.teltavia.common_core.network.ws

import android.text.TextUtils
import org.json.JSONObject

/**
 * @Description  消息分发处理
 */

object WsDataManager {
    //成功code
    const val CODE_SUCCESS = 100

    private const val ERROR_SERVER_MSG = "服务器数据异常"

    //登录过期
    const val SERVER_ERROR = -111
    const val LOGIN_STATUS_CODE = -100

    /**
     * The id callback runs before classification, so a receipt is sent even when the frame later
     * maps to SERVER_ERROR or throws on a missing field.
     */
    fun parseSocketData(jsonString: String, pushIdBlock: (String) -> Unit): Pair<Int, Any> {
        val jsonObject = JSONObject(jsonString)
        val messageType = jsonObject.has("WaWebsocketMessageType")

        val messagePushLogId = jsonObject.has("messagePushLogId")
        if (messagePushLogId) {
            val longId = jsonObject.getString("messagePushLogId")
            if (!TextUtils.isEmpty(longId) && longId != null) {
                pushIdBlock.invoke(longId)
            }
        }
        //1、登录过期
        if (!messageType) {
            // getString throws when the key is absent, so a frame with neither a type nor a login
            // field raises JSONException instead of returning SERVER_ERROR.
            val loginCode = jsonObject.getString("whatsAppAccountLoginStatus")
            if (loginCode != null) {
                when (loginCode) {
                    "1" -> {
                        //账号已在另一台设备登录，"当前账号已在另一台设备登录(1000002)"
                        return Pair(LOGIN_STATUS_CODE, jsonString)
                    }
                    "2" -> {
                        //账号已过期 "账号已过期(1000003)"
                        return Pair(LOGIN_STATUS_CODE, jsonString)
                    }
                    "3" -> {//登录过期 "登录过期(1000004)"
                        // Every login status returns the whole frame text as its payload, while
                        // message types 1 and 2 below return only the type string.
                        return Pair(LOGIN_STATUS_CODE, jsonString)
                    }
                }
            }
        }else{
            val messageType = jsonObject.getString("WaWebsocketMessageType")
            if (messageType != null) {
                when (messageType) {
                    "1" -> {
                        //账号已在另一台设备登录，"当前账号已在另一台设备登录(1000002)"
                        return Pair(LOGIN_STATUS_CODE, messageType)
                    }
                    "2" -> {
                        //账号已过期 "账号已过期(1000003)"
                        return Pair(LOGIN_STATUS_CODE, messageType)
                    }
                    "3" -> {
                        //账号登录条件 针对此账号的WebSocket连接条件发生变化，请刷新重连WebSocket
                        val pairData = jsonObject.getJSONObject("whatsappAccountWebsocketCondition")
                        // Example: type "5" yields Pair(5, the messageStatus object); toInt cannot
                        // fail here because only the listed numeric strings reach it.
                        return Pair(messageType.toInt(), pairData)
                    }
                    "5" -> {
                        //消息已送达
                        val pairData = jsonObject.getJSONObject("messageStatus")
                        return Pair(messageType.toInt(),pairData)
                    }
                    "7" -> {
                        //消息已接收
                        return Pair(messageType.toInt(),jsonString)
                    }
                    "8" -> {
                        //通知账号数据更新
                        return Pair(messageType.toInt(), jsonString)
                    }
                    "9" -> {
                        //通知房间数据更新
                        return Pair(messageType.toInt(), jsonString)
                    }
                    "14" -> {
                        //添加好友消息已送达
                        return Pair(messageType.toInt(), jsonString)
                    }
                    "15" -> {
                        //发送表情或者标签消息进入等待发送队列
                        return Pair(messageType.toInt(), jsonString)
                    }
                    "18" -> {
                        //WhatsApp账号撤回
                        return Pair(messageType.toInt(), jsonString)
                    }
                    "25" -> {
                        //移动端收到wa消息，自动回复常用语
                        return Pair(messageType.toInt(), jsonString)
                    }
                    else -> {
                        //其他全部当作异常
                        return Pair(SERVER_ERROR, ERROR_SERVER_MSG)
                    }
                }
            }
        }
        // Reached when the login status is something other than "1", "2" or "3".
        return Pair(SERVER_ERROR, ERROR_SERVER_MSG)
    }
}
