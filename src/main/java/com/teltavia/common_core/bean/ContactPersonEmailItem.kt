package com.teltavia.common_core.bean

/**
 * A mail exchanged with a contact, or one of its attachments (filePath, fileName, fileType), on the
 * contact's mail page.
 */
data class ContactPersonEmailItem(
    var id: String = "",
    var mailBoxId: String = "",
    var mailSubject: String? = null,
    var mailResumes: String? = null,
    var mailSendDate: String? = null,
    var mailReadFlag: String? = null,
    var mailUrgentFlag: String? = null,
    var mailAttachmentFlag: String? = null,
    var fromOrToFlag: String? = null, //1 发出 2 收到
    var mailOpenTimes: Int = 0,
    var recentOpenTime: String? = null,
    var recentOpenPosition: String? = null,
    var fileName: String? = null,
    var filePath: String? = null,
    var fileType: String = "",
    var fromSubject: String? = null,
    var createTime: String? = null
)
