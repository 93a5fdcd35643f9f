/*
 * Describes one sort order: the sorted property, its direction, and its case and null handling.
 */
package com.teltavia.common_core.bean

data class EmailQuickTextSort(
    val ascending: Boolean,
    val descending: Boolean,
    val direction: String,
    val ignoreCase: Boolean,
    val nullHandling: String,
    val property: String
)
