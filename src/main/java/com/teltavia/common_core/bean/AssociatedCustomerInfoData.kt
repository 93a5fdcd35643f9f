/*
 * Immutable pair of a crmField string and its string value.
 */
package com.teltavia.common_core.bean

data class AssociatedCustomerInfoData(
    val crmField: String,
    val value: String) {
}
