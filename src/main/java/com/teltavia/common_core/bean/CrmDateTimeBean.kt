package com.teltavia.common_core.bean

//天 开始时间结束时间
data class CrmDateTimeBean(
    var yearMonthDay: String,
    var startData: String,
    var endData: String
)
