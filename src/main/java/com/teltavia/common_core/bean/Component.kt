/*
 * A serializable component record; serialization fails unless its Button and Example values are
 * serializable too.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

data class Component(
    val buttons: List<Button>,
    val example: Example,
    val format: String,
    val text: String,
    val type: String
):Serializable
