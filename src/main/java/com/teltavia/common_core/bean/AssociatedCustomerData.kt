/*
 * Serializable, immutable link between an id and a company's id and name.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

data class AssociatedCustomerData(
    val companyId: String,
    val companyName: String,
    val id: String
) : Serializable{
}
