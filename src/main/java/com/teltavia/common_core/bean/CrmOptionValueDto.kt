package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * One option of a CRM filter field or label: value is shown, key is sent to the server.
 */
data class CrmOptionValueDto(
    var value: String = "",
    var key: String = "",
    var order: Int = 0
) : Serializable {
    var color: Int = 0
    var customSelect: Boolean = false
    val isCustomSelect: Boolean get() = customSelect
}
