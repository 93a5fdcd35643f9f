package com.teltavia.common_core.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats times for display and parses them back. Times given as String hold epoch milliseconds,
 * as the server sends them; such a String that is empty or not a number formats to "".
 */
object DateUtils {

    private const val YEAR_MONTH_DAY = "yyyy-MM-dd"
    private const val YEAR_MONTH_DAY_TIME_MIN = "yyyy-MM-dd HH:mm"
    private const val YEAR_MONTH_DAY_TIME_MIN_SECOND = "yyyy-MM-dd HH:mm:ss"

    /**
     * A new SimpleDateFormat per call, because the class is not thread-safe.
     */
    private fun format(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    private fun format(millis: String?, pattern: String): String {
        val time = millis?.trim()?.toLongOrNull() ?: return ""
        return format(Date(time), pattern)
    }

    /** In the device time zone: 1700000000000 gives "2023-11-14" in UTC and "2023-11-15" in UTC+8. */
    @JvmStatic
    fun yearMonthDay(millis: Long): String = format(Date(millis), YEAR_MONTH_DAY)

    @JvmStatic
    fun yearMonthDay(date: Date): String = format(date, YEAR_MONTH_DAY)

    @JvmStatic
    fun yearMonthDayTimeMin(millis: String?): String = format(millis, YEAR_MONTH_DAY_TIME_MIN)

    @JvmStatic
    fun yearMonthDayTimeMinSecond(millis: String?): String =
        format(millis, YEAR_MONTH_DAY_TIME_MIN_SECOND)

    @JvmStatic
    fun yearMonthDayTimeMinSecond(date: Date): String = format(date, YEAR_MONTH_DAY_TIME_MIN_SECOND)

    /**
     * Date and time to the minute, as in lists of records.
     */
    @JvmStatic
    fun timedate(millis: String?): String = format(millis, YEAR_MONTH_DAY_TIME_MIN)

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" text, or date-only "yyyy-MM-dd" text as the start of that day,
     * back into epoch milliseconds. Null, empty or other text gives 0.
     */
    @JvmStatic
    fun parseTimeToMillis(time: String?): Long {
        if (time.isNullOrEmpty()) return 0L
        // The full pattern is tried first: the date-only one would also accept a full time and
        // drop the clock part.
        for (pattern in arrayOf(YEAR_MONTH_DAY_TIME_MIN_SECOND, YEAR_MONTH_DAY)) {
            try {
                SimpleDateFormat(pattern, Locale.getDefault()).parse(time)?.let { return it.time }
            } catch (e: ParseException) {
            }
        }
        return 0L
    }
}
