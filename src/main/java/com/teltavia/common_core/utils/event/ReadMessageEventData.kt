/*
 * Holds one message id; equality and copies compare that id alone.
 */
package com.teltavia.common_core.utils.event

data class ReadMessageEventData(var msgId: String)
