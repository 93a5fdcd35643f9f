package com.teltavia.common_core.bean

/**
 * One mail in a mailbox list. The flags are "0"/"1" strings as the server sends them (mailToDoFlag
 * "1" to do, "2" done); isShowSelectFlag is the row's selection in batch mode.
 */
data class EmailBoxItem(
    var id: String = "",
    var mailBoxTypeId: String = "",
    var boxTypeName: String = "",
    var mailSubject: String = "",
    var mailResumes: String = "",
    var mailSendDate: String = "",
    var customerType: String = "",
    var combineName: String = "",
    var mailReadFlag: String = "",
    var mailToDoFlag: String = "",
    var mailStarFlag: String = "",
    var mailUrgentFlag: String = "",
    var mailAttachmentFlag: String = "",
    var mailAnsweredFlag: String = "",
    var mailForwardedInternallyFlag: String = "",
    var mailInterForwardingFlag: String = "",
    var mailSuccessFlag: String = "",
    var mailTraceFlag: String = "",
    var mailTimeFlag: String = ""
) {
    var isShowSelectFlag: Boolean = false
}
