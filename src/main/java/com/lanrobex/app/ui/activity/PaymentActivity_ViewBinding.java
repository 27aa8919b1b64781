/*
 * Connects the payment screen's layout to PaymentActivity through Butter Knife's Unbinder
 * contract. The constructor looks up each view by resource id under a root view and stores it in a
 * field of the activity. It also wires eight clickable views to the activity's single
 * onViewClicked handler, so the activity must branch on the clicked view's id itself. Binding has
 * to happen after the layout is inflated. unbind must then be called once, later, to drop the
 * references to views and listeners.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;
import com.thinkcool.circletextimageview.CircleTextImageView;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * released.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;
    /**
     * Views that got a click listener are kept here so unbind can detach the listener.
     * IvPreferentialAmountRight, IvStaffRight and BtnPayCollection have no field on the activity,
     * so these fields are the only references to those views.
     */
    private View viewIvEdit;
    private View viewTvPreferentialAmount;
    private View viewTvStaff;
    private View viewSTicketPrinting;
    private View viewBtnUnion;
    private View viewIvPreferentialAmountRight;
    private View viewIvStaffRight;
    private View viewBtnPayCollection;

    /**
     * Binds against the window's decor view, so ids are searched across the whole window. The
     * content view must already be set, or the required-view lookups throw.
     */
    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same view can be cast into the activity field and
        // also kept for unbind.
        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type. A layout change that drops or retypes one of these views
        // therefore breaks binding at construction, not later at use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.TvMemberName = Utils.findRequiredViewAsType(source, R.id.TvMemberName, "field 'TvMemberName'", TextView.class);
        target.TvIdCard = Utils.findRequiredViewAsType(source, R.id.TvIdCard, "field 'TvIdCard'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.tvThreee = Utils.findRequiredViewAsType(source, R.id.tv_threee, "field 'tvThreee'", TextView.class);
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
        target.TvAmountDue = Utils.findRequiredViewAsType(source, R.id.TvAmountDue, "field 'TvAmountDue'", TextView.class);
        // The lookup is split from the cast because the same view also receives a listener. The
        // description names both the field and the method, so a missing view's error points at
        // both.
        view = Utils.findRequiredView(source, R.id.IvEdit, "field 'IvEdit' and method 'onViewClicked'");
        target.IvEdit = Utils.castView(view, R.id.IvEdit, "field 'IvEdit'", ImageView.class);
        viewIvEdit = view;
        // Butter Knife's debouncing listener drops a click that arrives while clicks are globally
        // disabled after a previous one, until the main thread re-enables them, so a fast double
        // tap reaches onViewClicked once. The target captured here keeps the activity reachable
        // from the view until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.TvPreferentialAmount, "field 'TvPreferentialAmount' and method 'onViewClicked'");
        target.TvPreferentialAmount = Utils.castView(view, R.id.TvPreferentialAmount, "field 'TvPreferentialAmount'", TextView.class);
        viewTvPreferentialAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.TvStaff, "field 'TvStaff' and method 'onViewClicked'");
        target.TvStaff = Utils.castView(view, R.id.TvStaff, "field 'TvStaff'", TextView.class);
        viewTvStaff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // TvRemarks is bound as an EditText despite its prefix; the cast checks the declared
        // class, so the layout element must be an EditText.
        target.TvRemarks = Utils.findRequiredViewAsType(source, R.id.TvRemarks, "field 'TvRemarks'", EditText.class);
        // The print switch gets a click listener rather than a checked-change listener.
        // onViewClicked therefore learns only of the tap and must read the switch state itself.
        view = Utils.findRequiredView(source, R.id.STicketPrinting, "field 'STicketPrinting' and method 'onViewClicked'");
        target.STicketPrinting = Utils.castView(view, R.id.STicketPrinting, "field 'STicketPrinting'", SwitchButton.class);
        viewSTicketPrinting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.TvCollection = Utils.findRequiredViewAsType(source, R.id.TvCollection, "field 'TvCollection'", TextView.class);
        target.TvDiscount = Utils.findRequiredViewAsType(source, R.id.TvDiscount, "field 'TvDiscount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.BtnUnion, "field 'BtnUnion' and method 'onViewClicked'");
        target.BtnUnion = Utils.castView(view, R.id.BtnUnion, "field 'BtnUnion'", Button.class);
        viewBtnUnion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.LlVipMessage = Utils.findRequiredViewAsType(source, R.id.LlVipMessage, "field 'LlVipMessage'", LinearLayout.class);
        target.IvVipImage = Utils.findRequiredViewAsType(source, R.id.IvVipImage, "field 'IvVipImage'", CircleTextImageView.class);
        target.clCoupon = Utils.findRequiredViewAsType(source, R.id.cl_coupon, "field 'clCoupon'", ConstraintLayout.class);
        target.clStaff = Utils.findRequiredViewAsType(source, R.id.cl_staff, "field 'clStaff'", ConstraintLayout.class);
        target.RvPayUnion = Utils.findRequiredViewAsType(source, R.id.RvPayUnion, "field 'RvPayUnion'", RecyclerView.class);
        target.EtPayPassword = Utils.findRequiredViewAsType(source, R.id.EtPayPassword, "field 'EtPayPassword'", EditText.class);
        target.RlPassword = Utils.findRequiredViewAsType(source, R.id.RlPassword, "field 'RlPassword'", RelativeLayout.class);
        target.clPrintticket = Utils.findRequiredViewAsType(source, R.id.cl_printticket, "field 'clPrintticket'", ConstraintLayout.class);
        // vEmpty and vPayunionunable are kept as plain View, so no cast is made and any view type
        // in the layout satisfies them.
        target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
        target.TvFirstPay = Utils.findRequiredViewAsType(source, R.id.TvFirstPay, "field 'TvFirstPay'", TextView.class);
        target.TvFirstShow = Utils.findRequiredViewAsType(source, R.id.TvFirstShow, "field 'TvFirstShow'", TextView.class);
        target.EtFirstPay = Utils.findRequiredViewAsType(source, R.id.EtFirstPay, "field 'EtFirstPay'", EditText.class);
        target.llFirstPay = Utils.findRequiredViewAsType(source, R.id.ll_FirstPay, "field 'llFirstPay'", LinearLayout.class);
        target.TvSecondPay = Utils.findRequiredViewAsType(source, R.id.TvSecondPay, "field 'TvSecondPay'", TextView.class);
        target.bgfHbfqFirst = Utils.findRequiredViewAsType(source, R.id.bgf_hbfq1, "field 'bgfHbfqFirst'", BgFrameLayout.class);
        target.bgfHbfqSecond = Utils.findRequiredViewAsType(source, R.id.bgf_hbfq2, "field 'bgfHbfqSecond'", BgFrameLayout.class);
        target.tvHbfqFirst = Utils.findRequiredViewAsType(source, R.id.tv_hbfq1, "field 'tvHbfqFirst'", TextView.class);
        target.tvHbfqSecond = Utils.findRequiredViewAsType(source, R.id.tv_hbfq2, "field 'tvHbfqSecond'", TextView.class);
        target.TvSecondShow = Utils.findRequiredViewAsType(source, R.id.TvSecondShow, "field 'TvSecondShow'", TextView.class);
        target.EtSecondPay = Utils.findRequiredViewAsType(source, R.id.EtSecondPay, "field 'EtSecondPay'", EditText.class);
        target.llSecondPay = Utils.findRequiredViewAsType(source, R.id.ll_SecondPay, "field 'llSecondPay'", LinearLayout.class);
        target.bgfCardtypemark = Utils.findRequiredViewAsType(source, R.id.bgf_cardtypemark, "field 'bgfCardtypemark'", BgFrameLayout.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.bgfWait = Utils.findRequiredViewAsType(source, R.id.bgf_wait, "field 'bgfWait'", BgFrameLayout.class);
        target.bgfDialog = Utils.findRequiredViewAsType(source, R.id.bgf_dialog, "field 'bgfDialog'", BgFrameLayout.class);
        target.flFlowerstage = Utils.findRequiredViewAsType(source, R.id.fl_flowerstage, "field 'flFlowerstage'", FrameLayout.class);
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.tvDialogcancle = Utils.findRequiredViewAsType(source, R.id.tv_dialogcancle, "field 'tvDialogcancle'", TextView.class);
        target.tvDialogsure = Utils.findRequiredViewAsType(source, R.id.tv_dialogsure, "field 'tvDialogsure'", TextView.class);
        target.vPayunionunable = Utils.findRequiredView(source, R.id.v_payunionunable, "field 'vPayunionunable'");
        // From here on come views that only need a listener. The description names only the
        // method, and nothing is assigned on the activity.
        view = Utils.findRequiredView(source, R.id.IvPreferentialAmountRight, "method 'onViewClicked'");
        viewIvPreferentialAmountRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.IvStaffRight, "method 'onViewClicked'");
        viewIvStaffRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.BtnPayCollection, "method 'onViewClicked'");
        viewBtnPayCollection = view;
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
        PaymentActivity target = this.target;
        // A second call, or a call after release, throws with this message instead of failing on
        // the now-null listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as released even if a later step throws.
        this.target = null;

        // Nulling the activity's fields lets the views be collected while the activity object is
        // still alive. Code that reads them after unbind will see null.
        target.toolbar = null;
        target.TvMemberName = null;
        target.TvIdCard = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThreee = null;
        target.tvFour = null;
        target.TvAmountDue = null;
        target.IvEdit = null;
        target.TvPreferentialAmount = null;
        target.TvStaff = null;
        target.TvRemarks = null;
        target.STicketPrinting = null;
        target.TvCollection = null;
        target.TvDiscount = null;
        target.BtnUnion = null;
        target.LlVipMessage = null;
        target.IvVipImage = null;
        target.clCoupon = null;
        target.clStaff = null;
        target.RvPayUnion = null;
        target.EtPayPassword = null;
        target.RlPassword = null;
        target.clPrintticket = null;
        target.vEmpty = null;
        target.TvFirstPay = null;
        target.TvFirstShow = null;
        target.EtFirstPay = null;
        target.llFirstPay = null;
        target.TvSecondPay = null;
        target.bgfHbfqFirst = null;
        target.bgfHbfqSecond = null;
        target.tvHbfqFirst = null;
        target.tvHbfqSecond = null;
        target.TvSecondShow = null;
        target.EtSecondPay = null;
        target.llSecondPay = null;
        target.bgfCardtypemark = null;
        target.tvCardType = null;
        target.bgfWait = null;
        target.bgfDialog = null;
        target.flFlowerstage = null;
        target.tvCancle = null;
        target.tvDialogcancle = null;
        target.tvDialogsure = null;
        target.vPayunionunable = null;

        // Detaching the listener removes the view's reference to the anonymous listener, and
        // through it to the activity; then the view reference itself is dropped.
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
        viewTvPreferentialAmount.setOnClickListener(null);
        viewTvPreferentialAmount = null;
        viewTvStaff.setOnClickListener(null);
        viewTvStaff = null;
        viewSTicketPrinting.setOnClickListener(null);
        viewSTicketPrinting = null;
        viewBtnUnion.setOnClickListener(null);
        viewBtnUnion = null;
        viewIvPreferentialAmountRight.setOnClickListener(null);
        viewIvPreferentialAmountRight = null;
        viewIvStaffRight.setOnClickListener(null);
        viewIvStaffRight = null;
        // This is the last of the eight listeners. Each clickable view added to the constructor
        // needs a matching pair of lines here, or its listener keeps the activity referenced.
        viewBtnPayCollection.setOnClickListener(null);
        viewBtnPayCollection = null;
    }
}
