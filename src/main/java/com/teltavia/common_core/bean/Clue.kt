/*
 * Clue figures: count and rate as strings, plus an integer flag.
 */
package com.teltavia.common_core.bean

data class Clue(
    val count: String,
    val flag: Int,
    val rate: String
)
