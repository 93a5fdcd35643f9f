/*
 * Holds one follow-up record form field, with optional choice data in optionValueDto, and gives a
 * multi-item list adapter a view type through itemType.
 */
package com.teltavia.common_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FollowUpRecordFieldBean(var colOrder: String) : MultiItemEntity {
    var customerAttrId = 0
    var colType = ""
    var colDefaultValue = ""
    var colLength = ""
    var cname = ""
    var colMaxLength = ""
    var colMinLength = 0
    var mustInput = 0
    var specialField = ""
    var values = ""
    var isCustomerSystem = 0
    var isOnlyRead = 0
    var typeId = 0
    var optionValueDto: List<OptionValueDtoData>? = null
    var isCheckRepeat = 0
    var storageName = ""
    var isCustomField = ""
    var isCustomToServer = ""
    var hasFieldList = false
    /**
     * Only three types are possible here: "text" and "input" give 2, "textarea" gives 3, and
     * anything else, "date" included, gives 1.
     */
    override val itemType: Int
        get() = when (colType) {
            "text","input" -> {
                2
            }
            "textarea" -> {
                3
            }
            else -> {
                1
            }
        }
}
