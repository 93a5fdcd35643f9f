/*
 * Mutable customer record with four constructor fields.
 */
package com.teltavia.common_core.bean

data class PanDetailCustomerItem(var id: String, var companyName: String, var clientType: String, var followupCustomerStatus: Int) {
    /**
     * These body properties are left out of equals, hashCode, copy and toString.
     */
    var lng: String? = ""
    var lat: String? = ""
    var site: String? = ""
    var unclaimedStatus: String = ""
}
