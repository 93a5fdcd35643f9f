/*
 * Holds one follow-up plan record: its content, creator, type, timestamps, target, linked
 * customer, contact and inquiry ids, and its pictures and files, kept both as strings and as
 * lists.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * Java serialization of an instance also needs every AppFollowUpFile element to be Serializable;
 * only the first six fields and the last two can be reassigned.
 */
data class FollowUpListData(
    var id: String,//- 计划id
    var followupContent: String,//- 跟进计划内容
    var createUser: String,//- 当前操作者名称
    var createUserId: String,//- 当前操作者id
    var followupType: String,//- 跟进计划类型
    var followUpTypeName: String,//- 跟进计划类型名称
    val createTime: String,
    val updateTime: String,
    val followupTime: String,
    val targetType: String,//- 目标类型
    val targetTypeStr: String,//- 目标类型
    val targetId: String,
    val companyId: String,//- 客户id
    val contactsId: String,//- 联系人id
    val inquiryId: String,//- 询盘id
    val companyName: String,//- 公司名称
    val isPictures: String,//- 图片状态
    val pictures: String,//- 图片集合
    val isAttachment: String,//- 文件状态
    val attachment: String,//- 文件集合
    val appAttachmentList: List<String>,//- 图片集合
    val appAccessoryDtoList: List<AppFollowUpFile>,//- 文件集合
    val headUrl: String,
    val site: String,
    var unclaimedStatus: String,
    var postCount: Int
) : Serializable
