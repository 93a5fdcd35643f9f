/*
 * Holds an Int type and an Int unReadCount, compared field by field as a data class.
 */
package com.teltavia.common_core.utils.event

data class WhatsAppChatEventData constructor(var type: Int, var unReadCount: Int)
