/*
 * Carries a count and rate as strings alongside an integer flag.
 */
package com.teltavia.common_core.bean

data class Company(
    val count: String,
    val flag: Int,
    val rate: String
)
