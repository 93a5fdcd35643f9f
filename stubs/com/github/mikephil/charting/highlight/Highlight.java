// Stand-in for MPAndroidChart v3.1 com.github.mikephil.charting.highlight.Highlight: a highlighted slice (the dashboard only clears highlights).
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int index;

    public Highlight(int index) {
        this.index = index;
    }

    /** Index of the highlighted entry in the data set. */
    public int getIndex() {
        return index;
    }
}
