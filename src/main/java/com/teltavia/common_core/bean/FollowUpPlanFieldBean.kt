/*
 * Holds one follow-up plan form field and tells a multi-item list adapter which row layout to use.
 * Values are set on the mutable fields after construction, and the itemType getter maps colType to
 * a view type number.
 */
package com.teltavia.common_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FollowUpPlanFieldBean(var customName: String) : MultiItemEntity {
    var customerAttrId = 0
    var colType = ""

    var firstLong = 0L
    var firstStr = ""

    var cname = ""
    var colMaxLength = ""
    var colMinLength = 0
    var colDefaultValue = ""
    var values = ""
    var specialField = ""
    var colLength = ""
    var planBean: FollowUpPlanAttachCustomerBean? = null
    var mustInput = 0
    var isOnlyRead = 0
    var typeId = 0
    var isCheckRepeat = 0
    var storageName = ""
    var isCustomField = ""

    var thirdLong = 0L
    var thirdStr = ""
    /**
     * The value is worked out again on each read, so changing colType later changes the row type.
     * For example, "input" gives 2, "date" gives 4, and any other or empty colType falls back to
     * 1.
     */
    override val itemType: Int
        get() = when (colType) {
            "text", "input" -> {
                2
            }
            "textarea" -> {
                3
            }
            "date" -> {
                4
            }
            "followupPlan" -> {
                5
            }
            else -> {
                1
            }
        }
}
