package com.teltavia.common_core.bean

/**
 * A comment of a Facebook post; reply holds the comments answering it.
 */
data class Record(
    val id: String? = null,
    val fromName: String? = null,
    val fromAvatar: String? = null,
    val body: String? = null,
    val bodyCreatedAt: String? = null,
    val imgUrl: String = "",
    val reply: List<Record>? = null
)
