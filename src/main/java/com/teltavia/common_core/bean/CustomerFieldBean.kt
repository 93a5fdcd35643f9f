/*
 * Holds one customer data field for a multi-type list and works out its row layout code from the
 * field's mode, storage name and column type. The adapter reads itemType, so isShowEditType,
 * storageName, colType and isOnlyRead should be set before the list binds. The three alias
 * properties read and write the same backing fields as their is-prefixed twins, so either name can
 * be used. Reading itemType can also clear values for read-only transaction fields.
 */
package com.teltavia.common_core.bean

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia

/**
 *Description: 数据字段
 */
data class CustomerFieldBean(var customName: String) : MultiItemEntity {
    /**
     * Mode 0 maps colType alone, while mode 1 checks storageName first and then colType, which has
     * extra types. For example, storageName "relatedContacts" in mode 1 gives 10 whatever colType
     * is.
     */
    override val itemType: Int get() { //数据扩展类型转换
        if (isShowEditType == 0) {
            // A null colType becomes an empty string and falls to the default 1.
            return when (colType?:"") {
                "text" ->  1
                "textarea" -> 2
                "date" ->   1
                "select" ->  1
                "selectMultiple" ->  1
                "switchButton" ->  1
                "label" ->  1
                "birthday" ->  1
                "date+time" ->  1
                "starLevel" ->  4
                "gender" ->  1
                "email" ->  1
                "followUp" ->  1
                "transactionInfo" ->  2
                "phone" ->   11
                "socialNetworkingPlatform" -> 12
                "picture" -> 101
                else -> {
                    1
                }
            }
        }

        if (isShowEditType == 1) {
            // These names return before colType is checked, so "nickName" with colType "picture"
            // gives 1, not 101.
            when (storageName) {
                "instagram", "nickName", "productCategory", "whatsApp", "countryArea"
                -> return 1
                "inquiryMarker" -> return 1
                "customer_head" -> return 1
                "relatedContacts" -> return 10
                "estimatedInquiryAmount" -> return 1
            }
            if (TextUtils.equals(storageName, "transactionMoney")
                || TextUtils.equals(
                    storageName,
                    "transactionTime"
                )
            ) { // 交易信息不修改时,默认为空字符串
                // This getter changes state: each read on a read-only transaction field blanks
                // values.
                if (isOnlyRead == 1) values = ""
                return 1
            }
            // Only this mode maps inquiryScore to 3, companyName to 102 and point to 103; in mode
            // 0 these give 1.
            return when (colType) {
                "text" -> 1
                "textarea" -> 2
                "date" ->   1
                "select" ->  1
                "selectMultiple" ->  1
                "switchButton" ->  1
                "label" ->  1
                "birthday" ->  1
                "date+time" ->  1
                "starLevel" ->  4
                "gender" -> {
                    1
                }
                "inquiryScore" -> 3
                "email" ->  1
                "followUp" ->  1
                "transactionInfo" ->  2
                "phone" ->   11
                "socialNetworkingPlatform" -> 12
                "companyName" -> 102
                "point" -> 103
                "picture" -> 101
                else -> {
                    1
                }
            }
        }
        // Any mode other than 0 or 1 lands here.
        return 1
    }

    var customerAttrId = 0
    var typeId = 0

    var isOnlyRead = 0
    var onlyRead: Int get() = isOnlyRead
        /**
         * The setter gets its own JVM name because setOnlyRead would otherwise clash with the
         * setter generated for isOnlyRead.
         */
        @JvmName("onlyReadAlias") set(value) { isOnlyRead = value }
    var isShowEditType = 1 // isShowEditType    0:只读 1:非只读
    var showEditType: Int get() = isShowEditType
        @JvmName("showEditTypeAlias") set(value) { isShowEditType = value }
    var customerMap: MutableMap<String, String>? = null
    var colType: String? = ""
    var mustInput = 0
 // 0:非主询盘 1:主询盘
    var isMainInquiry = 0
    var cname = ""
    var colMaxLength = ""
    var values = ""
    var valuesCopy = ""
    var specialField = ""
    var colOrder = ""
    var colDefaultValue = ""
    var colLength = ""
    var isMainContacts = 0
    var isCheckRepeat = 0
    var storageName = ""
    var resValueType = ""
    var pictureList: MutableList<LocalMedia>? = null

    // 社交网络的还原的链接
    var isCustomToServer = ""
    var customToServer: String get() = isCustomToServer
        @JvmName("customToServerAlias") set(value) { isCustomToServer = value }

    // 社交网络 ----contacts
    var symbols = "" // contacts : 联系人+"/"预估金额币种+"/"+金额  --- TransactionInfoFragment : 交易信息 ---预估金额币种+"/"+金额币种+"/"+金额

    // 预估金额币种符号  --- 预估金额独有
    var estimatedInquiryAmountCurrency =""
    // 金额币种符号  --- 实际金额独有
    var transactionMoneyCurrency =""
}
