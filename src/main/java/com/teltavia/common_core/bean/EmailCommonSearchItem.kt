package com.teltavia.common_core.bean

/**
 * 常用筛选项：a saved search of the customer, clue, inquiry and follow-up lists, with its sub
 * searches. searchType / listType say which list it opens; searchContent is its query.
 */
data class EmailCommonSearchItem(
    var id: String = "",
    var searchName: String = "",
    var searchType: String = "",
    var searchContent: String = "",
    var listType: String = "",
    var userId: String? = null,
    var subUserOptTypeValue: String? = null,
    var subUserOptTypeName: String? = null,
    var subUserOptTypeBeforeValue: String? = null,
    var subUserOptTypeBeforeName: String? = null,
    var departmentOptTypeValue: String? = null,
    var departmentOptTypeName: String? = null,
    var subCommonSearch: List<EmailCommonSearchItem>? = null
)
