/*
 * Immutable template record with its components, language, name and status; serializing it also
 * requires each Component to be serializable.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

data class TemplateMessageData(
    val category: String,
    val components: List<Component>,
    val id: String,
    val language: String,
    val name: String,
    val status: String
) : Serializable
