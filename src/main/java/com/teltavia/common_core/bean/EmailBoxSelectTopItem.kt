package com.teltavia.common_core.bean

/**
 * An address of the mailbox switcher at the top of the mail page.
 */
data class EmailBoxSelectTopItem(
    var emailStr: String = "",
    var select: Boolean = false
)
