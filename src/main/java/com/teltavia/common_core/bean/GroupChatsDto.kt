package com.teltavia.common_core.bean

/**
 * 群聊dto
 */
data class GroupChatsDto(
    val groupChatId: String,
    val groupChatMemNum: Int,
    val groupChatName: String
)
