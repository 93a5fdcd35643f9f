// Stand-in for MPAndroidChart v3.1 com.github.mikephil.charting.components.Legend (the chart's legend; the stand-in chart draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
