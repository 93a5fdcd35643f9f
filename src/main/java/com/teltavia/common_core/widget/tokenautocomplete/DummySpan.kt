package com.teltavia.common_core.widget.tokenautocomplete

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A single shared span whose draw and measure hooks do nothing, so attaching it leaves the text's
 * look and size unchanged.
 */
class DummySpan private constructor() : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {}
    override fun updateMeasureState(textPaint: TextPaint) {}

    companion object {
        val INSTANCE: DummySpan = DummySpan()
    }
}
