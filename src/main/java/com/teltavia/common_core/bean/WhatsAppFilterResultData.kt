package com.teltavia.common_core.bean

/**
 *@describe 带标签查询返回结果的顶层数据
 */
data class WhatsAppFilterResultData(
    val content: List<WhatsAppFilterResultEntity>?,
    val labelNumber: List<LabelNumber>
)
