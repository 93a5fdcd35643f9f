/*
 * Wraps one page of Record entries with paging counters: current page, page count and total.
 */
package com.teltavia.common_core.bean

data class CommentList(
    val countId: Any,
    val current: Int,
    val hitCount: Boolean,
    val maxLimit: Any,
    val optimizeCountSql: Boolean,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val total: Int
)
