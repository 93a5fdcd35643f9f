/*
 * Keeps the filter type id as a String beside a numeric resId; isSelect defaults to false.
 */
package com.teltavia.common_core.bean

data class HomeEmailStatusItem(
    var name: String,
    var filterTypeId: String,
    var resId: Int,
    var isSelect:Boolean = false
)
