/*
 * Chart marker that writes the entry's x through the supplied axis formatter and its y through
 * CommonUtils.showDouble into the text view of R.layout.marker_view. getOffset then places it
 * above the point.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

/**
 * Popup over a tapped bar: its x label (through the given formatter) and its value, centred
 * above the bar.
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before super.refreshContent, which measures and lays out the marker, so
        // the new text's size is used. A null axis is passed, so the formatter must not rely on
        // it.
        tvContent.setText("x: " + xAxisValueFormatter.getFormattedValue(e.getX(), null)
                + ", y: " + CommonUtils.showDouble(e.getY(), true));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moving left by half the width and up by the full height puts the marker's bottom centre
        // on the point; e.g. a 100×40 marker gives (-50, -40).
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
