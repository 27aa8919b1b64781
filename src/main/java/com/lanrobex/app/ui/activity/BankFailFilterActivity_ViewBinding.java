/*
 * Wires BankFailFilterActivity to its layout. The constructor looks up the toolbar, the gender
 * label and both time fields and stores them on the target, then attaches click listeners to the
 * two time fields, the gender row and the confirm button, each forwarding to onViewClicked.
 * References to those four clicked views are kept so unbind can detach their listeners and clear
 * every stored field, after which a second unbind throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class BankFailFilterActivity_ViewBinding implements Unbinder {
    private BankFailFilterActivity target;
    private View view2131297863;
    private View view2131296721;
    private View view2131297587;
    private View view2131297673;

    /**
     * Searches from the activity's decor view, so it must run after setContentView has inflated
     * the layout.
     */
    @UiThread
    public BankFailFilterActivity_ViewBinding(BankFailFilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankFailFilterActivity_ViewBinding(final BankFailFilterActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when an id is missing or has another view type, so a
        // mismatched layout fails here rather than on first use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
        target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", TextView.class);
        view2131297863 = view;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a double tap does not open two dialogs or pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_edit, "field 'endEdit' and method 'onViewClicked'");
        target.endEdit = Utils.castView(view, R.id.end_edit, "field 'endEdit'", TextView.class);
        view2131296721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
        view2131297587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
        view2131297673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankFailFilterActivity target = this.target;
        // Clearing target first makes a repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.gender = null;
        target.startEdit = null;
        target.endEdit = null;

        // Listeners are removed before the references are dropped so the views no longer call back
        // into the activity.
        view2131297863.setOnClickListener(null);
        view2131297863 = null;
        view2131296721.setOnClickListener(null);
        view2131296721 = null;
        view2131297587.setOnClickListener(null);
        view2131297587 = null;
        view2131297673.setOnClickListener(null);
        view2131297673 = null;
    }
}
