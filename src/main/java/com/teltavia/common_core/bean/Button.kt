package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * A button of a WhatsApp template message.
 */
data class Button(
    val text: String = "",
    val type: String? = null
) : Serializable
