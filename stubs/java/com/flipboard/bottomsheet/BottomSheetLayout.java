// Stand-in for Flipboard bottomsheet (com.flipboard.bottomsheet): shows a sheet view at the bottom over a dimmed content.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetLayout extends FrameLayout {

    public enum State { HIDDEN, PREPARING, PEEKED, EXPANDED }

    public interface OnSheetStateChangeListener {
        void onSheetStateChanged(State state);
    }

    private final List<OnSheetStateChangeListener> listeners = new ArrayList<>();
    private State state = State.HIDDEN;
    private View sheetView;
    private final View dim;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim = new View(context);
        dim.setBackgroundColor(0x80000000);
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
    }

    public void addOnSheetStateChangeListener(OnSheetStateChangeListener listener) {
        listeners.add(listener);
    }

    public boolean isSheetShowing() {
        return state != State.HIDDEN;
    }

    /** The sheet is laid out first and reported EXPANDED once that pass has run. */
    public void showWithSheetView(final View view) {
        if (isSheetShowing()) dismissSheet();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        sheetView = view;
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, lp != null ? lp.height : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // This stub has no animation and never passes through PEEKED, unlike Flipboard's
        // BottomSheetLayout, which slides the sheet in to a peeked height first.
        setState(State.PREPARING);
        post(new Runnable() {
            @Override
            public void run() {
                if (sheetView == view && state == State.PREPARING) setState(State.EXPANDED);
            }
        });
    }

    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(sheetView);
        removeView(dim);
        sheetView = null;
        setState(State.HIDDEN);
    }

    private void setState(State state) {
        this.state = state;
        for (OnSheetStateChangeListener l : new ArrayList<>(listeners)) l.onSheetStateChanged(state);
    }
}
