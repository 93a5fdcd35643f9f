/*
 * Holds one company recheck record; every field, including ids and dates, is a non-null String.
 */
package com.teltavia.common_core.bean

data class CompanyRecheckingData(
    val highLight: String,
    val id: String,
    val rightUser: String,
    val createTime: String,
    val createDate: String,
    val rightUserIds: String,
    val companyName: String,
    val companyId: String
)
