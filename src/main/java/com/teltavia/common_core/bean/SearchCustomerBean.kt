/*
 * Immutable record of one customer search hit, with highlight data and manager ids.
 */
package com.teltavia.common_core.bean

data class SearchCustomerBean(
    val highLight: HeightLight,
    val id: String,
    val companyName: String,
    val companyManagerId: List<String>,
    val companyManager: String,
    val createTime: String,
    val orgId: String,
)
