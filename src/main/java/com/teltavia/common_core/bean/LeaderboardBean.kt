/*
 * Pairs a rank, held as a string, with a list of LeaderboardItem rows.
 */
package com.teltavia.common_core.bean

data class LeaderboardBean(
    val rank: String,
    val list:List<LeaderboardItem>
)
