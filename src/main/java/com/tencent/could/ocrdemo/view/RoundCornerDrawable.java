/*
 * Fills a rounded rectangle in one color with antialiasing, sized by setRect rather than by the
 * drawable's bounds. The rectangle starts empty, so nothing shows until setRect is called with a
 * width and height.
 */
package com.tencent.could.ocrdemo.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundCornerDrawable extends Drawable {

    private final int color;
    private final float radius;
    private final Paint paint;
    private final RectF rectF;


    public RoundCornerDrawable(int color, float radius) {
        this.color = color;
        this.radius = radius;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);

        rectF = new RectF();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The same radius on x and y gives circular corners.
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    public void setRect(int w, int h) {
        // The rectangle always starts at the origin, so only its size is set: w 200 and h 80 give
        // a 200 by 80 shape.
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = w;
        rectF.bottom = h;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
