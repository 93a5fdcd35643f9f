package com.teltavia.module_chat.util

/**
 * Where a matched word sits in the checked text: its keyword, the label of the word list it hit, and
 * the [start, end] positions of each occurrence.
 */
data class WordHitPosition(
    val keyword: String,
    val label: String,
    val positions: List<List<Int>>
)
