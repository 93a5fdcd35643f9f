/*
 * Mutable customer-field settings whose data-class equality, hashCode, copy and toString use only
 * customName. Ints default to 0 except isShowEditType at 1, strings to empty, customerMap to null.
 */
package com.teltavia.common_core.bean

data class AddTelPlatFormCustomerFieldBean(var customName: String) {
    var typeId = 0
    var customerAttrId = 0
    var colType = ""
    var isMainContacts = 0
    var isCheckRepeat = 0
    var cname = ""
    var customerMap: Map<String, String>? = null
    var colMaxLength = ""
    var values = ""
    var specialField = ""
    var colOrder = ""
    var colDefaultValue = ""
    var colLength = ""
    var storageName = ""
    var isShowEditType = 1
    var isMainInquiry = 0
    var isCustomToServer = ""
    var mustInput = 0
    var symbols = ""
    var isOnlyRead = 0
}
