package com.teltavia.common_core.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

object FileUtils {

    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    /**
     * A byte count as text in the largest unit that keeps it at 1 or more, with at most two
     * decimals: 1536 gives "1.5KB", 1048576 gives "1MB", 0 gives "0B".
     */
    @JvmStatic
    fun formatSize(size: Double): String {
        var value = size
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        val text = BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        return text + units[unit]
    }

    @JvmStatic
    fun formatSize(size: Long): String = formatSize(size.toDouble())
}
