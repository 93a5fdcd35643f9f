/*
 * Forwards string c and string str unchanged to the Event<String> constructor.
 */
package com.teltavia.common_core.utils.event

data class RefreshContactEvent(var c: String, var str: String) : Event<String>(c, str)
