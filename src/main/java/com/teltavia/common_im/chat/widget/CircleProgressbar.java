/*
 * Draws a circular progress ring inside the view's padding: a full background circle first, then
 * an arc on top of it. The arc starts at 12 o'clock and sweeps clockwise in proportion to the
 * current progress. setCurrentProgress clamps the value and calls invalidate, so onDraw recomputes
 * the ring bounds and redraws both strokes on every frame. Both paints share one stroke width of 2
 * dp; only the arc has rounded caps.
 */
package com.teltavia.common_im.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.teltavia.common_core.utils.DensityUtil;

/**
 * Ring that fills clockwise from the top as an upload or download goes on.
 */
public class CircleProgressbar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on each draw instead of allocating a new rect inside onDraw.
     */
    private final RectF ringBounds = new RectF();

    /**
     * 0..1
     */
    private float currentProgress = 0f;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both strokes use the same width, because onDraw insets the bounds by half of the
        // progress stroke only.
        float strokeWidth = DensityUtil.dp2px(2f);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.parseColor("#66FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /**
     * @param progress the share done, 0..1 (e.g. 0.45); values outside are clamped
     */
    public void setCurrentProgress(float progress) {
        // Clamped so the sweep stays within 0..360 degrees, e.g. 1.5 becomes 1 and -0.2 becomes 0.
        currentProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the whole ring
        // inside the padded area instead of clipping at the edges.
        float inset = progressPaint.getStrokeWidth() / 2;
        ringBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(ringBounds, backgroundPaint);
        // On the canvas 0 degrees points to 3 o'clock and angles grow clockwise, so -90 starts at
        // the top. Progress 0.45 sweeps 162 degrees; useCenter false draws an open arc rather than
        // a pie wedge.
        canvas.drawArc(ringBounds, -90f, 360f * currentProgress, false, progressPaint);
    }
}
