/*
 * Stores count and rates as strings, with mutable jump defaulting to false and status to 1.
 */
package com.teltavia.common_core.bean

data class BriefReportItem(
    val count: String,
    val rate: String,
    val flag: Int,
    val doubleRate: String,
    val relationObjType:Int,
    val briefName:String,
    var jump : Boolean = false		,//是否跳转
    var status: Int = 1
)
