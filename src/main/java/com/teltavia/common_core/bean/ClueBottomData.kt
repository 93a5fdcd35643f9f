/*
 * Pairs two SystemFieldShow lists, basic and system, in one value.
 */
package com.teltavia.common_core.bean

data class ClueBottomData (
    val basiFieldShow: List<SystemFieldShow>,
    val systemFieldShow: List<SystemFieldShow>,
)
