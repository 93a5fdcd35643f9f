package com.teltavia.common_core.bean

/**
 * The contact of a mail contact's page (contactPersonInfo). customerType "7" or "8" also shows the
 * department group.
 */
data class MailContactPersonBean(
    var picture: String? = null,
    var email: String = "",
    var nickName: String = "",
    var customerType: String = "",
    var departMentGroupName: String? = null
)
