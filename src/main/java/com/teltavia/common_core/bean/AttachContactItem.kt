/*
 * Mutable pairing of a nameEmail string with an integer id.
 */
package com.teltavia.common_core.bean

data class AttachContactItem(
    var nameEmail: String,
    var id: Int
)
