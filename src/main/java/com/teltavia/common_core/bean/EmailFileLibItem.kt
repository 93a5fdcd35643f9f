package com.teltavia.common_core.bean

/**
 * Pairs one source file key with one target key; both non-null.
 */
data class EmailFileLibItem(
    // 源 file key
    var fromFileKey: String,
    // 目标 file key
    var toFileKey: String
)
