/*
 * Holds one clue record together with its contacts.
 */
package com.teltavia.common_core.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Only id is read-only; every other field can be reassigned after construction.
 */
data class ClueItem(
    val id: String,
    var name: String,
    var saleName: String,
    var seqNumber: String,
    var sourceWay: String,
    var sourceName: String,
    var status: String,
    var isHighSeas: String,
    var contactsInfo: ArrayList<ContactsInfoItem>
) : Serializable
