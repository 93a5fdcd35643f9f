/*
 * Tracks one left-edge drag at a time. ACTION_DOWN within canSlideWidth starts it, and each move
 * turns horizontal travel into a 0..1 ratio of the slide view's width and redraws. ACTION_UP at
 * ratio 1 fires the back action. onDraw shifts the canvas so the slide view is centred on the
 * finger's y, then hands it to the ISlideView. attachToActivity puts the layer on screen and
 * supplies the activity used for the fallback back press.
 */
package com.teltavia.common_core.widget.slideback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A transparent layer over the activity's content. A touch that starts within canSlideWidth of
 * the left edge is taken over: dragging right draws the slide view, and releasing after the full
 * slide width goes back (OnSlide, or the activity's back press when none is set). Other touches
 * pass through to the content below.
 */
@SuppressLint("ViewConstructor")
public class SlideControlLayout extends FrameLayout {
    private final int canSlideWidth;
    private final ISlideView slideView;
    private final OnSlide onSlide;
    private Activity activity;

    private boolean sliding = false;
    private float downX;
    private float currentY;
    private float ratio = 0f;

    public SlideControlLayout(@NonNull Context context, int canSlideWidth, @NonNull ISlideView slideView, OnSlide onSlide) {
        super(context);
        this.canSlideWidth = canSlideWidth;
        this.slideView = slideView;
        this.onSlide = onSlide;
        // FrameLayout skips onDraw by default; without this call the indicator would never be
        // drawn.
        setWillNotDraw(false);
    }

    public SlideControlLayout attachToActivity(@NonNull Activity activity) {
        this.activity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Appended to the decor view so it lies above the content and receives touches first.
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() > canSlideWidth) {
                    // Returning false declines the gesture, so its later events go to the views
                    // below.
                    return false;
                }
                sliding = true;
                downX = event.getX();
                currentY = event.getY();
                // Each new drag starts from ratio 0, whatever state the last one ended in.
                ratio = 0f;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!sliding) {
                    return false;
                }
                // For example, a 50dp slide view at density 2 is 100px wide: a drag of 60px gives
                // 0.6, 150px clamps to 1, and moving left of the start gives 0.
                ratio = Math.max(0f, Math.min(1f, (event.getX() - downX) / slideView.getWidth()));
                currentY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!sliding) {
                    return false;
                }
                // CANCEL never goes back, and a release short of the full width only hides the
                // indicator.
                boolean back = event.getActionMasked() == MotionEvent.ACTION_UP && ratio >= 1f;
                // State is reset and a redraw requested before the back action, so the indicator
                // is cleared even if that action closes the screen.
                sliding = false;
                ratio = 0f;
                invalidate();
                if (back) {
                    if (onSlide != null) {
                        onSlide.onSlideBack();
                    } else if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a drag is in
                // progress.
                return sliding;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!sliding || ratio <= 0f) {
            return;
        }
        canvas.save();
        canvas.translate(0, currentY - slideView.getHeight() / 2f);
        slideView.onDraw(canvas, ratio);
        canvas.restore();
    }
}
