/*
 * Finds a BankFailActivity's toolbar and four text views in its view tree, stores them in the
 * activity's fields, and sends clicks on those four views to the activity's onViewClicked. All
 * lookups are required, so the constructor throws on a missing id or wrong view class. unbind
 * reverses the binding once, and a second call throws IllegalStateException. Each clickable view
 * is also kept in a field here, so its listener can still be removed after the activity's own
 * fields are nulled.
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

public class BankFailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value is how a repeated unbind is detected.
     */
    private BankFailActivity target;
    /**
     * Holds the same view as target.tvOilConsume, so unbind can detach its listener after nulling
     * the activity's field.
     */
    private View viewOilConsume;
    private View viewConsume;
    private View viewCharge;
    private View viewTimes;

    @UiThread
    public BankFailActivity_ViewBinding(BankFailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankFailActivity_ViewBinding(final BankFailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // findRequiredView throws rather than returning null, and the quoted description goes into
        // the exception message.
        view = Utils.findRequiredView(source, R.id.tv_oilconsume, "field 'tvOilConsume' and method 'onViewClicked'");
        target.tvOilConsume = Utils.castView(view, R.id.tv_oilconsume, "field 'tvOilConsume'", TextView.class);
        viewOilConsume = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still pending,
        // so quick repeated taps reach onViewClicked once. All four views call the same method
        // with the clicked View, which it must tell apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consume, "field 'tvConsume' and method 'onViewClicked'");
        target.tvConsume = Utils.castView(view, R.id.tv_consume, "field 'tvConsume'", TextView.class);
        viewConsume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
        target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
        viewCharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_times, "field 'tvTimes' and method 'onViewClicked'");
        target.tvTimes = Utils.castView(view, R.id.tv_times, "field 'tvTimes'", TextView.class);
        viewTimes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankFailActivity target = this.target;
        // A second unbind fails here instead of dereferencing the listener views it already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvOilConsume = null;
        target.tvConsume = null;
        target.tvCharge = null;
        target.tvTimes = null;

        // Each anonymous listener captured the final target parameter, so removing the listeners
        // drops those references to the activity.
        viewOilConsume.setOnClickListener(null);
        viewOilConsume = null;
        viewConsume.setOnClickListener(null);
        viewConsume = null;
        viewCharge.setOnClickListener(null);
        viewCharge = null;
        viewTimes.setOnClickListener(null);
        viewTimes = null;
    }
}
