package com.teltavia.module_chat.adapter

import com.teltavia.common_core.bean.WhatsAppContentData

/**
 * A subordinate's chat sessions, shown like the user's own.
 */
class WhatsAppCheckSubordinateAdapter(list: MutableList<WhatsAppContentData>) :
    WhatsAppChatSessionAdapter(list)
