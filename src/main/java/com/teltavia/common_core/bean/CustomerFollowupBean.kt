package com.teltavia.common_core.bean

/**
 *Description: 客户跟进
 */
data class CustomerFollowupBean(val list: MutableList<CustomerFollowupItem>)
