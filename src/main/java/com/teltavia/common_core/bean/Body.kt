/*
 * Immutable value holder of four strings, with data-class equality and copy.
 */
package com.teltavia.common_core.bean

data class Body(
    val after_open: String,
    val text: String,
    val ticker: String,
    val title: String
)
