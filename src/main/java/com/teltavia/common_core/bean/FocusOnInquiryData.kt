/*
 * Immutable record of one user's inquiry figures with department and organization ids; being a
 * data class, it gets equality and copy for free.
 */
package com.teltavia.common_core.bean

data class FocusOnInquiryData(
    val departmentId: Int,
    val departmentName: String,
    val estimatedInquiryAmount: String,
    val estimatedInquiryAmountCurrency: String,
    val firstDepartmentId: Int,
    val firstDepartmentName: String,
    val fullname: String,
    val inquiryCount: String,
    val inquiryMarker: String,
    val inquiryTransactionCount: String,
    val orgId: Int,
    val transactionMoney: String,
    val userId: String,
    val userIdList: List<DepartmentItem>
)
