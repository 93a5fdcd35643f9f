/*
 * Immutable paging state: offset, page number and size, sort, and paged and unpaged flags.
 */
package com.teltavia.common_core.bean

data class Pageable(
  val offset: Int,
  val pageNumber: Int,
  val pageSize: Int,
  val paged: Boolean,
  val sort: Sort,
  val unpaged: Boolean
)
