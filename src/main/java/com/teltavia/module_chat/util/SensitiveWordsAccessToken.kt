/*
 * Pairs a sensitive-words access token string with a Long time value.
 */
package com.teltavia.module_chat.util

data class SensitiveWordsAccessToken(
    var accessToken :String,
    var time :Long
)
