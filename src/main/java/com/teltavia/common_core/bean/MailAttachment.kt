/*
 * Holds metadata for one mail attachment, linking a stored file to its mailbox, organization and
 * audit details.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * All fields, even size, order and times, are non-null Strings, and Serializable lets an instance
 * be passed whole.
 */
data class MailAttachment(

	val id: String,
	val mailBoxId: String,
	val filePath: String,
	val fileName: String,
	val fileSize: String,
	val fileOrder: String,
	val fileType: String,
	val mailBoxUid: String,
	val emailAddress: String,
	val mailBoxTypeId: String,
	val deleteFlag: String,
	val fileState: String,
	val mailBoxTemplateId: String,
	val orgId: String,
	val createUserId: String,
	val createUserName: String,
	val updateUserId: String,
	val createTime: String,
	val updateTime: String,
	val updateUserName: String
) : Serializable
