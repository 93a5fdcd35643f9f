package com.teltavia.common_core.bean

/**
 * 留言列表main
 */
data class LeaveMessageData(
    val list: List<LeaveMessageItem>,
    val total: Int
)
