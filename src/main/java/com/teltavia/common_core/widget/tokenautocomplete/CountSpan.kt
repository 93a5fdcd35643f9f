/*
 * Holds the count label that SpanStrUtils measures and splices into shortened text, without
 * changing how that text is painted.
 */
package com.teltavia.common_core.widget.tokenautocomplete

import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.CharacterStyle
import java.util.Locale

class CountSpan : CharacterStyle() {
    var countText: String = ""
        private set

    fun getCountTextWidthForPaint(paint: TextPaint?): Float {
        // A zero count leaves the text empty, so no width is reserved.
        if (TextUtils.isEmpty(countText)) return 0f
        return Layout.getDesiredWidth(countText, 0, countText.length, paint)
    }

    fun setMCount(count: Int) {
        countText = if (count > 0) {
            // A count of 3 gives "...等3人".
            String.format(Locale.getDefault(), "...等%d", count) + "人"
        } else {
            ""
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
    }
}
