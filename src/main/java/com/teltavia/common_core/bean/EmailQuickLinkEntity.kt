package com.teltavia.common_core.bean

// 多个邮件快速联系人
data class EmailQuickLinkEntity(
    val list: MutableList<EmailQuickTextLinkBean>,
    val total: Int
)
