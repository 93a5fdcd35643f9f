package com.teltavia.common_core.bean

/**
 * The resources of an employee (userId set) or of a department: contacts, clues, customers and
 * inquiries, as counts in strings.
 */
data class PersonResItem(
    var userId: String? = null,
    var userName: String = "",
    var firstDepartmentName: String? = null,
    var whatsappContact: String? = null,
    var emailContact: String? = null,
    var clueCount: String? = null,
    var companyCount: String? = null,
    var markerCompanyCount: String? = null,
    var inquiryCount: String? = null,
    var markerInquiryCount: String? = null,
    var transactionInquiryCount: String? = null,
    var userIdList: List<DepartmentItem>? = null
)
