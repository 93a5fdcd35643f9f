package com.teltavia.common_core.bean

// 单个邮件快速联系人分页
data class EmailQuickContentEntity(
    val content: MutableList<EmailQuickTextLinkBean>,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val size: Int,
    val sort: Any,
    val totalElements: Int,
    val totalPages: Int
)
