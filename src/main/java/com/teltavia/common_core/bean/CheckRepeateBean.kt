package com.teltavia.common_core.bean

/**
 * The answer of a phone-number duplicate check: addFlag is true when the number is free, results
 * lists the owners of the records that already hold it.
 */
data class CheckRepeateBean(
    var addFlag: Boolean = false,
    var results: List<CheckRepeateItem> = emptyList()
)

data class CheckRepeateItem(
    var ownerName: String? = null
)
