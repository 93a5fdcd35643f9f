/*
 * Immutable ad record: name, campaign, group, device and network values.
 */
package com.teltavia.common_core.bean

data class AdInfo(
    val adName: String,
    val campaignName: String,
    val groupName: String,
    val utmDevice: String,
    val utmNetwork: String,
)
