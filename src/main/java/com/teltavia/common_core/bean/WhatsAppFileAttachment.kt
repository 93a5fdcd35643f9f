/*
 * Holds an attachment's source, caption, seconds and page count, all as non-null strings.
 */
package com.teltavia.common_core.bean

data class WhatsAppFileAttachment(
    val source: String,
    val caption: String,
    val seconds: String,
    val pageCount: String
)
