package com.teltavia.common_core.bean

/**
 * Equality compares the whole content list, element by element, in order.
 */
data class EmailBoxBean(var content: MutableList<EmailBoxItem>) {
    /** The same mails as content. */
    val items: List<EmailBoxItem> get() = content
}
