/*
 * Pairs a name with a string id; both properties stay reassignable.
 */
package com.teltavia.common_core.bean

data class HomeCustomerDialogItem(var name:String, var id:String)
