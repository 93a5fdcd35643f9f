/*
 * Wraps a single company name string, compared by value equality.
 */
package com.teltavia.common_core.bean

data class HeightLight(
    val companyName: String,
)
