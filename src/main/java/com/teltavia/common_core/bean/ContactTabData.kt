/*
 * Holds a contact tab's name and type; both default to empty strings, so it can be built with no
 * arguments.
 */
package com.teltavia.common_core.bean

data class ContactTabData(
    var name: String = "",
    var contactType: String = ""
)
