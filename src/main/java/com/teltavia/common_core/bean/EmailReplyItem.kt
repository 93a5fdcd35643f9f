/*
 * Holds a name paired with an id; both can be reassigned after construction.
 */
package com.teltavia.common_core.bean

data class EmailReplyItem(
    var name: String,
    var id: String
)
