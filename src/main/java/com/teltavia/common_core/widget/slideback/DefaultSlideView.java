/*
 * Draws the edge-swipe back indicator into a 50 × 200dp box: a filled black bulge whose depth and
 * opacity follow the slide ratio, with a white chevron inside it. The box size is reported through
 * getWidth and getHeight, which the host uses to place the drawing and to turn drag distance into
 * a ratio.
 */
package com.teltavia.common_core.widget.slideback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

/**
 * The default back indicator: a dark bulge growing out of the left edge with a back arrow in it.
 */
public class DefaultSlideView implements ISlideView {
    private final Path bgPath = new Path();
    private final Path arrowPath = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private final float arrowSize;

    public DefaultSlideView(@NonNull Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        width = (int) (50 * density);
        height = (int) (200 * density);
        arrowSize = 6 * density;
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean scrollVertical() {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas, float ratio) {
        // The ratio is clamped to 0..1, so an overshooting drag cannot push the bulge past the box
        // or take alpha out of range.
        float r = Math.max(0f, Math.min(1f, ratio));
        float bulge = width * r;
        bgPath.reset();
        bgPath.moveTo(0, 0);
        // Two cubic curves run from the top-left corner out to the tip at x = bulge, halfway down,
        // and back to the bottom-left corner. At ratio 0.5 with a 50dp width, the tip sits 25dp
        // from the edge.
        bgPath.cubicTo(0, height * 0.25f, bulge, height * 0.3f, bulge, height / 2f);
        bgPath.cubicTo(bulge, height * 0.7f, 0, height * 0.75f, 0, height);
        bgPath.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // Alpha reaches at most 200 of 255, so the bulge never becomes fully opaque. Ratio 0.5
        // gives 100.
        paint.setAlpha((int) (200 * r));
        canvas.drawPath(bgPath, paint);

        // The arrow is centred in the bulge, so it moves out with it as the ratio grows.
        float cx = bulge / 2f;
        float cy = height / 2f;
        arrowPath.reset();
        // A left-pointing chevron, arrowSize above and below the centre and arrowSize wide in
        // total.
        arrowPath.moveTo(cx + arrowSize / 2, cy - arrowSize);
        arrowPath.lineTo(cx - arrowSize / 2, cy);
        arrowPath.lineTo(cx + arrowSize / 2, cy + arrowSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // setColor also resets alpha to that of the colour, so the alpha must be set after it.
        paint.setAlpha((int) (255 * r));
        canvas.drawPath(arrowPath, paint);
    }
}
