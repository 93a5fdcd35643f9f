package com.teltavia.common_core.bean

/**
 * One answered field of a Facebook lead form.
 */
data class LeadsDetails(
    val name: String? = null,
    val value: String? = null
)
