/*
 * Plain data class grouping CustomerFieldBean lists per section with inquiry details and contacts;
 * equals, hashCode, copy and toString cover every constructor property.
 */
package com.teltavia.common_core.bean

/**
 * Only saleId has a default, so callers must pass every other argument, including the non-null
 * lists and strings.
 */
data class CustomerBottomBean (
    var basiFieldShow:List<CustomerFieldBean>,
    var systemFieldShow:List<CustomerFieldBean>,
    val inquiry:List<CustomerFieldBean>,
    val company:List<CustomerFieldBean>,
    val contacts:List<CustomerFieldBean>,
    var appContactInfoDto: ContactTopInfo,//联系人所在公司信息
    var principal: String,//	负责人
    val sourceWay: String,//	询盘方式
    var appAttrDtoList: List<ModifyFollowStatusBean>,//	询盘跟进状态列表
    val rightUserInquiryName: String,//	原负责人
    val seqNumber: String,//	询盘序列
    val inquiryStatus: String,//	询盘状态
    val productCategory: String,//	品类
    var sourceChannel: String,//	来源方式
    var saleId: String = "",
    var contactsInfo:ArrayList<ContactsInfoItem>
)
