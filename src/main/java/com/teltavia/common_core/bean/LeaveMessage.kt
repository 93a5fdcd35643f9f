package com.teltavia.common_core.bean

/**
 * 留言自定义类别
 */
data class LeaveMessage(
    val key:String,
    val value:String,
    /**
     * 自定义名称
     */
    var customName:String,
    /**
     * 是否是当前列表的第一行值
     */
    var isFirst:Boolean,
)
