/*
 * Backs a FrameLayout with a GradientDrawable that has 4 dp corners, and changes its fill colour,
 * border colour and border width through setters.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout with a rounded background whose fill and border colours are set from code.
 */
public class BgFrameLayout extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();
    /**
     * Width and colour are kept as fields because GradientDrawable.setStroke takes both at once.
     * Each setter reapplies the pair using the other's last value, so with the default width of 0
     * no border shows until setStrokeWidth is called.
     */
    private int strokeWidth = 0;
    private int strokeColor = 0;

    public BgFrameLayout(Context context) {
        this(context, null);
    }

    public BgFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4 dp to pixels, e.g. 8 px at density 2.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setSolidColor(int color) {
        background.setColor(color);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        background.setStroke(strokeWidth, strokeColor);
    }

    /** Width in pixels. */
    public void setStrokeWidth(int width) {
        strokeWidth = width;
        background.setStroke(strokeWidth, strokeColor);
    }
}
