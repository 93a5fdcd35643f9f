/*
 * Wraps ReadMessageEventData with string c and forwards both to Event's constructor.
 */
package com.teltavia.common_core.utils.event

data class RefreshReadMessageEvent(var c: String, var data: ReadMessageEventData) :
    Event<ReadMessageEventData>(c, data)
