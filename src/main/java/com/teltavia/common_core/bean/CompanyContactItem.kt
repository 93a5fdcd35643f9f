/*
 * Holds one contact's ids and channels; isMainContact is stored as an Int, not a Boolean.
 */
package com.teltavia.common_core.bean

data class CompanyContactItem(
    var whatsApp: String,
    var inquiryId: Int,
    var phone: String,
    var isMainContact: Int,
    var nickName: String,
    var contactsId: Int,
    var email: String,
    var socialNetworkingPlatform: String
)
