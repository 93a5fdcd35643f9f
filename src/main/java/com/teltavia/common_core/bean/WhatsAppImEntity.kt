package com.teltavia.common_core.bean

/**
 * One WhatsApp chat message. The fields after the server's ones are kept on the client only
 * (formatted text, translation, audio duration).
 */
data class WhatsAppImEntity(
    var content: String? = null
) {
    var messageId: String? = null
    var type: String? = null //1文字 2图片 3文件 4视频 5语音 6卡片 9模板消息
    var contentQiniuUrl: String? = null
    var extendedJson: String? = null
    var fromMe: Boolean = false
    var fromWaAccount: String? = null
    var fromWaName: String? = null
    var fromWaAvatar: String? = null
    var toWaAccount: String? = null
    var userBindWaAccount: String? = null
    var userId: String? = null
    var remark: String? = null
    var readFlag: Int = 0
    var deleteFlag: Int = 0 //2删除 3撤回 4重新编辑
    var timeStamp: Long = 0
    var leadscloudStatus: Int = 0 //1客户 2线索
    var quotedMessage: QuotedMessageEntity? = null
    var translationContent: String? = null

    @Transient
    var filterContentSpannable: CharSequence? = null
    @Transient
    var filterFileAttachmentDescSpannable: CharSequence? = null
    var superAdminUnder: Boolean = false
    val isSuperAdminUnder: Boolean get() = superAdminUnder
    var duration: Int = 0 //语音时长
    var isDownLoadVideo: Boolean = false
    var isThreadStart: Boolean = false
}
