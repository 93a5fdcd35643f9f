package com.teltavia.common_core.bean

//消息类型1对象
data class MessageStyle1Bean(
    val pageNo: Int,
    val list: MutableList<MessageItem>,
    val pageSize: Int,
    val totalSize: Int,
    val totalPageCount: Int
)
