package com.teltavia.common_core.bean

/**
 * @Description: 数据对象
 */
data class CustomerHistoryBean(
    var list: MutableList<String>? = arrayListOf()
)
