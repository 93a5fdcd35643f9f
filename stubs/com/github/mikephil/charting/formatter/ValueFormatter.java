// Stand-in for MPAndroidChart v3.1 com.github.mikephil.charting.formatter.ValueFormatter: turns a slice's value into its text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
