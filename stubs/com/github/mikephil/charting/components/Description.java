// Stand-in for MPAndroidChart v3.1 com.github.mikephil.charting.components.Description (the chart's description text; the stand-in chart draws none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
