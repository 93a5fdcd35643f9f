package com.teltavia.common_core.bean

/**
 * Bundles ad, message list, visitor and chat-map data as read-only references.
 */
data class WebChatMessageBean(
    val adInfo: AdInfo,
    val list: List<WebChatMessageItem>,
    val visitorInfoDto: VisitorInfoDto,
    val chatMap: WebChatMap
)
