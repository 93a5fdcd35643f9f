/*
 * Wraps a list of FollowUpRecordFieldBean entries that can be reassigned whole.
 */
package com.teltavia.common_core.bean

data class FollowUpChangeFieldData(
    var list: List<FollowUpRecordFieldBean>
)
