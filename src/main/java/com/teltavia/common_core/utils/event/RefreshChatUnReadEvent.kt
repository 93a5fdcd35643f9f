/*
 * Pairs string c with ChatEventData and forwards both to Event's constructor.
 */
package com.teltavia.common_core.utils.event

data class RefreshChatUnReadEvent(var c: String, var data: ChatEventData) : Event<ChatEventData>(c, data)
