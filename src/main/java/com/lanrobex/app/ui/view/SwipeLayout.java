package com.lanrobex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanrobex.app.ui.widget.SwipeLinearLayout;

/**
 * Swipe-to-reveal list row (a SwipeLinearLayout) that can also be shut at once.
 */
public class SwipeLayout extends SwipeLinearLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shuts the row without animation, e.g. when a recycled row is bound again. */
    public void quickClose() {
        scrollTo(0, 0);
        // Stops a running snap animation; it now runs from 0 to 0.
        scrollAuto(DIRECTION_SHRINK);
    }
}
