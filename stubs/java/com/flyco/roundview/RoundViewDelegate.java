// Stand-in for FlycoRoundView (com.flyco.roundview): paints its view's background as a GradientDrawable of one colour and corner radii.
package com.flyco.roundview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private Integer backgroundColor; // null: keep the colour the view's background has
    private final float[] radii = new float[8];

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        apply();
    }

    /** Bottom-right corner radius in dp. */
    public void setCornerRadius_BR(int cornerRadius) {
        radii[4] = radii[5] = cornerRadius * view.getResources().getDisplayMetrics().density;
        apply();
    }

    private void apply() {
        int color = 0;
        Drawable bg = view.getBackground();
        if (backgroundColor != null) color = backgroundColor;
        else if (bg instanceof ColorDrawable) color = ((ColorDrawable) bg).getColor();
        else if (bg instanceof GradientDrawable && ((GradientDrawable) bg).getColor() != null)
            color = ((GradientDrawable) bg).getColor().getDefaultColor();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        view.setBackground(drawable);
    }
}
