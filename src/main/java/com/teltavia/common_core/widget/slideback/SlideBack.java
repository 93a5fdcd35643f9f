/*
 * Builder that collects an optional slide width, listener and slide view, then attaches a new
 * SlideControlLayout to the activity, falling back to a DefaultSlideView and an 18 dp width when
 * these were not set.
 */
package com.teltavia.common_core.widget.slideback;

import android.app.Activity;

import androidx.annotation.NonNull;

import unnamed.DisplayUtils;

public class SlideBack {
    private int canSlideWidth;
    private OnSlide onSlide;
    private ISlideView slideView;

    public static SlideBack create() {
        return new SlideBack();
    }

    public SlideControlLayout attachToActivity(@NonNull Activity activity) {
        if (slideView == null) {
            slideView = new DefaultSlideView(activity);
        }
        // Zero means unset, so canSlideWidth(0) also ends up with the 18 dp default.
        if (canSlideWidth == 0) {
            canSlideWidth = DisplayUtils.dpToPx(activity, 18.0F);
        }
        return new SlideControlLayout(activity, canSlideWidth, slideView, onSlide).attachToActivity(activity);
    }

    public SlideBack canSlideWidth(int width) {
        this.canSlideWidth = width;
        return this;
    }

    public SlideBack onSlide(OnSlide listener) {
        this.onSlide = listener;
        return this;
    }

    public SlideBack slideView(ISlideView view) {
        this.slideView = view;
        return this;
    }
}
