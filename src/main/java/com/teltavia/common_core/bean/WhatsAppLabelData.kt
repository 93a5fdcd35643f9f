package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * The labels of a chat, handed back to the chat list as a Serializable extra.
 */
data class WhatsAppLabelData(
    var list: MutableList<WhatsAppLabelBean>? = null
) : Serializable
