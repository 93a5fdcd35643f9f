/*
 * Wraps a mutable list of EmailTemplateItem entries.
 */
package com.teltavia.common_core.bean

/**
 * Equality follows the list's contents, which can change in place.
 */
data class EmailTemplateData(val content: MutableList<EmailTemplateItem>)
