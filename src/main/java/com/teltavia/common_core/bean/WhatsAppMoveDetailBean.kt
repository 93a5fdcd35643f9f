package com.teltavia.common_core.bean

/**
 * One entry of the WhatsApp change log (异动明细). checkStatus "1" is read, "2" unread; changeTime
 * and changeMessageTime are millisecond strings.
 */
data class WhatsAppMoveDetailBean(
    var id: String? = null,
    var orgId: String? = null,
    var userName: String? = null,
    var crmStatusName: String? = null,
    var changeType: String? = null,
    var changeTime: String? = null,
    var changeMessageTime: String? = null,
    var changeContent: String? = null,
    var checkStatus: String? = null,
    var whatsappAccount: String? = null,
    var whatsappName: String? = null,
    var chatId: String? = null,
    var changeMessageId: String? = null,
    var userBindWaAccount: String? = null
)
