package com.teltavia.module_customer.customer.util

import com.teltavia.common_core.bean.CustomerMoreDialogBtnItem

/**
 * True when any item's id equals permissionId; an empty list gives false. Every item is checked,
 * even after a match.
 */
fun List<CustomerMoreDialogBtnItem>.filterCustomerId(permissionId :Int):Boolean{
    var isSelect = false
    forEach {
        if (it.id == permissionId){
            isSelect =  true
        }
    }
    return isSelect
}

/**
 * The same check with the list as first argument, e.g. filterCustomerId(list, 10741).
 */
@JvmName("filterCustomerIdOf")
fun filterCustomerId(list: List<CustomerMoreDialogBtnItem>, permissionId: Int): Boolean = list.filterCustomerId(permissionId)
