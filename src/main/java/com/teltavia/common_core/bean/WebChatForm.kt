/*
 * Form field record in which only cnameEn can be reassigned after construction.
 */
package com.teltavia.common_core.bean

data class WebChatForm(
    val values: String,
    val cname: String,
    var cnameEn: String,
    val storageName: String
)
