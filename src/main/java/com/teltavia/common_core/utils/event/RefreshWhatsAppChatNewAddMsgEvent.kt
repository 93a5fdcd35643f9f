/*
 * Carries one WhatsAppContentData payload with c; both go to Event's constructor, and equality
 * compares just these two.
 */
package com.teltavia.common_core.utils.event

import com.teltavia.common_core.bean.WhatsAppContentData

data class RefreshWhatsAppChatNewAddMsgEvent constructor(
    var c: String,
    var data: WhatsAppContentData
) : Event<WhatsAppContentData>(c, data)
