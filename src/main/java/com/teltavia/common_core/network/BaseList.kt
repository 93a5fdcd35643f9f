/*
 * One page of results plus paging totals. The out T lets a BaseList<Sub> pass as a
 * BaseList<Super>.
 */
package com.teltavia.common_core.network

data class BaseList<out T>(
    var totalSize: Int,
    var pageNo: Int,
    var pageSize: Int,
    var totalPageCount: Int,
    val list: MutableList<@UnsafeVariance T>
)
