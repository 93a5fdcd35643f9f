/*
 * Wraps a read-only BriefReportItem list, while displayName and permissionType stay reassignable.
 */
package com.teltavia.common_core.bean

data class BriefReportData(
    val briefReportBasicDtoList: List<BriefReportItem>,
    var displayName: String,
    var permissionType: Int
)
