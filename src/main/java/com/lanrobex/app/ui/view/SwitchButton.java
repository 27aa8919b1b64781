package com.lanrobex.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

/**
 * Toggle switch that can carry a label on its track: a pill, green when on and grey when off,
 * with a round knob at the right end when on and at the left end when off. A tap toggles it.
 */
public class SwitchButton extends CompoundButton {

    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GradientDrawable track = new GradientDrawable();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.WHITE);
        knobPaint.setColor(Color.WHITE);
        setBackground(track);
        updateTrack();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Also called by the super constructor, before the track exists.
        if (track != null) updateTrack();
    }

    private void updateTrack() {
        track.setColor(isChecked() ? 0xFF00C08C : 0xFFCCCCCC);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        track.setCornerRadius(h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = getHeight() / 2f;
        canvas.drawCircle(isChecked() ? getWidth() - r : r, r, r - 3, knobPaint);
    }
}
