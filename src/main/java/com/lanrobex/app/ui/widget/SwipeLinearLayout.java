/*
 * Horizontal row. The first child is measured at the row's full width and the other children at
 * their own width, all laid end to end, so the extra children lie past the right edge. onLayout
 * derives menuWidth, the largest scrollX allowed. A horizontal move past the touch slop starts a
 * drag that scrolls the content by the finger's movement, clamped to [0, menuWidth]. On release
 * scrollAuto starts a Scroller, and computeScroll applies its position each frame.
 */
package com.lanrobex.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Swipe-to-reveal row. The first child fills the row's width; the other children form a menu to
 * its right that a swipe to the left scrolls into view. On release the row snaps fully open or
 * shut, whichever is nearer.
 */
public class SwipeLinearLayout extends LinearLayout {

    /** scrollAuto directions. */
    public static final int DIRECTION_EXPAND = 0;
    public static final int DIRECTION_SHRINK = 1;

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * menuWidth is 0 when there are no menu children, and dragging never starts then.
     */
    private int menuWidth;
    /**
     * downX and downY come from ACTION_DOWN and are used for the slop test; lastX is the previous
     * move's X and drives the step-by-step scrolling.
     */
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Menu children get an UNSPECIFIED parent spec, so their own lp.width decides their
            // size, unconstrained by the row.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The width is the spec's size whatever its mode; the height is the tallest child plus
        // vertical padding.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Left padding is not applied here; x starts at 0.
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Example: a row 360 wide with children of 360, 80 and 80 gives x = 520 and menuWidth =
        // 160.
        menuWidth = Math.max(0, x - (r - l));
        // If the menu shrank while the row was open, the scroll is pulled back to the new limit.
        if (getScrollX() > menuWidth) scrollTo(menuWidth, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both this method and onTouchEvent record the down, since the down reaches
                // onTouchEvent directly when no child takes it.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Only moves that are mostly horizontal and past the slop count, and only when a
                // menu exists; vertical moves stay with the parent list.
                if (menuWidth > 0 && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Once this returns true, the child gets a cancel and the rest of the gesture goes to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                super.onTouchEvent(ev);
                // Returning true is needed to keep receiving the gesture's later events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && menuWidth > 0 && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises scrollX and reveals the menu; e.g. scrollX 40,
                    // lastX 200, now 170 gives 70.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps at half the menu: with menuWidth 160, a release at 90 expands the row
                    // and a release at 80 shuts it.
                    scrollAuto(getScrollX() > menuWidth / 2 ? DIRECTION_EXPAND : DIRECTION_SHRINK);
                    // A swipe is no click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Animates the row fully open (DIRECTION_EXPAND) or back to its resting place
     * (DIRECTION_SHRINK).
     */
    public void scrollAuto(int direction) {
        int target = direction == DIRECTION_EXPAND ? menuWidth : 0;
        // Aborting first lets the new animation start from the actual scrollX.
        scroller.abortAnimation();
        // dx is negative when shutting and 0 when the row is already at its target.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScroll runs during draw; postInvalidate keeps frames coming until the Scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
