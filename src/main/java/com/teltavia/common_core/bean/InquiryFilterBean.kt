/*
 * Carries an inquiry filter's choices as one mutable Serializable object; each picked dimension
 * keeps a nullable list of items next to a String of names, and the rest are Strings defaulting to
 * empty.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * Only headName is in the constructor, so the generated equals, hashCode, toString and copy use
 * just it and ignore every body field.
 */
data class InquiryFilterBean(
    var headName: String
) : Serializable {
    /**
     * 负责人选择
     * */
    var headSelectFriends: List<Friend>? = null

    /**
     * 子负责人的ID
     * */
    var subUserIds: String = ""

    /**
     * 品类选择
     * */
    var productCategoryTypeList: List<PublicAttrBean>? = null
    var productCategoryTypeNames: String = ""

    /**
     * 跟进状态
     * */
    var followupList: List<PublicAttrBean>? = null
    var followupNames: String = ""

    /**
     * 客户等级
     * */
    var inquiryLevelList: List<PublicAttrBean>? = null
    var inquiryLevelNames: String = ""

    /**
     * 客户标签
     * */
    var labelList: List<PublicAttrBean>? = null
    var labelNames: String = ""

    /**
     * 产品名称
     * */
    var productNames: String = ""

    /**
     * 来源途径
     * */
    var sourcewayList: List<PublicAttrBean>? = null
    var sourcewayNames: String = ""

    /**
     * 来源渠道
     * */
    var sourcesList: List<PublicAttrBean>? = null
    var sourcesNames: String = ""

    /**
     * 筛选时间
     * */
    var startDateTime: String = ""
    var endDateTime: String = ""

    /**
     * 筛选客户类型
     * */
    var filterCustomerType: String = ""
}
