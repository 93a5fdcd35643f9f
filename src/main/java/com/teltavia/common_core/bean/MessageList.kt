package com.teltavia.common_core.bean

//消息对象
data class MessageList(
    val id: Int,
    val orgId: Int,
    val userId: Int,
    val userIdList: String?,
    val remindContent: String?,
    val relationObjType: Int,
    val seqId: String,
    val createTime: String?,
    var isRead: Int,
    val isGongHai: String?,
    val errorContent: String?,
    val title: String,
    val type: String
)
