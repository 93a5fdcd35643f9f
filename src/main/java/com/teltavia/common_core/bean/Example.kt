/*
 * Serializable data holder carrying two string lists, header_handle and header_url.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

data class Example(
    val header_handle: List<String>,
    val header_url: List<String>
):Serializable
