/*
 * Wraps the chat entity list as content, which can be replaced because it is a var.
 */
package com.teltavia.common_core.bean

data class WhatsAppImBean(
    var content: List<WhatsAppImEntity>
)
