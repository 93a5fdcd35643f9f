// Stand-in for MPAndroidChart v3.1 com.github.mikephil.charting.utils.ColorTemplate (the colour the dashboard uses from it).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Android's holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
