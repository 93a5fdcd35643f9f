package com.teltavia.common_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * One field of the CRM filter page. fieldType chooses the row: "date"/"date+time" a time range,
 * "inputRange" a numeric range, "input" a text input, anything else (select, label,
 * selectMultiple, department, personSale, countryArea, ...) a click-to-select row. The selection is
 * kept in optionValueSelectStr (shown), optionValueToServer (sent) and firstStr/thirdStr with
 * firstLong/thirdLong (range bounds).
 */
data class CrmFilterEntity(
    var fieldName: String? = null
) : Serializable, MultiItemEntity {
    var field: String? = null
    var fieldQuery: String = ""
    var fieldType: String = ""
    var fieldQueryType: String? = null
    var opration: String = ""
    var colDefaultValue: String? = null
    var optionValueDtoList: MutableList<CrmOptionValueDto>? = null
    var optionValueSelectStr: String? = null
    var optionValueToServer: String? = null
    var firstStr: String? = null
    var thirdStr: String? = null
    var firstLong: Long = 0
    var thirdLong: Long = 0

    override val itemType: Int
        get() = when (fieldType) {
            "date", "date+time" -> CrmFilterItemType.SHOW_CRM_CLICK_TIME
            "inputRange" -> CrmFilterItemType.SHOW_CRM_INPUT_RANGE
            "input" -> CrmFilterItemType.SHOW_CRM_CLICK_INPUT
            else -> CrmFilterItemType.SHOW_CRM_CLICK_SELECT
        }
}
