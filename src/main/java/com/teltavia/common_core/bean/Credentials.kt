/*
 * Holds a session token together with a temporary secret id and key.
 */
package com.teltavia.common_core.bean

data class Credentials(
    val sessionToken: String,
    val tmpSecretId: String,
    val tmpSecretKey: String,
)
