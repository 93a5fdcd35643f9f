/*
 * Serializable type option; isCustomSelect is mutable and left out of data-class equality.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

data class FilterDynamicItemBean(
    val type: String = "",
    val typeName: String = ""
): Serializable {
    var isCustomSelect = false
}
