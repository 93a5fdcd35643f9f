/*
 * All three properties are var, so counts and receptionServer change in place.
 */
package com.teltavia.common_core.bean

data class WebChatMap(
    var visitorChatCount: Int,
    var serverChatCount: Int,
    var receptionServer: String
)
