/*
 * One distribution tab of count and rate per type, with mutable selection state.
 */
package com.teltavia.common_core.bean

data class ClueAndInquiryDistribution(
    val type: Int,
    val typeValue: String,
    val count: Int,
    val rate: String,
    var isSelect:Boolean,//是否选中改选项卡
    var currentSelectStr:String,//当前选中状态
){}
