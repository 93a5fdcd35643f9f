package com.teltavia.common_core.bean

//新增客户接口成功后的返回参数
data class NewCustomerSave(var contactsId: String, var companyId: String, var clueId:String,var inquiryId:String)
