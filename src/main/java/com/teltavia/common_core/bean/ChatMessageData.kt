/*
 * Carries two chat message lists, listNew and listServer, together in one value.
 */
package com.teltavia.common_core.bean

data class ChatMessageData(
    val listNew: MutableList<ChatMessageItem>,
    val listServer: MutableList<ChatMessageItem>
)
