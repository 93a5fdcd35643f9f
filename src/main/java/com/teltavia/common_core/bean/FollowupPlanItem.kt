/*
 * Holds one follow-up plan record as plain fields, with the plan status as an Int and every other
 * field as a String.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * Serializable lets instances go through Java serialization; customer status, content, name and
 * number are var so they can be edited in place.
 */
data class FollowupPlanItem(
   val createTime: String,
   val createUser: String,
   val createUserId: String,
   val customersIds: String,
   val followupCustomerId: String,
   var followupCustomerStatus: String,
   var followupPlanContent: String,
   val followupPlanEndTime: String,
   val followupPlanId: String,
   var followupPlanName: String,
   var followupPlanNumber: String,
   val followupPlanStartTime:String ,
   val followupPlanStatus: Int,
   val id: String,
   val isDelete: String,
   val operator: String,
   val operatorId: String,
   val operatorIds: String,
   val orgId: String,
   val updateUserId: String
) : Serializable
