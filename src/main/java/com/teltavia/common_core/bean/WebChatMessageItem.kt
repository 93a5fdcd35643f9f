package com.teltavia.common_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One event of a website visitor. type: 1 trajectory, 2 consultation (chat), 3 leave message,
 * 4 order, 5 form, 6 conversion. A chat shows content / attach by msgType, a leave message its
 * forms, the others the page (content), the revenue and the orders.
 */
data class WebChatMessageItem(
    val type: Int = 0,
    val title: String? = null,
    val enterTime: String? = null,
    val enterTimeStamp: Long = 0,
    val msgType: String? = null,
    val content: String = "",
    val attach: String = "",
    val revenue: String? = null,
    val forms: MutableList<WebChatForm>? = null,
    val orders: MutableList<WebChatOrder>? = null
) : MultiItemEntity {
    override val itemType: Int
        get() = when (type) {
            2 -> CustomerDynamicWebsiteInteractionItemType.CHAT_ITEM
            3 -> CustomerDynamicWebsiteInteractionItemType.LEAVE_MESSAGE_ITEM
            else -> CustomerDynamicWebsiteInteractionItemType.TRAJECTORY_ITEM
        }
}

/**
 * A product of a website order.
 */
data class WebChatOrder(
    val productName: String? = null,
    val productPrice: String? = null,
    val productNum: String? = null
)
