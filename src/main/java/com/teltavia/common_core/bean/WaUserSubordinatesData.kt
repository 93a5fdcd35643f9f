/*
 * Holds one subordinate record's profile, login and audit fields as read-only properties; every
 * property is a non-null String except loginStatus, an Int.
 */
package com.teltavia.common_core.bean

data class WaUserSubordinatesData(
    val createTime: String,
    val id: String,
    val lastestLoginServer: String,
    val lastestLoginTime: String,
    val loginStatus: Int,
    val orgId: String,
    val tag: String,
    val updateTime: String,
    val updateUserId: String,
    val userId: String,
    val uuid: String,
    val version: String,
    val whatsappAccount: String,
    val whatsappAvatar: String,
    val whatsappAvatarUpdateTime: String,
    val whatsappName: String
)
