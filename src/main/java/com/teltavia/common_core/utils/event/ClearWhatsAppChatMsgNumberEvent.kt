/*
 * Wraps a WhatsAppChangeRemarkData with string c, and forwards both to the Event constructor.
 */
package com.teltavia.common_core.utils.event

import com.teltavia.common_core.bean.WhatsAppChangeRemarkData

data class ClearWhatsAppChatMsgNumberEvent(var c: String, var data: WhatsAppChangeRemarkData) :
    Event<WhatsAppChangeRemarkData>(c, data)
