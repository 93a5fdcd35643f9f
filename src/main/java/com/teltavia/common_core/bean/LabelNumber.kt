package com.teltavia.common_core.bean

//标签数量
data class LabelNumber(
    val groupNumber: Int,
    val labelNumber: Int,
    val linkmanNumber: Int,
    val messageNumber: Int,
    val remarkNumber: Int
)
