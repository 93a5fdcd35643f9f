/*
 * One page of chat history items with page metadata: index, sizes, totals and first and last
 * flags.
 */
package com.teltavia.common_core.bean

data class ChatRecords(
    val content: List<ChatHistoryMessageItem>,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val pageable: Pageable,
    val size: Int,
    val sort: Sort,
    val totalElements: Int,
    val totalPages: Int
)
