/*
 * Describes one configurable form field and tells a multi-type adapter which row layout to use.
 * itemType meets the MultiItemEntity contract by mapping colType to a view-type number. Every
 * other member is plain mutable state that is set after construction.
 */
package com.teltavia.common_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ClueFieldBean(
    var customName: String,
) : MultiItemEntity {
    var customerAttrId:Int = 0
    var isCheckRepeat:Int = 0
    var isOnlyRead:Int = 0
    var isShowEditType:Int = 0
    /**
     * Alias over isShowEditType; JvmName stops its setter clashing with the setShowEditType setter
     * Kotlin generates for isShowEditType.
     */
    var showEditType: Int get() = isShowEditType
        @JvmName("showEditTypeAlias") set(value) { isShowEditType = value }
    var mustInput:Int = 0
    var typeId:Int = 0
    var colType: String = ""
    var cname: String = ""
    var colMaxLength: String = ""
    var values: String = ""
    var valuesCopy: String = ""
    var specialField: String = ""
    var colOrder: String = ""
    var colDefaultValue: String = ""
    var colLength: String = ""
    var storageName: String = ""
    var isCustomToServer: String = ""
    /**
     * Same alias pattern over isCustomToServer, with the setter renamed for the same reason.
     */
    var customToServer: String get() = isCustomToServer
        @JvmName("customToServerAlias") set(value) { isCustomToServer = value }

    // Item view type for the adapter, chosen by the field's column type
    override val itemType: Int get() {
        // Both branches use the same mapping, so only colType decides: "textarea" gives 3,
        // "companyName" gives 102, and any unlisted type gives 1.
        if (isShowEditType == 1){
            return when (colType) {
                "input", "text" -> 2
                "select",  "countryArea" -> 1
                "companyName" -> 102
                "textarea" -> 3
                "socialNetworkingPlatform" -> 4
                "selectMultiple" -> 1
                "date" ,  "date+time" -> 1
                else -> 1
            }
        }else{
            return when (colType) {
                "input", "text" -> 2
                "select" , "countryArea" -> 1
                "companyName" -> 102
                "textarea" -> 3
                "socialNetworkingPlatform" -> 4
                "selectMultiple" -> 1
                "date" , "date+time" -> 1
                else -> 1
            }
        }

    }
}
