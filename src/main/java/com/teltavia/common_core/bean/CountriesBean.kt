package com.teltavia.common_core.bean

/**
 * The countries matching a searched name.
 */
data class CountriesBean(
    var countrys: MutableList<RegionItemBean>? = null
)
