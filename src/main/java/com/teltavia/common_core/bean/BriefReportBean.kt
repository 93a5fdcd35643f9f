/*
 * Immutable record joining Clue, Company, TransactionMoney, a display name and permission integer.
 */
package com.teltavia.common_core.bean

data class BriefReportBean(
    val clue: Clue,
    val company: Company,
    val displayName: String,
    val transactionMoney: TransactionMoney,
    val permissionType: Int
)
