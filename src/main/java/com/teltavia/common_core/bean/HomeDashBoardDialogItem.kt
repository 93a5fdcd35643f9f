/*
 * Pairs a name and id with an isSelect flag that defaults to false and counts toward equality.
 */
package com.teltavia.common_core.bean

data class HomeDashBoardDialogItem(
    var name: String,
    var id: Int,
    var isSelect:Boolean = false
)
