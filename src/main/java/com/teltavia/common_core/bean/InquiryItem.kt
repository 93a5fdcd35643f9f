package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * Only inquiryId is fixed; the rest can change, and data-class equality compares every field,
 * flags and times included.
 */
data class InquiryItem(
    val inquiryId: String,//询盘ID
    var seqNumber: String,//序号
    var followUpId: String,//跟进ID
    var followUp: String,//跟进人
    var companyName: String,//公司名称
    var grouping: String,//分组
    var productCategory: String,//产品类别
    var dynamic: String,//最新动态
    var dynamicType: String,//最新动态类型
    var lastFollowUpTime: String,//最后跟进时间
    var userIdsShow: String,//客户经理ID 多个用逗号分隔
    var userNamesShow: String,//客户经理名称多个用逗号分隔
    var companyId: String,//公司ID
    var isGongHai: String,//是否公海
) : Serializable
