package com.teltavia.common_core.bean

/**
 * A tag typed in the mail recipient field: its leading character (e.g. '#') and its text.
 */
data class EmailTag(
    val prefix: Char,
    val value: String
) {
    val formattedValue: String get() = "$prefix$value"
}
