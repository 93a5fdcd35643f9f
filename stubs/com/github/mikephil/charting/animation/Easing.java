// Stand-in for MPAndroidChart v3.1 com.github.mikephil.charting.animation.Easing (the easing the dashboard animates with).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    /** Quadratic: speeds up over the first half, slows down over the second. */
    public static final EasingFunction EaseInOutQuad = input ->
            input < 0.5f ? 2f * input * input : -1f + (4f - 2f * input) * input;
}
