/*
 * Holds one company's id, name, distance and point as mutable strings.
 */
package com.teltavia.common_core.bean

data class LocationInfoData(
    var companyId: String,
    var companyName: String,
    var distance: String,
    var point: String
)
