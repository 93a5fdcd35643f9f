/*
 * Holds a quoted message's fields and a cached display text.
 */
package com.teltavia.common_core.bean

/**
 * The message a WhatsApp message quotes.
 */
data class QuotedMessageEntity(
    var messageId: String? = null,
    var type: String? = null,
    var content: String? = null,
    var contentQiniuUrl: String? = null,
    var contentThumbnail: String? = null, //Base64 缩略图
    var participant: String = "",
    var nickName: String = "",
    var fromMe: Boolean = false
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it; transient keeps
     * serialization from writing it.
     */
    @Transient
    var filterQuotedContentSpannable: CharSequence? = null
}
