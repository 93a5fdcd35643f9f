package com.teltavia.common_core.bean

/**
 * readFlag defaults to 0 (unread) when omitted. The var fields still count in equals and hashCode,
 * so changing them alters a stored instance's hash.
 */
data class WebSocketMsg3(
    val chatListId: String,
    val chatRecordsId: String,
    val contentQiniuUrl: String,//七牛地址，转发地址
    val deleteFlag: Int,//0否 1是 撤回
    val fromMe: Boolean,//是否发送人
    val fromWaAccount: String,
    val lastChatContent: String,//内容
    val lastReplyTime: Int,
    val leadscloudStatus: Int,//1转leadsCloud
    val messageId: String,
    val readFlag: Int = 0,//0未读 1已读
    val seconds: Int,//视频聊天时长
    val timeStamp: Long,//时间戳
    val toWaAccount: String,
    val type: String,//0文字 1图片 2视频 3语音 4其他
    val unread: Int,//未读消息
    val userBindWaAccount: String,
    val nickName: String,//昵称
    val chatWaName: String,
    var quotedMessage: QuotedMessageEntity,
    var extendedJson: String,
    var chatWaAccount: String
)

/**
 * The chat-list row of a pushed message (for the notification and the chat page).
 */
fun copyMsg3Data(msg3: WebSocketMsg3): WhatsAppContentData {
    val data = WhatsAppContentData(msg3.chatWaAccount ?: "")
    data.id = msg3.chatListId
    data.chatWaName = msg3.chatWaName ?: ""
    data.nickName = msg3.nickName
    data.userBindWaAccount = msg3.userBindWaAccount ?: ""
    data.messageId = msg3.messageId ?: ""
    data.lastChatType = msg3.type ?: ""
    data.lastChatContent = msg3.lastChatContent
    data.lastChatTime = msg3.timeStamp
    data.lastReplyTime = msg3.lastReplyTime.toLong()
    data.fromMe = msg3.fromMe
    data.readFlag = msg3.readFlag
    data.unread = msg3.unread
    data.leadscloudStatus = msg3.leadscloudStatus.toString()
    return data
}
