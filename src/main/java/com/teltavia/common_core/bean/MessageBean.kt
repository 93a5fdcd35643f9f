/*
 * Groups a mutable list of message entries with a Double total and an Int noRead value.
 */
package com.teltavia.common_core.bean

data class MessageBean(
        val total: Double,
        val list: ArrayList<MessageList>,
        val noRead: Int
)
