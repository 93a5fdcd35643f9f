/*
 * Pairs a contact's WA account with the WA account bound to the user.
 */
package com.teltavia.common_core.bean

data class ContactUserLabel(
    val contactWaAccount: String,// 联系人WA号
    val userBindWaAccount: String// 用户绑定的WA号
)
