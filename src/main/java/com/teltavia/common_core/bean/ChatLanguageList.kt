/*
 * Groups a language name with its strings and its language pack items.
 */
package com.teltavia.common_core.bean

data class ChatLanguageList(
    var language: String,
    val list: MutableList<String>,
    var languagePack:MutableList<LanguagePackItem>
)
