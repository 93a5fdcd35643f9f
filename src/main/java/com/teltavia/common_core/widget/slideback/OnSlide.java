package com.teltavia.common_core.widget.slideback;

/**
 * Back-slide callback handed to SlideControlLayout; null when SlideBack.onSlide was never called.
 */
public interface OnSlide {
    /**
     * on slide back
     */
    void onSlideBack();
}
