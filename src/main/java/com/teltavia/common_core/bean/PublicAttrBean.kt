package com.teltavia.common_core.bean

import java.io.Serializable

data class PublicAttrBean(
    val name: String = "",
    val en: String = "",
    val code: String = "",  //货币类型专用字段
    val symbol: String = "",
    var attrId: Int = 0,
    var attrName: String = ""
) : Serializable {

    //绑定字段用，勿删
    var value: String? = null
    /**
     * Properties declared in the body are left out of equals, hashCode, toString and copy.
     */
    var attachmentStatus: Int = 0
    var attrValue: String? = null
    var transactionStatus: Int = 0
    var colMinLength: Int = 0 //图片最少几个
    var picturesStatus: Int = 0
    var positionPunch: String? = null      //是否布点
    var createTime: String? = null
    var key: String? = null
    var isAvailable: Int? = 0
    var order: String? = null
    var isCustomSelect = false
    // Kotlin callers also write it without the is prefix.
    var customSelect: Boolean
        @JvmName("customSelect") get() = isCustomSelect
        @JvmName("customSelect") set(value) {
            isCustomSelect = value
        }


    //工具类字段 无业务含义
    var customerName: String = ""
        get() {

            // Returns "name(code)" only when both are non-empty, e.g. name "Dollar" and code "USD"
            // give "Dollar(USD)"; otherwise attrName.
            return if (name.isNotEmpty() && code.isNotEmpty()) {
                "$name($code)"
            } else {

                attrName

            }

        }

    // 自建物业字段 勿删
    var ifCommon: Int? = 0  //是否是可选   1：常用  0：不是常用
    var typeId: Int? = 0    //类型  1.业主  2.担保/第三方  3.抵押人

    var sort: Int? = 0    // 排序

    //产权字段 勿删
    var orgId: Int? = 0 //资产id
    var defaultMark: Int? = 0 //是否默认
    var siteScope: String? = "" //区域


}
