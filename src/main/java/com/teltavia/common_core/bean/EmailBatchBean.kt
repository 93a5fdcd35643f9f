/*
 * Holds one named batch entry's display state; only the constructor fields count in the data
 * class's equals, hashCode and copy.
 */
package com.teltavia.common_core.bean

data class EmailBatchBean(
    var name: String,
    var flag: String = "",
    var isType: String = "",
    var isShowDialog: Boolean = false,
) {
    var isCancel: Boolean = false//是否取消
    var cancel: Boolean get() = isCancel
        /**
         * The setter is renamed because isCancel already generates a JVM setter named setCancel,
         * which this one would clash with.
         */
        @JvmName("cancelAlias") set(value) { isCancel = value }
    var isSelect: Boolean = false
    var markersType: String = ""
}
