package com.teltavia.common_core.bean

/**
 * One page of WhatsApp chat sessions.
 */
data class WhatsAppBean(
    var content: MutableList<WhatsAppContentData>? = null
)
