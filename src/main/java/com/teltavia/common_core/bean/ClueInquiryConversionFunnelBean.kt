/*
 * Holds the three counts of a conversion funnel: clue, inquiry and transaction.
 */
package com.teltavia.common_core.bean

data class ClueInquiryConversionFunnelBean(
    var clueCount:Int,
    var inquiryCount:Int,
    var transactionCount:Int
)
