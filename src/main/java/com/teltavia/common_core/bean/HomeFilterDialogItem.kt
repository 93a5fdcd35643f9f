/*
 * Carries the sort direction twice, as the asc String and the isAsc Boolean; isSelect starts
 * false.
 */
package com.teltavia.common_core.bean

data class HomeFilterDialogItem(
    var value: String,
    var key: String,
    var asc: String,
    var isAsc: Boolean,
    var id: Int,
    var res: Int,
    var isSelect: Boolean = false
)
