/*
 * Pairs one entry's English text with its zh_cn text; both fields stay mutable.
 */
package com.teltavia.common_core.bean

data class LanguagePackItem(
    var en: String,
    var zh_cn: String
)
