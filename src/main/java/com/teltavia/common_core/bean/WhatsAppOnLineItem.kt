package com.teltavia.common_core.bean

/**
 * A WhatsApp account bound to the user, with its login state.
 */
data class WhatsAppOnLineItem(
    var id: String? = null,
    var whatsappAccount: String = "",
    var whatsappName: String? = null,
    var whatsappAvatar: String? = null,
    var loginStatus: Int = 0, //1 在线
    var tag: String? = null //账号类型，如 WABA
) {
    var customSelect: Boolean = false
}
