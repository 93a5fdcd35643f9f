package com.teltavia.common_core.bean

/**
 * Result for one key pair; success is carried as a String code.
 */
data class EmailFileLibResultItem(
    // 源 file key
    var fromFileKey: String,
    // 目标 file key
    var toFileKey: String,
    // 是否发送成功
    var code: String,
    // 发送成功/失败回调msg
    var message: String
)
