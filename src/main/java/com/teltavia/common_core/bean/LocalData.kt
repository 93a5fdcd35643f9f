package com.teltavia.common_core.bean

/**
 * True if any item has this id; an empty list gives false. The loop checks every item even after a
 * match.
 */
fun List<CustomerMoreDialogBtnItem>.filterCustomerId(id: Int): Boolean {
    var isTemp = false
    forEach {
        if (it.id == id) {
            isTemp = true
        }
    }
    return isTemp
}
