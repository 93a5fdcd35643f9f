package com.teltavia.common_core.bean

/**
 * 转发至联系人数据模型
 */
data class ForwardToUserData(
    var targetUserId: Int?,
    var fullname: String?
)
