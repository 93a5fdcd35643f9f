/*
 * Wraps a WhatsAppChatEventData payload with c and passes both up to Event's constructor.
 */
package com.teltavia.common_core.utils.event

data class RefreshWhatsAppChatUnReadEvent constructor(
    var c: String,
    var data: WhatsAppChatEventData
) : Event<WhatsAppChatEventData>(c, data)
