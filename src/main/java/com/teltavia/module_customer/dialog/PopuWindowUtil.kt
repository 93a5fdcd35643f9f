package com.teltavia.module_customer.dialog

import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.common.utils.resStr

/**
 * 过滤 富文本 筛选框内容
 * @receiver MutableList<EmailCommonSearchItem>
 * @param map Map<String, Int>
 *key :type
 * value: @StringRes
 */
fun MutableList<EmailCommonSearchItem>.filterResValue(map : Map<String, Int>){
    // A missing key maps to 0, so items with no entry or a non-positive id keep their current
    // searchName.
    forEach {
        val ret = map[it.searchType] ?: 0
        if (ret >0){
            it.searchName = resStr(ret)
        }
    }
}

fun MutableList<EmailCommonSearchItem>.filterResClueValue(map : Map<String, Int>){
    forEach {
        // Same rule as above, keyed by listType.
        val ret = map[it.listType] ?: 0
        if (ret >0){
            it.searchName = resStr(ret)
        }
    }
}

/**
 * 备注筛选框文本
 * @receiver MutableList<EmailCommonSearchItem>
 * @param map Map<String, Int>
 */
fun MutableList<EmailCommonSearchItem>.filterResValue1(map : Map<String, Int>){
    forEach {
        // Same rule, keyed by searchContent.
        val ret = map[it.searchContent] ?: 0
        if (ret >0){
            it.searchName = resStr(ret)
        }
    }
}
