package com.teltavia.common_core.bean

/**
 * 联系人页面上方用户信息
 */
data class ContactTopInfo(
    var phone: String,
    var socialNetworkingPlatform: String,
    var nickName: String,
    var email: String,
    var whatsApp: String
)
