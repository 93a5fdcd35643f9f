/*
 * Holds a mutable id and name pair with data class equality.
 */
package com.teltavia.common_core.bean

data class FollowUpPlanAttachCustomerBean(
        var id: String,
        var name: String
)
