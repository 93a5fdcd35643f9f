package com.teltavia.common_core.bean

/**
 * A clue (name in a1009) or a customer (companyName, companyId) sharing a WhatsApp account; mType is
 * set on the client to "clue" or "inquiry".
 */
data class WhatsAppMoveContentItem(
    var id: String? = null,
    var a1009: String? = null,
    var companyId: String? = null,
    var companyName: String? = null
) {
    var mType: String? = null
}
