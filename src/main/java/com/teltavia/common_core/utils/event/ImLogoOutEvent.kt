/*
 * Builds an Event with string c and a String payload that callers may omit.
 */
package com.teltavia.common_core.utils.event

data class ImLogoOutEvent(var c: String, var data: String = "") : Event<String>(c, data)
