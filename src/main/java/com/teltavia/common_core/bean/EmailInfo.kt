package com.teltavia.common_core.bean

/**
 * The details of one mail: headers (sender, to, cc), body, attachments, flags and open / internal
 * forwarding information.
 */
data class EmailInfo(
    var id: String = "",
    var subject: String = "",
    var content: String = "",
    var sendTime: String = "",
    var accountId: String? = null,
    var mailBoxTypeId: String = "",
    val sendHeadInfo: List<SendHeadInfo>? = null,
    var toHeadInfo: List<SendHeadInfo>? = null,
    var ccHeadInfo: List<SendHeadInfo>? = null,
    var mailAttachmentList: List<MailAttachment>? = null,
    var attachmentCount: Int = 0,
    var mailReadFlag: String = "",
    var mailToDoFlag: Int = 0, //1 待办 2 已完成
    var mailStarFlag: String = "",
    var mailUrgentFlag: String = "",
    var mailTraceFlag: String = "",
    var mailSuccessFlag: String = "",
    var mailSendErrorMsg: String? = null,
    var mergerFlag: String = "",
    var fromOrToFlag: String? = null,
    var mailOpenTimes: Int = 0,
    var recentOpenTime: String? = null,
    var recentOpenPosition: String? = null,
    var mailInterForwardingFlag: Int = 0,
    var forwardRemark: String = "",
    var mailForwardedInternallyFlag: Int = 0,
    var mailForwardedInternallyStatus: Int = 0 //0 全部成功 1 全部失败 2 部分成功
)
