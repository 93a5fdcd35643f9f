/*
 * Holds one quick-text or link record: its names, content in two forms, URL, status and creator
 * and updater details.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * Serializable, so a whole instance can go through Java serialization; isSelect and isShowType are
 * its only mutable properties.
 */
data class EmailQuickTextLinkBean(
    val createTime: String,
    val createUserId: String,
    val createUserName: String,
    val enterpriseId: String,
    val quickContent: String,
    val quickContentPlainText : String,
    val quickName: String,
    val sort: Any,
    val updateTime: String,
    val updateUserId: Any,
    val updateUserName: Any,
    val id: Int,
    val orgId: Int,
    val linkName: String,
    val linkUrl: String,
    val fromSource: String,
    val status: String,
    val createUser: String,
    // 扩展字段
    var isSelect: Boolean,
    var isShowType: Int,
) : Serializable
