package com.teltavia.common_core.bean

//维护head参数数据类
data class SendHeadInfo(
    val customerType: Int,
    val mailNo: String,
    val nikeName: String,
    var companyId: String,
    var clueId: String
)
