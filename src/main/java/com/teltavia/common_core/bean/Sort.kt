/*
 * Holds two boolean flags, sorted and unsorted, as a plain value record.
 */
package com.teltavia.common_core.bean

data class Sort(
    val sorted: Boolean,
    val unsorted: Boolean
)
