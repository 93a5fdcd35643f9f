package com.teltavia.common_core.bean

/**
 * 邮件追踪，打开记录
 */
data class EmailTraceRecordItem(
    val id: String,
    val mailBoxId:String,
    val openIp: String,  //打开ip
    val openTime: String, //打开时间
    val openPosition: String,//打开位置
    val orgId: String,
    val userAgent: String //浏览器
)
