/*
 * Groups a count and a rate, both kept as strings, with an integer flag.
 */
package com.teltavia.common_core.bean

data class TransactionMoney(
    val count: String,
    val flag: Int,
    val rate: String
)
