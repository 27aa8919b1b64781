/*
 * Connects FunctionGuidanceDialog to its layout. The constructor finds the nine tip panels and
 * writes them into the activity's fields. It then finds all eighteen buttons and gives each one a
 * debounced listener that forwards the click to onViewClicked. The buttons are kept in private
 * fields because the activity has no fields for them and unbind needs them to remove the
 * listeners. unbind clears both the activity fields and the listeners, and it may be called only
 * once; a second call throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class FunctionGuidanceDialog_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound state: unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private FunctionGuidanceDialog target;

    /**
     * One field per clicked view, held only so unbind can detach the listener after the activity's
     * references are gone.
     */
    private View viewBtnSkip1;
    private View viewBtnKnow1;
    private View viewBtnSkip2;
    private View viewBtnKnow2;
    private View viewBtnSkip3;
    private View viewBtnKnow3;
    private View viewBtnSkip4;
    private View viewBtnKnow4;
    private View viewBtnSkip5;
    private View viewBtnKnow5;
    private View viewBtnSkip6;
    private View viewBtnKnow6;
    private View viewBtnSkip7;
    private View viewBtnKnow7;
    private View viewBtnSkip8;
    private View viewBtnKnow8;
    private View viewBtnSkip9;
    private View viewBtnStartUse9;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found; it must therefore run after setContentView.
     */
    @UiThread
    public FunctionGuidanceDialog_ViewBinding(FunctionGuidanceDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id, or a panel that is not a RelativeLayout, throws
     * IllegalStateException with the quoted field or method name in the message. The fields
     * assigned before the failure stay set.
     */
    @UiThread
    public FunctionGuidanceDialog_ViewBinding(final FunctionGuidanceDialog target, View source) {
        this.target = target;

        // Reused for each button in turn; afterwards only the matching private field keeps the
        // view.
        View view;
        target.rlTip1 = Utils.findRequiredViewAsType(source, R.id.rl_tip1, "field 'rlTip1'", RelativeLayout.class);
        target.rlTip2 = Utils.findRequiredViewAsType(source, R.id.rl_tip2, "field 'rlTip2'", RelativeLayout.class);
        target.rlTip3 = Utils.findRequiredViewAsType(source, R.id.rl_tip3, "field 'rlTip3'", RelativeLayout.class);
        target.rlTip4 = Utils.findRequiredViewAsType(source, R.id.rl_tip4, "field 'rlTip4'", RelativeLayout.class);
        target.rlTip5 = Utils.findRequiredViewAsType(source, R.id.rl_tip5, "field 'rlTip5'", RelativeLayout.class);
        target.rlTip6 = Utils.findRequiredViewAsType(source, R.id.rl_tip6, "field 'rlTip6'", RelativeLayout.class);
        target.rlTip7 = Utils.findRequiredViewAsType(source, R.id.rl_tip7, "field 'rlTip7'", RelativeLayout.class);
        target.rlTip8 = Utils.findRequiredViewAsType(source, R.id.rl_tip8, "field 'rlTip8'", RelativeLayout.class);
        target.rlTip9 = Utils.findRequiredViewAsType(source, R.id.rl_tip9, "field 'rlTip9'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.BtnSkip1, "method 'onViewClicked'");
        viewBtnSkip1 = view;
        // DebouncingOnClickListener drops a click while an earlier click on any debounced view is
        // still pending, and re-enables clicks on the next main-looper turn. A fast double tap on
        // BtnKnow1 therefore runs onViewClicked once and advances one panel, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls through the captured constructor parameter, not this.target, so the click
                // still reaches the activity until unbind removes the listener.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnKnow1, "method 'onViewClicked'");
        viewBtnKnow1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The same find, keep and listen steps repeat for every Skip and Know button. A button
        // added to the @OnClick list needs a block here, a field above and a removal in unbind.
        view = Utils.findRequiredView(source, R.id.BtnSkip2, "method 'onViewClicked'");
        viewBtnSkip2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnKnow2, "method 'onViewClicked'");
        viewBtnKnow2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnSkip3, "method 'onViewClicked'");
        viewBtnSkip3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnKnow3, "method 'onViewClicked'");
        viewBtnKnow3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnSkip4, "method 'onViewClicked'");
        viewBtnSkip4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnKnow4, "method 'onViewClicked'");
        viewBtnKnow4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnSkip5, "method 'onViewClicked'");
        viewBtnSkip5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnKnow5, "method 'onViewClicked'");
        viewBtnKnow5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnSkip6, "method 'onViewClicked'");
        viewBtnSkip6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnKnow6, "method 'onViewClicked'");
        viewBtnKnow6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnSkip7, "method 'onViewClicked'");
        viewBtnSkip7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnKnow7, "method 'onViewClicked'");
        viewBtnKnow7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnSkip8, "method 'onViewClicked'");
        viewBtnSkip8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnKnow8, "method 'onViewClicked'");
        viewBtnKnow8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Panel nine has BtnSkip9 and BtnStartUse9 but no Know button, and onViewClicked finishes
        // the activity for both.
        view = Utils.findRequiredView(source, R.id.BtnSkip9, "method 'onViewClicked'");
        viewBtnSkip9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnStartUse9, "method 'onViewClicked'");
        viewBtnStartUse9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionGuidanceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's panel fields are null, so onViewClicked must not run again;
        // the listener removal below stops clicks from reaching it.
        target.rlTip1 = null;
        target.rlTip2 = null;
        target.rlTip3 = null;
        target.rlTip4 = null;
        target.rlTip5 = null;
        target.rlTip6 = null;
        target.rlTip7 = null;
        target.rlTip8 = null;
        target.rlTip9 = null;

        // Removing each listener drops the anonymous listener's reference to the activity, and the
        // view field is nulled right after so the binding holds no views either.
        viewBtnSkip1.setOnClickListener(null);
        viewBtnSkip1 = null;
        viewBtnKnow1.setOnClickListener(null);
        viewBtnKnow1 = null;
        viewBtnSkip2.setOnClickListener(null);
        viewBtnSkip2 = null;
        viewBtnKnow2.setOnClickListener(null);
        viewBtnKnow2 = null;
        viewBtnSkip3.setOnClickListener(null);
        viewBtnSkip3 = null;
        viewBtnKnow3.setOnClickListener(null);
        viewBtnKnow3 = null;
        viewBtnSkip4.setOnClickListener(null);
        viewBtnSkip4 = null;
        viewBtnKnow4.setOnClickListener(null);
        viewBtnKnow4 = null;
        viewBtnSkip5.setOnClickListener(null);
        viewBtnSkip5 = null;
        viewBtnKnow5.setOnClickListener(null);
        viewBtnKnow5 = null;
        viewBtnSkip6.setOnClickListener(null);
        viewBtnSkip6 = null;
        viewBtnKnow6.setOnClickListener(null);
        viewBtnKnow6 = null;
        viewBtnSkip7.setOnClickListener(null);
        viewBtnSkip7 = null;
        viewBtnKnow7.setOnClickListener(null);
        viewBtnKnow7 = null;
        viewBtnSkip8.setOnClickListener(null);
        viewBtnSkip8 = null;
        viewBtnKnow8.setOnClickListener(null);
        viewBtnKnow8 = null;
        viewBtnSkip9.setOnClickListener(null);
        viewBtnSkip9 = null;
        viewBtnStartUse9.setOnClickListener(null);
        viewBtnStartUse9 = null;
    }
}
