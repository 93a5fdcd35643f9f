package com.teltavia.common_core.bean

/**
 * One page of an IM chat history; field is the paging cursor for the next page.
 */
data class ChatHistoryMessageData(
    var field: String? = null,
    var list: MutableList<ChatHistoryMessageItem> = mutableListOf()
)
