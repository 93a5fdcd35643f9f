/*
 * Mutable holder of a type, title and parameter string triple.
 */
package com.teltavia.common_core.bean

data class EditParamsBean (
    var type: String,
    var title: String,
    var parameter: String,
)
