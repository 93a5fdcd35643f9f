package com.teltavia.common_core.bean

/**
 * The website visitor of a chat. The flags are "1" when the visitor left a message, ordered, used
 * the shopping car or chatted.
 */
data class VisitorInfoDto(
    val visitorId: String? = null,
    val visitorName: String? = null,
    val screenResolution: String? = null,
    val browser: String? = null,
    val ipLocation: String? = null,
    val ipAddress: String? = null,
    val trafficSource: String? = null,
    val visitSource: String? = null,
    val firstVisitorAddress: String? = null,
    val leaveMessageFlag: String? = null,
    val orderFlag: String? = null,
    val shoppingCarFlag: String? = null,
    val haveChat: String? = null
)
