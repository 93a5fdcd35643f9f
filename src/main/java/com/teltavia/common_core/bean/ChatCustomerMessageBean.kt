package com.teltavia.common_core.bean

/**
 * The content of an IM custom notification; id 101 announces a new website visitor.
 */
data class ChatCustomerMessageBean(
    var id: Int = 0
)
