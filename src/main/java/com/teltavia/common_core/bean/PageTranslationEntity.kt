/*
 * Immutable record pairing translated text and detected source language with a message id.
 */
package com.teltavia.common_core.bean

data class PageTranslationEntity(
    val translatedText: String,
    val detectedSourceLanguage: String,
    val messageId: String
)
