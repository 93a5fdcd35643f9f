/*
 * Named entry whose selection flag, map, resource id and text size sit outside equals and copy.
 */
package com.teltavia.common_core.bean

data class BaseBottomData(
    var name: String
) {
    var isSelect: Boolean = false
    /**
     * Stays null until a caller assigns a map.
     */
    var paramsMap: MutableMap<String, Any>? = null
    var resId: Int = 0
    var textSize: Float = 16f
}
