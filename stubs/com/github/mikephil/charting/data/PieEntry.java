// Stand-in for MPAndroidChart v3.1 com.github.mikephil.charting.data.PieEntry: a slice's value, label and attached object.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float y;
    private final String label;
    private final Object data;

    public PieEntry(float value, String label) {
        this(value, label, null);
    }

    public PieEntry(float value, String label, Object data) {
        this.y = value;
        this.label = label;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public String getLabel() {
        return label;
    }

    public Object getData() {
        return data;
    }
}
