package com.teltavia.common_core.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span drawn centred on the text line instead of on its baseline or bottom, with
 * `margin` pixels of space on each side so it does not touch the text.
 */
class CenterAlignImageSpan(
    drawable: Drawable,
    verticalAlignment: Int,
    private val margin: Int
) : ImageSpan(drawable, verticalAlignment) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        // The line keeps the text's own height unless the image is taller.
        if (fm != null) {
            val textFm = paint.fontMetricsInt
            val textHeight = textFm.descent - textFm.ascent
            val center = textFm.ascent + textHeight / 2
            val half = maxOf(bounds.height(), textHeight) / 2
            fm.ascent = center - half
            fm.top = fm.ascent
            fm.descent = center + half
            fm.bottom = fm.descent
        }
        return bounds.right + margin * 2
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // y is the baseline; the text's vertical centre lies halfway between ascent and descent.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x + margin, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
