package com.teltavia.common_core.bean

/**
 * The answer of an e-mail duplicate check.
 */
data class CheckEmailRepeateBean(
    var email: String? = null,
    var emailRepeat: Boolean = false
) {
    fun isEmailRepeat(): Boolean = emailRepeat
}
