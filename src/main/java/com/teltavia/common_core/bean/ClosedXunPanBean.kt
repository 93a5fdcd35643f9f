/*
 * Serializable close record; only orgId takes part in data class equality.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

data class ClosedXunPanBean(
    var orgId: Int? = 0
):Serializable{
    val closeReason: String? = null
    val closeReasonDetail: String? = null
    val followup: String? = null
    val id: Int?=null
    val operateIp: String? = null
    val operateUser: String? = null
    val inquiryId:Int?=0
    val operateTime:Long?=0
    /**
     * Defaults run in declaration order, so these three ids start at inquiryId's 0.
     */
    val operateUserId:Int?=inquiryId
    val followupId:Int?=operateUserId
    val closeReasonId:Int?=followupId
}
