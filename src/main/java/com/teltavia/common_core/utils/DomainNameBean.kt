/*
 * Holds a mutable name and code pair with data-class equality and copy.
 */
package com.teltavia.common_core.utils

data class DomainNameBean(
    var name: String,
    var code: String
)
