/*
 * Holds one company's follow-up counts, reach, main inquiry status and user names.
 */
package com.teltavia.common_core.bean

data class CustomerFollowupItem(val companyId: Int, val companyName: String, val customerReach: Int, val followupCount: Int,
                           val mainInquiryFollowupStatus: String, val userNames: String)
