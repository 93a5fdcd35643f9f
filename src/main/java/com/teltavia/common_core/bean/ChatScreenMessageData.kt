/*
 * Bundles a chat history page with a group chat flag and its details.
 */
package com.teltavia.common_core.bean

data class ChatScreenMessageData(
    val chatRecords: ChatRecords,
    val groupChats: Boolean,
    val groupChatsDto: GroupChatsDto
)
