/*
 * Image span whose middle lines up with the middle of the text: getSize widens the line's font
 * metrics when the image is taller than the font, and draw shifts the image so its centre sits on
 * the text's centre.
 */
package com.teltavia.common_core.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 与文字垂直居中对齐的图片 span
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // center the line box on the image when the image is the taller of the two
            int centerY = pfm.ascent + fontHeight / 2;
            // Example: ascent -30 and descent 10 give height 40 and centre -10; a 60px image makes
            // ascent min(-30, -40) = -40 and descent max(10, 20) = 20, while an image shorter than
            // the font leaves the metrics unchanged.
            fm.ascent = Math.min(pfm.ascent, centerY - drHeight / 2);
            fm.descent = Math.max(pfm.descent, centerY + drHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is bounds.right, so the drawable's bounds must be set, starting at left 0,
        // before the span is measured.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and (descent + ascent) / 2 is the text's middle relative to it;
        // subtracting half the image height gives the image top, the same centre getSize used.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
