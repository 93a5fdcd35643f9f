/*
 * Pairs an integer user id with a full name; both reassignable.
 */
package com.teltavia.common_core.bean

data class HeadUserInfo(var userId:Int,var fullname:String)
