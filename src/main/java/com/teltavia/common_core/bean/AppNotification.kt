/*
 * Holds a single notification flag, which is true unless given otherwise.
 */
package com.teltavia.common_core.bean

data class AppNotification(
    var messageDisturb: Boolean=true
)
