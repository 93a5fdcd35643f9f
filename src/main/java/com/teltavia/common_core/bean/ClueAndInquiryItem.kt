/*
 * Holds a named, id-keyed entry with a mutable selection flag.
 */
package com.teltavia.common_core.bean

data class ClueAndInquiryItem(var name: String, var id: String, var isSelect: Boolean)
