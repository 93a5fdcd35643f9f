/*
 * Holds one signature record with its content, owning enterprise, and creator and updater details.
 */
package com.teltavia.common_core.bean

/**
 * Only updateTime and the two flag fields are var, so all other fields stay fixed once
 * constructed.
 */
data class EmailSignEntity(
    val id: String,
    val enterpriseId: String,
    val signName: String,
    val signContent: String,
    val createUserId: String,
    val createUserName: String,
    val createTime: String,
    val updateUserId: String,
    val updateUserName: String,
    var updateTime: String,
    var mailReceiptFlag: Int,
    var mailTraceFlag: Int
)
