package com.teltavia.common_core.bean

/**
 * One page of the messages of a moved (migrated) WhatsApp chat, in the server's paging shape.
 */
data class WhatsAppChatMoveDetailData(
    var content: List<WhatsAppChatMoveDetailItem?>? = null,
    var first: Boolean = false,
    var last: Boolean = false,
    var numberOfElements: Int = 0,
    var pageable: Pageable = Pageable(0, 0, 0, false, Sort(false, false), false),
    var size: Int = 0,
    var sort: Sort = Sort(false, false),
    var totalElements: Int = 0,
    var totalPages: Int = 0
)

/**
 * One message of a moved WhatsApp chat.
 */
data class WhatsAppChatMoveDetailItem(
    var id: Long = 0,
    var messageId: String = "",
    var type: String? = null,
    var content: String? = null,
    var contentQiniuUrl: String? = null,
    var extendedJson: String? = null,
    var fromMe: Boolean = false,
    var fromWaAccount: String? = null,
    var fromWaName: String? = null,
    var fromWaAvatar: String? = null,
    var toWaAccount: String? = null,
    var toWaName: String? = null,
    var toWaAvatar: String? = null,
    var userBindWaAccount: String? = null,
    var timeStamp: Long = 0,
    var deleteFlag: String = "0"
)
