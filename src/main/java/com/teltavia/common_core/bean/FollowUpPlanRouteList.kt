/*
 * Pairs a count with a list of route line entries.
 */
package com.teltavia.common_core.bean

data class FollowUpPlanRouteList(var count:Int,val list:List<LocationRouteLineData>)
