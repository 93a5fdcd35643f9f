package com.teltavia.common_core.bean

/**
 * @Description: 数据对象
 */
data class CustomerMoreDialogBtnBean(
    var listInquiry: MutableList<CustomerMoreDialogBtnItem>,
    var listContacts: MutableList<CustomerMoreDialogBtnItem>,
    val listCompany: MutableList<CustomerMoreDialogBtnItem>,
    var listCompanyForNewAndGH: MutableList<CustomerMoreDialogBtnItem>,
    var listInquiryForNew: MutableList<CustomerMoreDialogBtnItem>,
    var listClue: MutableList<CustomerMoreDialogBtnItem>,
    var followUp: MutableList<CustomerMoreDialogBtnItem>,
    var listCrm: MutableList<CustomerMoreDialogBtnItem>,
    var listSubordinates: MutableList<CustomerMoreDialogBtnItem>,
    var followUpPlan : MutableList<CustomerMoreDialogBtnItem>
)
