package com.teltavia.common_core.bean

/**
 * 名片：the business card of the logged-in employee; companyName is the organisation shown on it.
 */
data class BusinessCardBean(
    var companyName: String? = null
)
