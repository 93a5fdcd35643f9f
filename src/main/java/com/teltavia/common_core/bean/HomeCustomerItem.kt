/*
 * Holds one customer row with thirteen mutable properties, all compared by the generated equals,
 * so two items match only when every field, including the contacts list, is equal; isHighSeas is a
 * String, not a Boolean.
 */
package com.teltavia.common_core.bean

data class HomeCustomerItem(
    var companyId: Int,
    var touchCount: Int,
    var clientType: String,
    var marker: Int,
    var companyName: String,
    var countryArea: String,
    var companyManagers: String,
    var shortName: String,
    var lastFollowUpTime: Long,
    var dynamic: String,
    var dynamicType: String,
    var isHighSeas: String,
    var contactsInfo: ArrayList<ContactsInfoItem>,
)
