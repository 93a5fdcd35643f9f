package com.teltavia.module_chat.util

import com.teltavia.common_core.bean.WhatsAppOnLineItem
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.utils.event.RefreshWhatsAppChatUnReadEvent
import com.teltavia.common_core.utils.event.WhatsAppChatEventData

/**
 * The user's WhatsApp accounts with their login state, and the total of unread WhatsApp messages
 * shown on the chat tab.
 */
object WhatsAppChatCountUtil {

    /**
     * Accounts now logged in (loginStatus 1).
     */
    val onlineWhatsappAccount = mutableListOf<String>()

    private var onlineData: List<WhatsAppOnLineItem>? = null

    private var unreadNumber = 0

    /**
     * The accounts from the last getOnlineWhatsapp answer, logged in or not.
     */
    fun getOnlineWhatsappData(): List<WhatsAppOnLineItem>? = onlineData

    fun setOnlineWhatsappData(list: List<WhatsAppOnLineItem>?) {
        onlineData = list
        onlineWhatsappAccount.clear()
        list?.forEach {
            if (it.loginStatus == 1) onlineWhatsappAccount.add(it.whatsappAccount)
        }
    }

    /**
     * An account reported offline by the socket leaves the logged-in list.
     */
    fun removeOnlineAccount(account: String) {
        onlineWhatsappAccount.remove(account)
        onlineData?.forEach {
            if (it.whatsappAccount == account) it.loginStatus = 0
        }
    }

    /**
     * How many accounts are still logged in.
     */
    fun isAddOnLineNumber(): Int = onlineWhatsappAccount.size

    /**
     * Adds number to the unread total, or takes it off when isAdd is false (never below 0). With
     * isSendEvent the new total goes out as "whatsapp_chat_message_unread_count" (type 1), which
     * the main screen shows as the chat tab badge.
     */
    fun isAddUnreadNumber(number: Int, isAdd: Boolean = true, isSendEvent: Boolean = true) {
        unreadNumber = if (isAdd) unreadNumber + number else maxOf(0, unreadNumber - number)
        if (isSendEvent) {
            EventBusUtil.sendEvent(
                RefreshWhatsAppChatUnReadEvent(
                    "whatsapp_chat_message_unread_count",
                    WhatsAppChatEventData(1, unreadNumber)
                )
            )
        }
    }

    /**
     * Starts the total over from a freshly loaded list, and sends it like isAddUnreadNumber.
     */
    fun setUnreadNumber(number: Int) {
        unreadNumber = 0
        isAddUnreadNumber(number)
    }
}
