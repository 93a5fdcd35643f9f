/*
 * Turns numeric strings into display text. getDecimalStr parses the string as a BigDecimal and
 * passes it to mFormat, and returns "0" for empty or unparsable input. Values of ten thousand or
 * more are cut to whole units and shown as a rounded count of the wan or hundred-million resource
 * unit. Smaller values get at most two decimals when showWan is set, and otherwise whole numbers
 * with grouping.
 */
package com.teltavia.common_core.utils

import android.text.TextUtils
import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.resStr
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 浮点运算尾数处理可根据小数点后面的尾数 四舍五入 不一定显示
 */
private fun mFormat(decimal: BigDecimal, showWan: Boolean): String {
    //对小数点进行处理
    if (showWan) {
        if (decimal >= BigDecimal(10000)) {
            //大于等于一万
            return if (decimal >= BigDecimal(100000000)) {
                //大于等于一亿
                val tmp = decimal.setScale(0, BigDecimal.ROUND_DOWN).toBigInteger().toString()
                // Dropping seven digits and dividing by ten gives hundred-millions with one
                // decimal, then rounded half-up: 150000000 becomes "15", then 1.5, then 2.
                val tmpTmp = tmp.substring(0, tmp.length - 7)
                val value = tmpTmp.toFloat() / 10
                BigDecimal(value.toString()).setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toBigInteger().toString() + resStr(R.string.hundred_million)
            } else {
                val tmp = decimal.setScale(0, BigDecimal.ROUND_DOWN).toBigInteger().toString()
                // The range ensures at least five digits: 12345 becomes "12", then 1.2, then 1,
                // and 15000 becomes 2.
                val tmpTmp = tmp.substring(0, tmp.length - 3)
                val value = tmpTmp.toFloat() / 10
                BigDecimal(value.toString()).setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toBigInteger().toString() + resStr(R.string.wan)
            }

        } else {
            // Below ten thousand, including negatives, rounds half-up to two places; the pattern
            // drops trailing zeros, so 5.00 shows as "5".
            val value = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            return DecimalFormat("##################.##").format(value)
        }
    } else {
        // These large-value branches match the showWan ones, so the flag only changes output below
        // ten thousand.
        return if (decimal >= BigDecimal(10000)) {
            //大于等于一万
            if (decimal >= BigDecimal(100000000)) {
                //大于等于一亿
                val tmp = decimal.setScale(0, BigDecimal.ROUND_DOWN).toBigInteger().toString()
                val tmpTmp = tmp.substring(0, tmp.length - 7)
                val value = tmpTmp.toFloat() / 10
                BigDecimal(value.toString()).setScale(0, BigDecimal.ROUND_HALF_UP).toBigInteger()
                    .toString() + resStr(R.string.hundred_million)
            } else {
                val tmp = decimal.setScale(0, BigDecimal.ROUND_DOWN).toBigInteger().toString()
                val tmpTmp = tmp.substring(0, tmp.length - 3)
                val value = tmpTmp.toFloat() / 10
                BigDecimal(value.toString()).setScale(0, BigDecimal.ROUND_HALF_UP).toBigInteger()
                    .toString() + resStr(R.string.wan)
            }

        } else {
            // Shows no decimals, grouped by threes with the locale's separator; DecimalFormat
            // rounds half-even, so 1234.5 gives "1,234".
            DecimalFormat("##################,###")
                .format(decimal)
        }
    }
}

fun getDecimalStr(str: String?, showWan: Boolean = false): String {
    return if (!TextUtils.isEmpty(str)) {
        // Any throwable, such as a NumberFormatException for "abc", yields "0".
        try {
            mFormat(BigDecimal(str), showWan)
        } catch (e: Throwable) {
            "0"
        }

    } else {
        "0"
    }
}

/**
 * The same as getDecimalStr(this, showWan), for calls written on the value.
 */
@JvmName("getDecimalStrOf")
fun String?.getDecimalStr(showWan: Boolean = false): String = getDecimalStr(this, showWan)
