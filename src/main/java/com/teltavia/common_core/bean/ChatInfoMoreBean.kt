/*
 * Describes a named chat info option with an optional visitor status.
 */
package com.teltavia.common_core.bean

data class ChatInfoMoreBean(
    var name: String,
    val visitorStatus: String = ""
){

    /**
     * It is declared in the class body, so equals and copy ignore it.
     */
    var isSelect = false
        private set
}
