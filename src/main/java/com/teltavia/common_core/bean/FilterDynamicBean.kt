/*
 * Serializable filter criteria; only currentUserId and seasFlag take part in equals, hashCode and
 * copy.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

data class FilterDynamicBean(
    var currentUserId: String,
    var seasFlag: String = "1"
): Serializable {
    /**
     * Body fields start at zero or empty.
     */
    var mType: Int = 0
    var contactsId: String = ""
    var companyId: String = ""
    var clueId: String = ""
    var visitorId: String = ""
    var inquiryId: String = ""
    var mTitle: String = ""
    var eventCategory: String = ""
}
