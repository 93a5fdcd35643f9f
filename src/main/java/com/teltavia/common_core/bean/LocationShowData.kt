/*
 * Data class wrapping a single mutable isShow flag.
 */
package com.teltavia.common_core.bean

data class LocationShowData(
        var isShow: Boolean
)
