// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting): the chart view base; keeps the settings it is given, draws nothing but a plain view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart extends View {
    private final Legend legend = new Legend();
    private Description description = new Description();
    private IMarker marker;
    private String noDataText = "No chart data available.";
    private int noDataTextColor;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /**
     * Only asks for a redraw here; in MPAndroidChart this recomputes axis ranges, legend and
     * offsets before the chart draws again.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }
}
