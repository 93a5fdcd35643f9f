/*
 * One leaderboard row whose constructor takes only a string count.
 */
package com.teltavia.common_core.bean

data class LeaderboardItem(
    val count: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore these
     * fields.
     */
    val flag: Int = -1
    val fullName: String = ""
    val rate: String = ""
    val userId: Int = -1
}
