package com.teltavia.common_core.bean

/**
 * A WhatsApp account of a department member, with its login state ("1" online, "2" invalid,
 * "3" logged out, "7" not logged in).
 */
data class WaDepartmentMemberItem(
    var userId: String? = null,
    var fullname: String? = null,
    var whatsappAccount: String? = null,
    var loginStatus: String? = null,
    var orgId: String? = null
)
