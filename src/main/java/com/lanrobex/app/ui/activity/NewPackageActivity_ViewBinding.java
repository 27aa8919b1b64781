/*
 * Binds the package-editing screen's views from an activity layout onto NewPackageActivity fields
 * and routes four of them to its click handler. Construction looks up each required view by
 * resource id and casts it to the field's type, storing it on the activity. The four clickable
 * views are also kept here so that unbind can later detach their listeners. unbind must be called
 * exactly once; it clears every field it set and every listener it attached.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

public class NewPackageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is nulled by unbind, so a null value marks the
   * bindings as already cleared.
   */
  private NewPackageActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the next three fields serve
   * the same purpose for the other clickable views.
   */
  private View view2131296662;

  private View view2131297662;

  private View view2131297586;

  private View view2131297696;

  @UiThread
  public NewPackageActivity_ViewBinding(NewPackageActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPackageActivity_ViewBinding(final NewPackageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a Toolbar; the quoted description names the
    // field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is fetched untyped first because it is needed both as the typed field and as the
    // target of a click listener.
    view = Utils.findRequiredView(source, R.id.ctiv_add_picture, "field 'ctivAddPicture' and method 'onViewClicked'");
    target.ctivAddPicture = Utils.castView(view, R.id.ctiv_add_picture, "field 'ctivAddPicture'", AvatarImageView.class);
    view2131296662 = view;
    // All four listeners forward to the same onViewClicked, so the activity has to tell the
    // sources apart by the clicked view; the debouncing base class drops repeat clicks that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.packagename = Utils.findRequiredViewAsType(source, R.id.packagename, "field 'packagename'", TextView.class);
    target.packagenameInput = Utils.findRequiredViewAsType(source, R.id.packagename_input, "field 'packagenameInput'", EditText.class);
    target.packagenumber = Utils.findRequiredViewAsType(source, R.id.packagenumber, "field 'packagenumber'", TextView.class);
    target.etPackageCode = Utils.findRequiredViewAsType(source, R.id.et_package_code, "field 'etPackageCode'", EditText.class);
    target.sellingprice = Utils.findRequiredViewAsType(source, R.id.sellingprice, "field 'sellingprice'", TextView.class);
    target.etSellingPrice = Utils.findRequiredViewAsType(source, R.id.et_selling_price, "field 'etSellingPrice'", EditText.class);
    target.sbMinDiscount = Utils.findRequiredViewAsType(source, R.id.sb_min_discount, "field 'sbMinDiscount'", SwitchButton.class);
    target.sbPointMethod = Utils.findRequiredViewAsType(source, R.id.sb_point_method, "field 'sbPointMethod'", SwitchButton.class);
    target.remarksInput = Utils.findRequiredViewAsType(source, R.id.remarks_input, "field 'remarksInput'", EditText.class);
    target.addproduct = Utils.findRequiredViewAsType(source, R.id.addproduct, "field 'addproduct'", TextView.class);
    target.tvSelectGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_select_good_info, "field 'tvSelectGoodInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rrl_add_package_goods, "field 'rrlAddPackageGoods' and method 'onViewClicked'");
    target.rrlAddPackageGoods = Utils.castView(view, R.id.rrl_add_package_goods, "field 'rrlAddPackageGoods'", RoundRelativeLayout.class);
    view2131297662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_save, "field 'rlBottomSave' and method 'onViewClicked'");
    target.rlBottomSave = Utils.castView(view, R.id.rl_bottom_save, "field 'rlBottomSave'", RelativeLayout.class);
    view2131297586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etMinDistcount = Utils.findRequiredViewAsType(source, R.id.et_min_distcount, "field 'etMinDistcount'", EditText.class);
    target.etPointNum = Utils.findRequiredViewAsType(source, R.id.et_point_num, "field 'etPointNum'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsvScroll'", NestedScrollView.class);
    // This view gets a click handler but no activity field, so unbind clears only its listener.
    view = Utils.findRequiredView(source, R.id.rtv_save, "method 'onViewClicked'");
    view2131297696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPackageActivity target = this.target;
    // A second unbind call fails here instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields means a later unbind call always hits the
    // check above.
    this.target = null;

    // Nulling the view fields lets the activity's views be released while the activity object
    // itself may still be referenced.
    target.toolbar = null;
    target.ctivAddPicture = null;
    target.packagename = null;
    target.packagenameInput = null;
    target.packagenumber = null;
    target.etPackageCode = null;
    target.sellingprice = null;
    target.etSellingPrice = null;
    target.sbMinDiscount = null;
    target.sbPointMethod = null;
    target.remarksInput = null;
    target.addproduct = null;
    target.tvSelectGoodInfo = null;
    target.rrlAddPackageGoods = null;
    target.refreshLayout = null;
    target.rlBottomSave = null;
    target.etMinDistcount = null;
    target.etPointNum = null;
    target.recyclerView = null;
    target.nsvScroll = null;

    // Removing the listeners breaks the link from each view to the anonymous listener, which holds
    // the captured activity reference.
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131297662.setOnClickListener(null);
    view2131297662 = null;
    view2131297586.setOnClickListener(null);
    view2131297586 = null;
    view2131297696.setOnClickListener(null);
    view2131297696 = null;
  }
}
