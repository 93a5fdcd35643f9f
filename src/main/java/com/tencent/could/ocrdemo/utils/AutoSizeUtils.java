/*
 * Rescales the application's and a given activity's display metrics so that the screen width
 * always maps to 360 dp, while keeping the user's font-scale ratio. The first call records the
 * original density and scaled density and registers a callback that refreshes the scaled density
 * when the font scale changes. Later calls reuse those recorded values.
 */
package com.tencent.could.ocrdemo.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 自动适配
 */
public class AutoSizeUtils {
    private static final int DEFAULT_SIZE = 360;
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    private AutoSizeUtils() {

    }

    public static void setCustomDensity(Activity activity, final Application application) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // A zero density means nothing has been recorded yet, so the originals are captured once,
        // before the lines below overwrite them.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    if (configuration != null && configuration.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        // Float division keeps the fraction, so 1080 px gives 3.0 and 1000 px gives about 2.78; the
        // design width is 360 dp.
        final float targetDensity = appDisplayMetrics.widthPixels / (float) DEFAULT_SIZE;
        // Keeps the font-scale ratio: an original scaled density of 3.3 over a density of 3.0
        // gives 1.1, so a target of 3.0 becomes 3.3.
        final float targetScaleDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        // 160 dpi corresponds to density 1.0, so a target density of 3.0 gives 480.
        final int targetDensityDpi = (int) (160 * targetDensity);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
