/*
 * Pairs a name with res and index; as a plain class, it compares by identity.
 */
package com.teltavia.common_core.bean

class ChatMessageBean(
    var name: String,
    var res: Int,
    var index: Int
)
