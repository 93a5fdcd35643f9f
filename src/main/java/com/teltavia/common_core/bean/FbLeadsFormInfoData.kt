package com.teltavia.common_core.bean

/**
 * Facebook表单数据
 */
data class FbLeadsFormInfoData(
    val createTime: String,
    val demandKeyDtos: List<LeaveMessage>,
    val fbLeadsDtos: List<LeaveMessage>,
    val status: Int,
    val visitorName: String,
    val visitorId: String,
    var visitorChatCount: String,
    var serverChatCount: String,
    var piwikFlag: String,
    var messageCount: String,
    var inquiryStatus: String,
    var firstVisitTime: String,
    var remark: String,
    var clueId: String,
    var companyId: String,
    var isHighSeas: String,
) {}
