// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting): a labelled list of bars.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> values;
    private final String label;
    private boolean drawValues = true;
    private int gradientStart, gradientEnd;

    /**
     * A null list stays null here; MPAndroidChart puts an empty list in its place and scans the
     * values for their minimum and maximum.
     */
    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setGradientColor(int startColor, int endColor) {
        gradientStart = startColor;
        gradientEnd = endColor;
    }
}
