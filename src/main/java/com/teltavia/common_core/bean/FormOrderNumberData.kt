/*
 * Pairs two mutable counts, leadsCount and webCount, both held as strings.
 */
package com.teltavia.common_core.bean

data class FormOrderNumberData(
   var leadsCount: String,
   var webCount: String
)
