package com.teltavia.common_core.bean

/**
 * 表单key列表
 */
data class FcolumnKeyDto(
    val leaveMessage: List<LeaveMessage>
) {}
