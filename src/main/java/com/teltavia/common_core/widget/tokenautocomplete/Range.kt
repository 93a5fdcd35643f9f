/*
 * An immutable pair of offsets that rejects a start greater than its end, compares by both ends
 * and reports its length as their difference.
 */
package com.teltavia.common_core.widget.tokenautocomplete

import java.util.Locale

class Range(
    /**
     * Start point (typically <= end)
     */
    @JvmField val start: Int,
    /**
     * End point (typically >= start)
     */
    @JvmField val end: Int
) {
    init {
        // Range(5, 3) throws, while Range(3, 3) is allowed and has length 0.
        if (start > end) throw IllegalArgumentException(
            String.format(
                Locale.ENGLISH,
                "Start (%d) cannot be greater than end (%d)", start, end
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        var bRet = false
        if (other != null && other is Range) {
            bRet = other.start == start && other.end == end
        }
        return bRet
    }

    override fun hashCode(): Int {
        // Range(2, 7) hashes to 2*31+7 = 69, which fits equals comparing both ends.
        return start * 31 + end
    }

    fun length(): Int {
        return end - start
    }

    override fun toString(): String {
        return String.format(Locale.US, "[%d..%d]", start, end)
    }
}
