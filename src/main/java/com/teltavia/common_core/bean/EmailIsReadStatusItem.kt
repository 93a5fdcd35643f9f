package com.teltavia.common_core.bean

/**
 * All five fields are non-null Strings, so each must be supplied.
 */
data class EmailIsReadStatusItem(
    // 文件夹名称
    var name: String,
    // 系统id
    var customId: String,
    // 操作类型：更新已读 updateRead
    var operateType: String,
    // 更新目标对象信件状态
    var flag: String,
    // 文件夹id originalMailBoxTypeId
    var originalMailBoxTypeId: String
)
