/*
 * Connects PersonalCenterFragment's annotated fields and click handler to the views of its
 * inflated layout. The constructor finds each view by id, assigns it to the fragment and attaches
 * a debouncing listener to seven views, all of which forward to onViewClicked. Each of those views
 * is also kept in a field so that unbind can detach its listener. unbind clears the fragment's
 * view fields and listeners and works only once, because it uses target as its marker of being
 * bound.
 */
package com.lanrobex.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a second call.
   */
  private PersonalCenterFragment target;

  /**
   * Each of these fields keeps one view that has a click listener, so unbind can remove it; the
   * field names are used as they stand.
   */
  private View view2131296278;

  private View view2131296422;

  private View view2131296440;

  private View view2131296428;

  private View view2131296405;

  private View view2131296294;

  private View view2131297173;

  /**
   * Must run on the UI thread because it touches views; it expects source to be the root inflated
   * in onCreateView.
   */
  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view before it is stored in its own field.
    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the quoted field name goes into that error message.
    target.TvShopName = Utils.findRequiredViewAsType(source, R.id.TvShopName, "field 'TvShopName'", TextView.class);
    target.TvOperator = Utils.findRequiredViewAsType(source, R.id.TvOperator, "field 'TvOperator'", TextView.class);
    target.TvJurisdiction = Utils.findRequiredViewAsType(source, R.id.TvJurisdiction, "field 'TvJurisdiction'", TextView.class);
    target.TvAddMemberNumbers = Utils.findRequiredViewAsType(source, R.id.TvAddMemberNumbers, "field 'TvAddMemberNumbers'", TextView.class);
    target.TvTodaySalesVolume = Utils.findRequiredViewAsType(source, R.id.TvTodaySalesVolume, "field 'TvTodaySalesVolume'", TextView.class);
    target.TvTodatSprintAmount = Utils.findRequiredViewAsType(source, R.id.TvTodatSprintAmount, "field 'TvTodatSprintAmount'", TextView.class);
    target.RvIcon = Utils.findRequiredViewAsType(source, R.id.RvIcon, "field 'RvIcon'", RecyclerView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvPassdate = Utils.findRequiredViewAsType(source, R.id.tv_passdate, "field 'tvPassdate'", TextView.class);
    target.ivCustomerHead = Utils.findRequiredViewAsType(source, R.id.iv_customer_head, "field 'ivCustomerHead'", CircleTextImageView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    // Lookup only, without a cast, since the view is needed just to attach a listener.
    view = Utils.findRequiredView(source, R.id.BtnShiftOver, "method 'onViewClicked'");
    view2131296278 = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one before
    // the first has cleared, then calls doClick; every such listener here calls the same
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvOpen, "method 'onViewClicked'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvTermsOfService, "method 'onViewClicked'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvPrivacyPolicy, "method 'onViewClicked'");
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvExitAccount, "method 'onViewClicked'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.CivDefaultAvatar, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onViewClicked'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call super; a second call throws instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so a repeated call fails at the check above even if later steps throw.
    this.target = null;

    // After this, fragment code that reads these fields sees null, which is why setMasterInfo
    // checks TvOperator before writing to it.
    target.TvShopName = null;
    target.TvOperator = null;
    target.TvJurisdiction = null;
    target.TvAddMemberNumbers = null;
    target.TvTodaySalesVolume = null;
    target.TvTodatSprintAmount = null;
    target.RvIcon = null;
    target.tvVersion = null;
    target.tvPassdate = null;
    target.ivCustomerHead = null;
    target.tvCustomerName = null;

    // Removes each listener before dropping the view, so the views no longer keep references to
    // the fragment through the anonymous listeners.
    view2131296278.setOnClickListener(null);
    view2131296278 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
  }
}
