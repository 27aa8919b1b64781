// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting): settings common to both axes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected boolean mDrawAxisLine = true, mDrawGridLines = true, mDrawLabels = true, mDrawGridLinesBehindData = true;
    protected float mAxisMinimum, mAxisMaximum, mGranularity = 1f;
    protected boolean mCustomAxisMin, mCustomAxisMax;
    protected float[] mGridDash;
    protected int mAxisLineColor = 0xFF808080;

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        mDrawGridLinesBehindData = enabled;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /**
     * Only stores the step here; in MPAndroidChart this call also turns granularity on, so axis
     * labels keep at least this spacing.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }
}
