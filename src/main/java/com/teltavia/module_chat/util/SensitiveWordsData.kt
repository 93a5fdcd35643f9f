/*
 * Review result with conclusion text and type, item list, MD5-hit flag and log id.
 */
package com.teltavia.module_chat.util

data class SensitiveWordsData(
    val conclusion: String,
    val conclusionType: Int,
    val data: List<SensitiveWordsItem>,
    val isHitMd5: Boolean,
    val log_id: Long
)
