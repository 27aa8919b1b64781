/*
 * Connects LoginOnTrialUseDialog's seven view fields to its layout and sends clicks on the done
 * button and the copy frame to its onViewClicked(View) handler. The constructor must run after the
 * layout is in place, and unbind() reverses the work exactly once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.shell.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class LoginOnTrialUseDialog_ViewBinding implements Unbinder {
    private LoginOnTrialUseDialog target;

    /**
     * The two clickable views are kept here so unbind() can remove their listeners after the
     * dialog's own fields are nulled.
     */
    private View viewTvDone;
    private View viewBgfCopy;

    /**
     * Searches from the window's decor view, so setContentView must already have been called.
     */
    @UiThread
    public LoginOnTrialUseDialog_ViewBinding(LoginOnTrialUseDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing or wrongly typed id throws IllegalStateException here, at bind time. The quoted
     * description names the field in that message.
     */
    @UiThread
    public LoginOnTrialUseDialog_ViewBinding(final LoginOnTrialUseDialog target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleTextImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivWhechrtcode = Utils.findRequiredViewAsType(source, R.id.iv_whechrtcode, "field 'ivWhechrtcode'", ImageView.class);
        target.tvWechartnumber = Utils.findRequiredViewAsType(source, R.id.tv_wechartnumber, "field 'tvWechartnumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
        target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
        viewTvDone = view;
        // The debouncing listener ignores a second click that comes before the first has been
        // re-enabled. Both listeners call the same handler, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bgf_copy, "field 'bgfCopy' and method 'onViewClicked'");
        target.bgfCopy = Utils.castView(view, R.id.bgf_copy, "field 'bgfCopy'", BgFrameLayout.class);
        viewBgfCopy = view;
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
        // target is nulled before anything else, so a second call throws at the null check.
        LoginOnTrialUseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvDesc = null;
        target.ivWhechrtcode = null;
        target.tvWechartnumber = null;
        target.tvDone = null;
        target.bgfCopy = null;

        // Removing each listener drops the listener's captured reference to the dialog.
        viewTvDone.setOnClickListener(null);
        viewTvDone = null;
        viewBgfCopy.setOnClickListener(null);
        viewBgfCopy = null;
    }
}
