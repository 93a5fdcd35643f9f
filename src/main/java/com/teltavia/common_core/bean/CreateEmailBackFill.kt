/*
 * Groups one email's fields: sender, To/Cc/Bcc addresses with parallel EmailPerson lists, subject,
 * body, mailbox id, flags and attachments.
 */
package com.teltavia.common_core.bean

/**
 * Only content is var; attachmentCount is passed in, not computed from mailAttachmentList.
 */
data class CreateEmailBackFill(
    val from: String,
    val recipientsTo: List<String>,
    val recipientsCc: List<String>,
    val recipientsBcc: List<String>,
    val recipientsToCrmInfo: List<EmailPerson>,
    val recipientsCcCrmInfo: List<EmailPerson>,
    val recipientsBccCrmInfo: List<EmailPerson>,
    val subject: String,
    var content: String,
    val mailBoxId: String,
    val mailUrgentFlag: Int,
    val mailTraceFlag: Int,
    val mailReceiptFlag: Int,
    val mailAttachmentList: List<MailAttachment>,
    val attachmentCount: Int
)
