/*
 * Connects CouponRecordFilterActivity's annotated view fields and its single click handler to the
 * layout, and undoes that wiring on unbind. The constructor looks up each view in source and casts
 * it to its field's type. For each of the six clickable views it keeps a reference and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind may run only once: it nulls the
 * target's fields, detaches and drops the stored views, and a second call throws
 * IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class CouponRecordFilterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CouponRecordFilterActivity target;

    /**
     * The six view fields below keep the clickable views so unbind can detach their listeners.
     */
    private View view2131297876;

    private View view2131296727;

    private View view2131297632;

    private View view2131297599;

    private View view2131297613;

    private View view2131297686;

    @UiThread
    public CouponRecordFilterActivity_ViewBinding(CouponRecordFilterActivity target) {
        // Binding to an activity searches its whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponRecordFilterActivity_ViewBinding(final CouponRecordFilterActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type raises an exception naming the quoted field,
        // rather than leaving the field null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_vipinfo = Utils.findRequiredViewAsType(source, R.id.ll_vipinfo, "field 'll_vipinfo'", LinearLayout.class);
        target.etCardcode = Utils.findRequiredViewAsType(source, R.id.et_cardcode, "field 'etCardcode'", EditText.class);
        target.tvTimetype = Utils.findRequiredViewAsType(source, R.id.tv_timetype, "field 'tvTimetype'", TextView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
        // start_edit is both a field and a click target, so it is looked up once, then cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
        target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", TextView.class);
        view2131297876 = view;
        // The debouncing listener ignores a click that arrives before a previous click has been
        // handled, so a quick double tap opens only one picker or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_edit, "field 'endEdit' and method 'onViewClicked'");
        target.endEdit = Utils.castView(view, R.id.end_edit, "field 'endEdit'", TextView.class);
        view2131296727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.operator, "field 'tvUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
        target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
        view2131297632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'tvShop'", TextView.class);
        // These last three views have no field; they are stored only so their listeners can be
        // removed later.
        view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
        view2131297599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_operator, "method 'onViewClicked'");
        view2131297613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
        view2131297686 = view;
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
        CouponRecordFilterActivity target = this.target;
        // Guards against a second unbind, which would otherwise work on already-cleared
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ll_vipinfo = null;
        target.etCardcode = null;
        target.tvTimetype = null;
        target.gender = null;
        target.startEdit = null;
        target.endEdit = null;
        target.tvUser = null;
        target.rlShop = null;
        target.tvShop = null;

        // Removing each listener stops the view from keeping a reference to the activity through
        // the listener.
        view2131297876.setOnClickListener(null);
        view2131297876 = null;
        view2131296727.setOnClickListener(null);
        view2131296727 = null;
        view2131297632.setOnClickListener(null);
        view2131297632 = null;
        view2131297599.setOnClickListener(null);
        view2131297599 = null;
        view2131297613.setOnClickListener(null);
        view2131297613 = null;
        view2131297686.setOnClickListener(null);
        view2131297686 = null;
    }
}
