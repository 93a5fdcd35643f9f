package com.teltavia.common_core.bean

/**
 * 机构-留言自定义item
 */
data class LeaveMessageChildItem(
    var key: String,
    var value: String
)
