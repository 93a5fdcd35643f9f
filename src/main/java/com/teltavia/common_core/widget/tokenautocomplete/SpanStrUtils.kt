/*
 * Builds a one-line summary of the chosen people: the prefix followed by comma-separated
 * nicknames, or emptyText when the list is empty. The text is cut to the width that remains after
 * room is reserved for the count label. When cutting happened, the text from the last comma onward
 * is replaced by the CountSpan's label, and that span covers the label.
 */
package com.teltavia.common_core.widget.tokenautocomplete

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import com.teltavia.common_core.bean.EmailPerson
import kotlin.jvm.JvmStatic

object SpanStrUtils {
    @JvmStatic
    fun ellipsizeWithSpans(
        prefix: CharSequence?,
        countSpan: CountSpan?,
        objects: List<Any>,
        paint: TextPaint,
        emptyText: CharSequence,
        avail: Float
    ): Spanned? {
        var avail = avail
        val count: Int = objects.size
        // Reserves the label's width plus 45 pixels of slack; without a CountSpan nothing is
        // reserved.
        val countWidth =
            countSpan?.let {
                it.setMCount(count)
                it.getCountTextWidthForPaint(paint) + 45
            } ?: 0f

        val stringBuffer = StringBuffer()
        if (objects.isNotEmpty()) {
            if (!TextUtils.isEmpty(prefix)) {
                stringBuffer.append(prefix)
            }
            // Only EmailPerson items add names, but every item still counts toward the total shown
            // in the label.
            objects.forEachIndexed { index, any ->
                if (any is EmailPerson) {
                    stringBuffer.append(any.nickName)
                    if (index != objects.size - 1) {
                        stringBuffer.append(",")
                    }
                }
            }
        } else {
            stringBuffer.append(emptyText)
        }

        avail -= countWidth
        val bounds = EllipsizeBounds()
        // The callback records the range that was cut off; when start equals end, the whole text
        // fitted.
        val text = TextUtils.ellipsize(
            stringBuffer,
            paint,
            avail,
            TextUtils.TruncateAt.END,
            false,
            bounds
        )

        val ssb = SpannableStringBuilder(text)
        // Replace the tail after the last comma with the count span when the text was ellipsized

        if (bounds.getStart() != bounds.getEnd() && countSpan != null) {
            val index = ssb.lastIndexOf(",")
            if (index < ssb.length) {
                countSpan.setMCount(count)
                // "Ann,Bob,Ca…" for 3 people becomes "Ann,Bob...等3人". When there is no comma
                // (index -1) or the comma is at index 0, the shortened text is kept as it is.
                if (index > 0) {
                    ssb.replace(index, ssb.length, countSpan.countText)
                    ssb.setSpan(countSpan, index, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        }

        return ssb
    }

    /**
     * Gets the removed range from TextUtils.ellipsize, and the method above reads it back through
     * getStart and getEnd.
     */
    class EllipsizeBounds : TextUtils.EllipsizeCallback {
        @JvmField
        var start: Int = 0

        @JvmField
        var end: Int = 0
        fun getEnd(): Int {
            return end
        }

        fun getStart(): Int {
            return start
        }

        override fun ellipsized(start: Int, end: Int) {
            this.start = start
            this.end = end
        }
    }
}
