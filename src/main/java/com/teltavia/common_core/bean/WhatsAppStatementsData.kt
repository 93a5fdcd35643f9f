package com.teltavia.common_core.bean

/**
 *<p>
 *WhatsApp聊天记录的数据集合，主要作用于WhatsApp聊天的数据类
 *</p>
 */
data class WhatsAppStatementsData(
    var data: MutableList<WhatsAppStatementsBean>,
    var total: Int
)
