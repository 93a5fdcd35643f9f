/*
 * Holds one contact's details as a mutable record that Java serialization can write.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * Every property is a var, so equals and hashCode results change when a field is edited.
 */
data class ContactsInfoItem(
    var whatsApp: String,
    var phones: MutableList<String>,
    var nickName: String,
    var id: Int,
    var email: String,
    var socialNetworkingPlatform: String,
    var isCustomSelect:Boolean = false,
):Serializable
