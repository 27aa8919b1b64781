/*
 * Connects the fields of LoginActivity to the views of its inflated layout and sends clicks on
 * eleven of those views to the activity's single onViewClicked(View) handler. The constructor runs
 * once, after the layout is in place: it looks up each id under a root view, stores typed views in
 * the activity's fields, and attaches a debouncing click listener where one is needed. The binding
 * keeps its own copy of each clickable view, so that unbind() can detach the listeners after the
 * activity's fields are gone. unbind() undoes everything, and it may be called only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. It is set to null in unbind(), and that null is what
     * marks the binding as cleared.
     */
    private LoginActivity target;

    /**
     * Raw references to the clickable views. They are held apart from the activity's fields so
     * unbind() can still remove listeners after those fields are nulled. The views for v_showlist
     * and cl_experienceaccount_content exist only here, because the activity has no field for
     * them.
     */
    private View viewIvDropDown;
    private View viewIvPullUp;
    private View viewTvForgetPassword;
    private View viewRtvConfirm;
    private View viewTvAccountRegistration;
    private View viewShowlist;
    private View viewBtnSignIn;
    private View viewSelectUser;
    private View viewExperienceaccount;
    private View viewTvConfirm;
    private View viewExperienceaccountContent;

    /**
     * Uses the window's decor view as the search root. The activity must already have called
     * setContentView, or every required lookup below fails.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired* call throws IllegalStateException if the id is missing or has the wrong
     * type, and the quoted description names the field in that message. So a layout that drops or
     * retypes one of these ids fails here, at bind time, instead of at first use.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.EdEnterpriseCode = Utils.findRequiredViewAsType(source, R.id.EdEnterpriseCode, "field 'EdEnterpriseCode'", EditText.class);
        target.EdUserName = Utils.findRequiredViewAsType(source, R.id.EdUserName, "field 'EdUserName'", EditText.class);
        // Clickable views follow one pattern: look the view up once as a plain View, cast it into
        // the typed field, keep the raw view for unbind(), then attach the listener. A single
        // lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.IvDropDown, "field 'IvDropDown' and method 'onViewClicked'");
        target.IvDropDown = Utils.castView(view, R.id.IvDropDown, "field 'IvDropDown'", ImageView.class);
        viewIvDropDown = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first
        // one's re-enable has been posted back to the main thread. This stops a double tap from
        // running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click listener in this class calls the same onViewClicked, so the activity
                // tells the sources apart only by the view passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.IvPullUp, "field 'IvPullUp' and method 'onViewClicked'");
        target.IvPullUp = Utils.castView(view, R.id.IvPullUp, "field 'IvPullUp'", ImageView.class);
        viewIvPullUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.EdUserPassword = Utils.findRequiredViewAsType(source, R.id.EdUserPassword, "field 'EdUserPassword'", EditText.class);
        target.IvRememberPassword = Utils.findRequiredViewAsType(source, R.id.IvRememberPassword, "field 'IvRememberPassword'", ImageView.class);
        target.IvAutomaticLogon = Utils.findRequiredViewAsType(source, R.id.IvAutomaticLogon, "field 'IvAutomaticLogon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.BtnSignIn, "field 'BtnSignIn' and method 'onViewClicked'");
        target.BtnSignIn = Utils.castView(view, R.id.BtnSignIn, "field 'BtnSignIn'", TextView.class);
        viewBtnSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNoaccount = Utils.findRequiredViewAsType(source, R.id.tv_noaccount, "field 'tvNoaccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.TvAccountRegistration, "field 'TvAccountRegistration' and method 'onViewClicked'");
        target.TvAccountRegistration = Utils.castView(view, R.id.TvAccountRegistration, "field 'TvAccountRegistration'", TextView.class);
        viewTvAccountRegistration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.TvForgetPassword, "field 'TvForgetPassword' and method 'onViewClicked'");
        target.TvForgetPassword = Utils.castView(view, R.id.TvForgetPassword, "field 'TvForgetPassword'", TextView.class);
        viewTvForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.TvVersion = Utils.findRequiredViewAsType(source, R.id.TvVersion, "field 'TvVersion'", TextView.class);
        target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
        target.llSavepassword = Utils.findRequiredViewAsType(source, R.id.ll_savepassword, "field 'llSavepassword'", LinearLayout.class);
        target.llAutologin = Utils.findRequiredViewAsType(source, R.id.ll_autologin, "field 'llAutologin'", LinearLayout.class);
        // The vSelectUser field has type View, so it gets the found view directly with no cast.
        view = Utils.findRequiredView(source, R.id.v_select_user, "field 'vSelectUser' and method 'onViewClicked'");
        target.vSelectUser = view;
        viewSelectUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_experienceaccount, "field 'clExperienceaccount' and method 'onViewClicked'");
        target.clExperienceaccount = Utils.castView(view, R.id.cl_experienceaccount, "field 'clExperienceaccount'", ConstraintLayout.class);
        viewExperienceaccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.rvExperienceaccount = Utils.findRequiredViewAsType(source, R.id.rv_experienceaccount, "field 'rvExperienceaccount'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
        target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", TextView.class);
        viewRtvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLable'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.llServiceConceal = Utils.findRequiredViewAsType(source, R.id.ll_service_conceal, "field 'llServiceConceal'", LinearLayout.class);
        target.cbServiceConceal = Utils.findRequiredViewAsType(source, R.id.cb_service_conceal, "field 'cbServiceConceal'", CheckBox.class);
        target.TvService = Utils.findRequiredViewAsType(source, R.id.TvService, "field 'TvService'", TextView.class);
        target.TvPrivaty = Utils.findRequiredViewAsType(source, R.id.TvPrivaty, "field 'TvPrivaty'", TextView.class);
        // This view and cl_experienceaccount_content are bound for clicks only. The lookup message
        // therefore names just the method, and no activity field is set.
        view = Utils.findRequiredView(source, R.id.v_showlist, "method 'onViewClicked'");
        viewShowlist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_experienceaccount_content, "method 'onViewClicked'");
        viewExperienceaccountContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches all eleven listeners. A second call throws,
     * because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and the field is nulled before any other work. A repeat call
        // then fails at the check, without touching views that are already released.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity keeps no references to its views once it
        // has unbound.
        target.EdEnterpriseCode = null;
        target.EdUserName = null;
        target.IvDropDown = null;
        target.IvPullUp = null;
        target.EdUserPassword = null;
        target.IvRememberPassword = null;
        target.IvAutomaticLogon = null;
        target.BtnSignIn = null;
        target.tvNoaccount = null;
        target.TvAccountRegistration = null;
        target.TvForgetPassword = null;
        target.TvVersion = null;
        target.tvCopyright = null;
        target.llSavepassword = null;
        target.llAutologin = null;
        target.vSelectUser = null;
        target.clExperienceaccount = null;
        target.tvTitle = null;
        target.tvTip = null;
        target.rvExperienceaccount = null;
        target.rtvConfirm = null;
        target.tvConfirm = null;
        target.tvLable = null;
        target.ivLogo = null;
        target.llServiceConceal = null;
        target.cbServiceConceal = null;
        target.TvService = null;
        target.TvPrivaty = null;

        // Each anonymous listener captured the activity, so setting the listener to null breaks
        // the link from the view back to the activity. The stored view is then dropped as well.
        viewIvDropDown.setOnClickListener(null);
        viewIvDropDown = null;
        viewIvPullUp.setOnClickListener(null);
        viewIvPullUp = null;
        viewBtnSignIn.setOnClickListener(null);
        viewBtnSignIn = null;
        viewTvAccountRegistration.setOnClickListener(null);
        viewTvAccountRegistration = null;
        viewTvForgetPassword.setOnClickListener(null);
        viewTvForgetPassword = null;
        viewSelectUser.setOnClickListener(null);
        viewSelectUser = null;
        viewExperienceaccount.setOnClickListener(null);
        viewExperienceaccount = null;
        viewRtvConfirm.setOnClickListener(null);
        viewRtvConfirm = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewShowlist.setOnClickListener(null);
        viewShowlist = null;
        viewExperienceaccountContent.setOnClickListener(null);
        viewExperienceaccountContent = null;
    }
}
