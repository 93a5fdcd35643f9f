/*
 * Holds one email template's metadata, HTML content and attachments as a Java-serializable value,
 * plus a mutable selection flag.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * Only isSelected is mutable; because it sits in the constructor, toggling it changes equals and
 * hashCode, and serializing fails unless every MailAttachment is serializable too.
 */
data class EmailTemplateItem(val id: String, val templateName: String, val templateClassificationId: String, val templateTitle: String, val orgId: String, val createUserId: String, val createUserName: String, val createTime: String, val updateTime: String, val updateUserId: String, val updateUserName: String, val deleteFlag: String, val attachmentFlag: String, val type: String, val contentImgUrl: String, val attachmentList: MutableList<MailAttachment>, val contentHtml: String, var isSelected:Boolean = false) : Serializable
