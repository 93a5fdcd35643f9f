package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * One WhatsApp chat session (a row of the chat list). Serializable, since the chat page receives it
 * whole in its bundle ("currentItem").
 */
data class WhatsAppContentData(
    var chatWaAccount: String = ""
) : Serializable {
    var id: String? = null //会话 chatListId
    var chatWaName: String = ""
    var chatWaAvatar: String = ""
    var nickName: String? = null
    var remark: String? = null
    var userBindWaAccount: String = ""
    var shield: String = "0" //1 已屏蔽
    var unread: Int = 0
    var readFlag: Int = 0
    var fromMe: Boolean = false
    var messageId: String = ""
    var lastChatType: String = "" //0文字 1图片 2视频 3语音 4其他
    var lastChatContent: String? = null
    var lastChatTime: Long = 0
    var lastReplyTime: Long = 0
    var leadscloudStatus: String = "" //1转客户 2转线索
    var whatsAppAccountType: String = ""
    var recordListRefreshTime: Long = 0
    var editTextStr: String? = null //未发送的输入内容
}
