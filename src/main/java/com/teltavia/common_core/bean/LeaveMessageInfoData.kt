/*
 * Carries one visitor's leave-message summary: visit times, message and chat counts, status,
 * remark and column-key entries.
 */
package com.teltavia.common_core.bean

/**
 * Only the last four properties are var and can be reassigned after construction.
 */
data class LeaveMessageInfoData(
    val editTime: String,
    val fcolumnKeyDtos: List<FcolumnKeyDto>,
    val firstVisitTime: String,
    val messageCount: Int,
    val piwikFlag: String,
    val serverChatCount: String,
    val status: Int,
    val visitorChatCount: String,
    val visitorId: String,
    val visitorName: String,
    val remark: String,
    var clueId: String,
    var companyId: String,
    var inquiryStatus: String,
    var isHighSeas: String,
)
