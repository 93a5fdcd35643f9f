/*
 * Carries the customer list's filter choices as a Serializable value, pairing display names with
 * codes or IDs and keeping the selected type, size, region and owner objects; list and object
 * fields stay null until chosen.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

/**
 *Description: 客户筛选字段
 */
data class CustomerFilterBean(var currentPagerCustomerNames: String) : Serializable {
    var countryCityName = ""
    var countryCityCode = ""
    var mainProduct = ""
    var selectRatingBarNumber = ""
    var filterCustomerType = ""
    var customerTypeList: MutableList<PublicAttrBean>? = null
    var regionItemBean: RegionItemBean? = null
    var cityItemType: RegionItemBean? = null
    var sizeOfTheTypeList: MutableList<PublicAttrBean>? = null
    var headIds = ""
    var headSelectFriends: MutableList<Friend>? = null


}
