package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * A WhatsApp contact label; labeled tells whether the contact carries it.
 */
data class WhatsAppLabelBean(
    var labelName: String = ""
) : Serializable {
    var labelId: String = ""
    var color: Int = 0
    var order: Int = 0
    var labeled: Boolean = false
    var contactWaAccount: String = ""
    var userBindWaAccount: String = ""
}
