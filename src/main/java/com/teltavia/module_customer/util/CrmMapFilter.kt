/*
 * Builds a query string that joins a search clause and a filter clause inside an "$and" array.
 * getQueryStr writes the wrapper, then appends the search text as it is. The filter text follows
 * with its outer brackets removed by getNewSearchContent. When both inputs are empty, the result
 * is the empty string instead of an empty array.
 */
package com.teltavia.module_customer.util

import android.text.TextUtils

/**
 * 构建查询条件
 */
object CrmMapFilter {

    /**
     * 带条件的构建筛选内容
     * searchStr -搜索内容
     * filterStr- 筛选内容
     */
    fun getQueryStr(searchStr: String, filterStr: String): String {
        if (TextUtils.isEmpty(searchStr) && TextUtils.isEmpty(filterStr)) {
            return ""
        }
        // For example, searchStr {"a":1} and filterStr [{"b":2}] give {"$and":[{"a":1},{"b":2}]}.
        val stringBuffer = StringBuffer()
        stringBuffer.append("{\"\$and\":[")
        if (!TextUtils.isEmpty(searchStr)) {
            stringBuffer.append(searchStr)
        }
        if (!TextUtils.isEmpty(filterStr)) {
            val newSearchContent = filterStr.getNewSearchContent()

            // The comma is written only when both parts are non-empty, so either part alone still
            // gives a well-formed array.
            if (!TextUtils.isEmpty(searchStr) && !TextUtils.isEmpty(newSearchContent)) {
                stringBuffer.append(",")
            }
            stringBuffer.append(newSearchContent)
        }
        stringBuffer.append("]}")
        return stringBuffer.toString()
    }

    /**
     * 去除首尾的[ ]
     */
    fun String.getNewSearchContent(): String {
        return if (!TextUtils.isEmpty(this)) {
            // Only text wrapped on both ends is trimmed, so "[x" comes back unchanged. "[]"
            // becomes empty, which makes getQueryStr skip the comma.
            if (this.startsWith("[") && this.endsWith("]")) {
                this.subSequence(1, this.length - 1).toString()
            } else {
                this
            }
        } else {
            ""
        }
    }

    /**
     * The same as content.getNewSearchContent(), for calls written as
     * CrmMapFilter.getNewSearchContent(content).
     */
    @JvmName("getNewSearchContentOf")
    fun getNewSearchContent(content: String): String = content.getNewSearchContent()
}
