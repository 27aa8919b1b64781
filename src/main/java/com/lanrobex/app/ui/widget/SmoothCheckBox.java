/*
 * Checkable view that draws a grey ring, then a green disc and white tick whose opacity follows
 * fraction from 0 to 1. setChecked changes the state at once. It then either jumps fraction to the
 * target or animates it over 200 ms from its current value, so a reversal mid-fade continues from
 * where the fade stopped. Only the drawing lags the state.
 */
package com.lanrobex.app.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box: a grey ring when unchecked, a green disc with a white tick when checked. A tap
 * toggles it unless the caller replaces its click listener; setChecked(checked, true) fades the
 * change in.
 */
public class SmoothCheckBox extends View implements Checkable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    /** 1 when fully checked, 0 when fully unchecked. */
    private float fraction;
    private ValueAnimator animator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A caller that sets its own click listener replaces this toggle.
        setOnClickListener(v -> toggle());
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        // Cancels the previous animator, so that two animators never write fraction at the same
        // time.
        if (animator != null) animator.cancel();
        float target = checked ? 1f : 0f;
        if (animate) {
            // Starts from the current fraction; e.g. a tap at 0.6 animates 0.6 → 0 and still takes
            // 200 ms.
            animator = ValueAnimator.ofFloat(fraction, target).setDuration(200);
            animator.addUpdateListener(a -> {
                fraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 20 dp is the default size; resolveSize lets an EXACTLY spec or a smaller AT_MOST spec
        // override it.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 2 px inset keeps the 3 px stroke, which is centred on the circle, inside the view's
        // bounds.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xFFCCCCCC);
        canvas.drawCircle(cx, cy, r, paint);
        // At fraction 0 only the grey ring is drawn.
        if (fraction <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF00C08C);
        // The alpha is set after setColor because setColor also replaces the alpha, which is why
        // the alpha is set again for the tick.
        paint.setAlpha((int) (255 * fraction));
        canvas.drawCircle(cx, cy, r, paint);
        tick.reset();
        // The tick points are fractions of r, so the tick scales with the view.
        tick.moveTo(cx - r * 0.5f, cy);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.4f);
        tick.lineTo(cx + r * 0.5f, cy - r * 0.35f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha((int) (255 * fraction));
        canvas.drawPath(tick, paint);
    }
}
