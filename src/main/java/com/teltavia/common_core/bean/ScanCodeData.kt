/*
 * Immutable record of scan credentials with their request id, start and expiry.
 */
package com.teltavia.common_core.bean

data class ScanCodeData(
    val credentials: Credentials,
    val expiration: String,
    val expiredTime: Int,
    val requestId: String,
    val startTime: Int
)
