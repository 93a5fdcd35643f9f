/*
 * Immutable record for one field's display name, column order, type and integer flags.
 */
package com.teltavia.common_core.bean

data class SystemFieldShow(
    val cname: String,
    val colOrder: Int,
    val colType: String,
    val isCheckRepeat: Int,
    val mustInput: Int,
    val specialField: String,
    val storageName: String,
    val typeId: Int,
    val values: String
)
