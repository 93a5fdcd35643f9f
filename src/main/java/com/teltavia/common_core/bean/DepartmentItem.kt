/*
 * Immutable value holding one user account with its department and organization details; equals,
 * hashCode and copy come from the data class.
 */
package com.teltavia.common_core.bean

/**
 * Fields typed Any give no compile-time type, so callers must check or cast them before use.
 */
data class DepartmentItem(
    val canChat: Int,
    val canFbManage: Int,
    val canGetInquiry: Int,
    val createDate: Long,
    val createPerson: String,
    val departmentId: Int,
    val departmentName: Any,
    val email: String,
    val firstDepartmentId: Any,
    val firstDepartmentName: Any,
    val fullname: String,
    val gender: Boolean,
    val id: Int,
    val isAdmin: Boolean,
    val isDelete: Boolean,
    val isLock: Boolean,
    val orgId: Int,
    val orgName: String,
    val parentDepartmentId: Any,
    val password: String,
    val phone: String,
    val realName: String,
    val remark: Any,
    val sortNo: Any,
    val structure: Any,
    val updateDate: Long,
    val updatePerson: String,
    val userType: Int,
    val username: String
)
