package com.teltavia.common_core.bean

// 邮箱联系人
data class ContactPersonEmailBean(
    var content: MutableList<ContactPersonEmailItem>
)
