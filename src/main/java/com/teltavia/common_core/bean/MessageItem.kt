/*
 * Describes one message entry: userIdList, remindContent, createTime, isGongHai and errorContent
 * may be null. isRead and the six String fields from mailId to constactsId are var, so they can be
 * reassigned after construction.
 */
package com.teltavia.common_core.bean

data class MessageItem(
        val id: Int,
        val orgId: Int,
        val userId: Int,
        val userIdList: String?,
        val remindContent: String?,
        val relationObjType: Int,
        val seqId: String,
        val createTime: String?,
        var isRead:Int,
        val isGongHai: String?,
        val errorContent:String?,
        val title:String,
        val type:  String,
        var mailId:String,
        var companyId:String,
        var clueId:String,
        var inquiryId:String,
        var companyName:String,
        var constactsId:String,
)
