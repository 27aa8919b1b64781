/*
 * Connects MemberDetailsActivity's view fields and its click handler to views found under a root
 * view, and later releases them. The constructor fills 24 activity fields with typed views looked
 * up by id. It then finds 12 clickable views, keeps each in a private field, and gives each a
 * debouncing listener that passes the clicked view to target.onViewClicked, so that one method has
 * to tell the views apart. After construction, unbind may be called exactly once; it nulls the
 * target and its fields and detaches every listener.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

/**
 * Implements Unbinder so the activity can drop every view reference and listener with a single
 * unbind call.
 */
public class MemberDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its marker that bindings
     * were already cleared.
     */
    private MemberDetailsActivity target;

    /**
     * These twelve fields exist only so unbind can reach the clickable views again and detach
     * their listeners; their names are used as they stand.
     */
    private View view7f09019d;
    private View view7f0901c7;
    private View view7f0901c8;
    private View view7f0901d9;
    private View view7f0901c1;
    private View view7f0901e2;
    private View view7f0901f8;
    private View view7f0901ec;
    private View view7f09019f;
    private View view7f09032f;
    private View view7f05007e;
    private View view7f05018e;

    @UiThread
    public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target) {
        // Searches the window's decor view, so the activity's content must already be set, or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberDetailsActivity_ViewBinding(final MemberDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type;
        // the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.CIvPortrait = Utils.findRequiredViewAsType(source, R.id.CIvPortrait, "field 'CIvPortrait'", CircleTextImageView.class);
        target.TvMemberName = Utils.findRequiredViewAsType(source, R.id.TvMemberName, "field 'TvMemberName'", TextView.class);
        target.TvCardID = Utils.findRequiredViewAsType(source, R.id.TvCardID, "field 'TvCardID'", TextView.class);
        target.TvMemberGrade = Utils.findRequiredViewAsType(source, R.id.TvMemberGrade, "field 'TvMemberGrade'", TextView.class);
        target.TvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.TvAvailableBalance, "field 'TvAvailableBalance'", TextView.class);
        target.TvAvailablePoint = Utils.findRequiredViewAsType(source, R.id.TvAvailablePoint, "field 'TvAvailablePoint'", TextView.class);
        target.TvRemainingTimes = Utils.findRequiredViewAsType(source, R.id.TvRemainingTimes, "field 'TvRemainingTimes'", TextView.class);
        target.TvCardBranch = Utils.findRequiredViewAsType(source, R.id.TvCardBranch, "field 'TvCardBranch'", TextView.class);
        target.TvPhone = Utils.findRequiredViewAsType(source, R.id.TvPhone, "field 'TvPhone'", TextView.class);
        target.TvVipBd = Utils.findRequiredViewAsType(source, R.id.TvVipBd, "field 'TvVipBd'", TextView.class);
        target.TvVipStatus = Utils.findRequiredViewAsType(source, R.id.TvVipStatus, "field 'TvVipStatus'", TextView.class);
        target.TvOpenTime = Utils.findRequiredViewAsType(source, R.id.TvOpenTime, "field 'TvOpenTime'", TextView.class);
        target.tvVipmoney = Utils.findRequiredViewAsType(source, R.id.tv_vipmoney, "field 'tvVipmoney'", TextView.class);
        target.TvExpiredTime = Utils.findRequiredViewAsType(source, R.id.TvExpiredTime, "field 'TvExpiredTime'", TextView.class);
        target.TvEmployee = Utils.findRequiredViewAsType(source, R.id.TvEmployee, "field 'TvEmployee'", TextView.class);
        target.TvReferrer = Utils.findRequiredViewAsType(source, R.id.TvReferrer, "field 'TvReferrer'", TextView.class);
        target.llMutyaccount = Utils.findRequiredViewAsType(source, R.id.ll_mutyaccount, "field 'llMutyaccount'", LinearLayout.class);
        target.tvAccounttye1 = Utils.findRequiredViewAsType(source, R.id.tv_accounttye1, "field 'tvAccounttye1'", TextView.class);
        target.tvAccounttye2 = Utils.findRequiredViewAsType(source, R.id.tv_accounttye2, "field 'tvAccounttye2'", TextView.class);
        target.tvAccounttye3 = Utils.findRequiredViewAsType(source, R.id.tv_accounttye3, "field 'tvAccounttye3'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        target.tvRemarkdetails = Utils.findRequiredViewAsType(source, R.id.tv_remarkdetails, "field 'tvRemarkdetails'", TextView.class);
        // Only a plain View is needed here, because nothing is stored on the activity for this id;
        // the view just gets a listener.
        view7f09019d = Utils.findRequiredView(source, R.id.LlFastCashRegister, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // current click, so a fast double tap runs doClick once.
        view7f09019d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so onViewClicked can branch on its id to
                // choose among the twelve actions.
                target.onViewClicked(p0);
            }
        });
        view7f0901c7 = Utils.findRequiredView(source, R.id.LlProductCashier, "method 'onViewClicked'");
        view7f0901c7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0901c8 = Utils.findRequiredView(source, R.id.LlMemberRecharge, "method 'onViewClicked'");
        view7f0901c8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0901d9 = Utils.findRequiredView(source, R.id.LlChargeContinuation, "method 'onViewClicked'");
        view7f0901d9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0901c1 = Utils.findRequiredView(source, R.id.LlMemberGrade, "method 'onViewClicked'");
        view7f0901c1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0901e2 = Utils.findRequiredView(source, R.id.LlChangeId, "method 'onViewClicked'");
        view7f0901e2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0901f8 = Utils.findRequiredView(source, R.id.LlModifyPw, "method 'onViewClicked'");
        view7f0901f8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0901ec = Utils.findRequiredView(source, R.id.LlLockAccount, "method 'onViewClicked'");
        view7f0901ec.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f09019f = Utils.findRequiredView(source, R.id.RlQueryTimeCard, "method 'onViewClicked'");
        view7f09019f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f09032f = Utils.findRequiredView(source, R.id.RlHistoricalConsumptionRecords, "method 'onViewClicked'");
        view7f09032f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f05007e = Utils.findRequiredView(source, R.id.RlHistoricalRechargeRecords, "method 'onViewClicked'");
        view7f05007e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The member edit view goes through the same shared onViewClicked method as the other
        // eleven.
        view7f05018e = Utils.findRequiredView(source, R.id.ll_member_edit, "method 'onViewClicked'");
        view7f05018e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
    }

    /**
     * Reverses the constructor: it clears the activity's view fields and removes the click
     * listeners it installed.
     */
    @Override
    @CallSuper
    public void unbind() {
        MemberDetailsActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so every later call is refused even if the steps below fail partway.
        this.target = null;

        // Nulling these fields lets the view hierarchy be collected while the activity object is
        // still referenced elsewhere.
        target.toolbar = null;
        target.CIvPortrait = null;
        target.TvMemberName = null;
        target.TvCardID = null;
        target.TvMemberGrade = null;
        target.TvAvailableBalance = null;
        target.TvAvailablePoint = null;
        target.TvRemainingTimes = null;
        target.TvCardBranch = null;
        target.TvPhone = null;
        target.TvVipBd = null;
        target.TvVipStatus = null;
        target.TvOpenTime = null;
        target.tvVipmoney = null;
        target.TvExpiredTime = null;
        target.TvEmployee = null;
        target.TvReferrer = null;
        target.llMutyaccount = null;
        target.tvAccounttye1 = null;
        target.tvAccounttye2 = null;
        target.tvAccounttye3 = null;
        target.tvRemark = null;
        target.llRemark = null;
        target.tvRemarkdetails = null;

        // Each anonymous listener holds the activity, so it is removed from its view before that
        // view's reference is dropped; otherwise the view would keep the activity reachable.
        view7f09019d.setOnClickListener(null);
        view7f09019d = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
        view7f0901d9.setOnClickListener(null);
        view7f0901d9 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f0901e2.setOnClickListener(null);
        view7f0901e2 = null;
        view7f0901f8.setOnClickListener(null);
        view7f0901f8 = null;
        view7f0901ec.setOnClickListener(null);
        view7f0901ec = null;
        view7f09019f.setOnClickListener(null);
        view7f09019f = null;
        view7f09032f.setOnClickListener(null);
        view7f09032f = null;
        view7f05007e.setOnClickListener(null);
        view7f05007e = null;
        view7f05018e.setOnClickListener(null);
        view7f05018e = null;
    }
}
