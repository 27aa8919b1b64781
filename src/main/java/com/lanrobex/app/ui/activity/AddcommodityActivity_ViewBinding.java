/*
 * Binds the views of AddcommodityActivity's layout into the activity's fields and sends taps on
 * ten views to its onViewClicked method. The one-argument constructor searches the activity's
 * window decor view, and the two-argument constructor searches any root it is given. Seven of the
 * clickable views are also stored in activity fields, while rtv_save, ll_categories and
 * ll_good_units only get a listener. Each view that gets a listener is also kept in a private
 * field here, so that unbind can detach the listener later. unbind may run only once, and
 * afterwards every bound activity field is null.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.lanrobex.app.ui.view.WrapGridView;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

/**
 * Implements ButterKnife's Unbinder, so the activity can drop every view reference and click
 * listener set here with a single unbind call.
 */
public class AddcommodityActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs, and unbind treats a null value here as "already unbound".
   */
  private AddcommodityActivity target;

  /**
   * This field and the nine like it hold the views that received click listeners; unbind needs
   * them to remove those listeners, because three of those views have no field on the activity.
   */
  private View view7f090196;

  private View view7f090329;

  private View view7f0903af;

  private View view7f0903b1;

  private View view7f090405;

  private View view7f09086e;

  private View view7f09078e;

  /**
   * Holds the rtv_save view; the activity has no field for it, so this reference is the only one
   * unbind can use to clear its listener.
   */
  private View view7f0905a0;

  private View view7f09037f;

  private View view7f0903b2;

  /**
   * Searches the window's decor view, so setContentView must already have run; otherwise the
   * required lookups fail with an exception.
   */
  @UiThread
  public AddcommodityActivity_ViewBinding(AddcommodityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The assignment order follows the layout fields and has no effect on the result; the only
   * condition is that every id is found under source with a compatible type.
   */
  @UiThread
  public AddcommodityActivity_ViewBinding(final AddcommodityActivity target, View source) {
    this.target = target;

    // Temporary holder reused for each view that must be both stored in a field and given a
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // requested class, and the error quotes the description string.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched as a plain View first, because the same object is then cast for the field and used
    // uncast for the listener; the description names both uses so an error message identifies each
    // one.
    view = Utils.findRequiredView(source, R.id.ctiv_add_picture, "field 'ctivAddPicture' and method 'onViewClicked'");
    // castView checks the type separately, so a layout change that swaps the view class fails here
    // instead of later.
    target.ctivAddPicture = Utils.castView(view, R.id.ctiv_add_picture, "field 'ctivAddPicture'", AvatarImageView.class);
    // Saved so unbind can reach this view even after the activity field has been nulled.
    view7f090196 = view;
    // All ten clickable views share onViewClicked, and ButterKnife's debouncing listener ignores
    // rapid repeat taps, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view unchanged, so onViewClicked receives the actual view that was
        // clicked.
        target.onViewClicked(p0);
      }
    });
    target.tvGoodClassShow = Utils.findRequiredViewAsType(source, R.id.tv_good_class_show, "field 'tvGoodClassShow'", TextView.class);
    target.etGoodCodeInput = Utils.findRequiredViewAsType(source, R.id.et_good_code_input, "field 'etGoodCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_good_code, "field 'ivScanGoodCode' and method 'onViewClicked'");
    target.ivScanGoodCode = Utils.castView(view, R.id.iv_scan_good_code, "field 'ivScanGoodCode'", ImageView.class);
    view7f090329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodNameInput = Utils.findRequiredViewAsType(source, R.id.et_good_name_input, "field 'etGoodNameInput'", EditText.class);
    target.tvGoodUnitsShow = Utils.findRequiredViewAsType(source, R.id.tv_good_units_show, "field 'tvGoodUnitsShow'", TextView.class);
    target.ivGoodUnitsRight = Utils.findRequiredViewAsType(source, R.id.iv_good_units_right, "field 'ivGoodUnitsRight'", ImageView.class);
    target.sbCanPoint = Utils.findRequiredViewAsType(source, R.id.sb_can_point, "field 'sbCanPoint'", SwitchButton.class);
    target.etGoodPointModelInput = Utils.findRequiredViewAsType(source, R.id.et_good_point_model_input, "field 'etGoodPointModelInput'", EditText.class);
    target.sbCanDiscount = Utils.findRequiredViewAsType(source, R.id.sb_can_discount, "field 'sbCanDiscount'", SwitchButton.class);
    target.etGoodMinDiscountInput = Utils.findRequiredViewAsType(source, R.id.et_good_min_discount_input, "field 'etGoodMinDiscountInput'", EditText.class);
    target.etGoodRetailPriceInput = Utils.findRequiredViewAsType(source, R.id.et_good_retail_price_input, "field 'etGoodRetailPriceInput'", EditText.class);
    target.etGoodPurchasePriceInput = Utils.findRequiredViewAsType(source, R.id.et_good_purchase_price_input, "field 'etGoodPurchasePriceInput'", EditText.class);
    target.etGoodMemPriceInput = Utils.findRequiredViewAsType(source, R.id.et_good_mem_price_input, "field 'etGoodMemPriceInput'", EditText.class);
    target.etGoodRemarkInput = Utils.findRequiredViewAsType(source, R.id.et_good_remark_input, "field 'etGoodRemarkInput'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // llCustomFields here and llCustomfields further down are separate fields bound to separate
    // ids (ll_custom_fields and ll_customfields), so renaming or removing one leaves the other
    // bound.
    target.llCustomFields = Utils.findRequiredViewAsType(source, R.id.ll_custom_fields, "field 'llCustomFields'", LinearLayout.class);
    target.ll_point_model = Utils.findRequiredViewAsType(source, R.id.ll_point_model, "field 'll_point_model'", LinearLayout.class);
    target.ll_min_distcount = Utils.findRequiredViewAsType(source, R.id.ll_min_distcount, "field 'll_min_distcount'", LinearLayout.class);
    target.ll_good_purchase_price = Utils.findRequiredViewAsType(source, R.id.ll_good_purchase_price, "field 'll_good_purchase_price'", LinearLayout.class);
    target.ll_good_mem_price = Utils.findRequiredViewAsType(source, R.id.ll_good_mem_price, "field 'll_good_mem_price'", LinearLayout.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    target.etGoodShortCode = Utils.findRequiredViewAsType(source, R.id.et_good_short_code, "field 'etGoodShortCode'", EditText.class);
    target.llCustomfields = Utils.findRequiredViewAsType(source, R.id.ll_customfields, "field 'llCustomfields'", LinearLayout.class);
    target.ll_good_retail_price = Utils.findRequiredViewAsType(source, R.id.ll_good_retail_price, "field 'll_good_retail_price'", LinearLayout.class);
    target.tv_lable_good_specification = Utils.findRequiredViewAsType(source, R.id.tv_lable_good_specification, "field 'tv_lable_good_specification'", TextView.class);
    target.et_sort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'et_sort'", EditText.class);
    target.tvGoodSpecificationMust = Utils.findRequiredViewAsType(source, R.id.tv_good_specification_must, "field 'tvGoodSpecificationMust'", TextView.class);
    target.etGoodSpecificationInput = Utils.findRequiredViewAsType(source, R.id.et_good_specification_input, "field 'etGoodSpecificationInput'", EditText.class);
    target.tvGoodSpecificationShow = Utils.findRequiredViewAsType(source, R.id.tv_good_specification_show, "field 'tvGoodSpecificationShow'", TextView.class);
    target.ivGoodSpecificationRight = Utils.findRequiredViewAsType(source, R.id.iv_good_specification_right, "field 'ivGoodSpecificationRight'", ImageView.class);
    // The whole ll_good_specification row is clickable and is also exposed as a LinearLayout
    // field.
    view = Utils.findRequiredView(source, R.id.ll_good_specification, "field 'll_good_specification' and method 'onViewClicked'");
    target.ll_good_specification = Utils.castView(view, R.id.ll_good_specification, "field 'll_good_specification'", LinearLayout.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_good_supplier_show, "field 'tvGoodSupplierShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good_supplier, "field 'll_good_supplier' and method 'onViewClicked'");
    target.ll_good_supplier = Utils.castView(view, R.id.ll_good_supplier, "field 'll_good_supplier'", LinearLayout.class);
    view7f0903b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodStock = Utils.findRequiredViewAsType(source, R.id.ll_good_stock, "field 'llGoodStock'", LinearLayout.class);
    // ll_specsset follows the same pattern: it is stored on the activity and also routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_specsset, "field 'llSpecsset' and method 'onViewClicked'");
    target.llSpecsset = Utils.castView(view, R.id.ll_specsset, "field 'llSpecsset'", LinearLayout.class);
    view7f090405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTasteset = Utils.findRequiredViewAsType(source, R.id.ll_tasteset, "field 'llTasteset'", LinearLayout.class);
    target.etGoodStockInput = Utils.findRequiredViewAsType(source, R.id.et_good_stock_input, "field 'etGoodStockInput'", EditText.class);
    target.wgvTypes = Utils.findRequiredViewAsType(source, R.id.wgv_types, "field 'wgvTypes'", WrapGridView.class);
    target.sbAblespecs = Utils.findRequiredViewAsType(source, R.id.sb_ablespecs, "field 'sbAblespecs'", SwitchButton.class);
    target.llTimeview = Utils.findRequiredViewAsType(source, R.id.ll_timeview, "field 'llTimeview'", LinearLayout.class);
    // tv_openhour is a TextView that responds to taps; its text is set elsewhere, while the click
    // handling comes from here.
    view = Utils.findRequiredView(source, R.id.tv_openhour, "field 'tvOpenhour' and method 'onViewClicked'");
    target.tvOpenhour = Utils.castView(view, R.id.tv_openhour, "field 'tvOpenhour'", TextView.class);
    view7f09086e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOpenprice = Utils.findRequiredViewAsType(source, R.id.et_openprice, "field 'etOpenprice'", EditText.class);
    target.etOpenshort = Utils.findRequiredViewAsType(source, R.id.et_openshort, "field 'etOpenshort'", EditText.class);
    // tv_extendminute works the same way, as a tappable TextView that also has a field.
    view = Utils.findRequiredView(source, R.id.tv_extendminute, "field 'tvExtendminute' and method 'onViewClicked'");
    target.tvExtendminute = Utils.castView(view, R.id.tv_extendminute, "field 'tvExtendminute'", TextView.class);
    view7f09078e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExtend = Utils.findRequiredViewAsType(source, R.id.tv_extend, "field 'tvExtend'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etExtendprice = Utils.findRequiredViewAsType(source, R.id.et_extendprice, "field 'etExtendprice'", EditText.class);
    target.etExtendshort = Utils.findRequiredViewAsType(source, R.id.et_extendshort, "field 'etExtendshort'", EditText.class);
    // The description mentions only the method, because rtv_save has no activity field; the view
    // is kept only in view7f0905a0.
    view = Utils.findRequiredView(source, R.id.rtv_save, "method 'onViewClicked'");
    view7f0905a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_categories is bound for clicks only; the category text is shown through tvGoodClassShow,
    // which is bound above.
    view = Utils.findRequiredView(source, R.id.ll_categories, "method 'onViewClicked'");
    view7f09037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_good_units is also click-only; its visible parts are tvGoodUnitsShow and
    // ivGoodUnitsRight.
    view = Utils.findRequiredView(source, R.id.ll_good_units, "method 'onViewClicked'");
    view7f0903b2 = view;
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
    AddcommodityActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any later or re-entrant call hits the check above.
    this.target = null;

    // After this point, activity code that reads any of these fields gets null, so it must not
    // touch views after unbinding.
    target.toolbar = null;
    target.ctivAddPicture = null;
    target.tvGoodClassShow = null;
    target.etGoodCodeInput = null;
    target.ivScanGoodCode = null;
    target.etGoodNameInput = null;
    target.tvGoodUnitsShow = null;
    target.ivGoodUnitsRight = null;
    target.sbCanPoint = null;
    target.etGoodPointModelInput = null;
    target.sbCanDiscount = null;
    target.etGoodMinDiscountInput = null;
    target.etGoodRetailPriceInput = null;
    target.etGoodPurchasePriceInput = null;
    target.etGoodMemPriceInput = null;
    target.etGoodRemarkInput = null;
    target.refreshLayout = null;
    target.llCustomFields = null;
    target.ll_point_model = null;
    target.ll_min_distcount = null;
    target.ll_good_purchase_price = null;
    target.ll_good_mem_price = null;
    target.rlRemark = null;
    target.etGoodShortCode = null;
    target.llCustomfields = null;
    target.ll_good_retail_price = null;
    target.tv_lable_good_specification = null;
    target.et_sort = null;
    target.tvGoodSpecificationMust = null;
    target.etGoodSpecificationInput = null;
    target.tvGoodSpecificationShow = null;
    target.ivGoodSpecificationRight = null;
    target.ll_good_specification = null;
    target.tvGoodSupplierShow = null;
    target.ll_good_supplier = null;
    target.llGoodStock = null;
    target.llSpecsset = null;
    target.llTasteset = null;
    target.etGoodStockInput = null;
    target.wgvTypes = null;
    target.sbAblespecs = null;
    target.llTimeview = null;
    target.tvOpenhour = null;
    target.etOpenprice = null;
    target.etOpenshort = null;
    target.tvExtendminute = null;
    target.tvExtend = null;
    target.tvPrice = null;
    target.etExtendprice = null;
    target.etExtendshort = null;

    // Each anonymous listener captured target, so removing the listeners stops the views from
    // pointing back at the activity, and nulling the field releases the view.
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
    view7f090405.setOnClickListener(null);
    view7f090405 = null;
    view7f09086e.setOnClickListener(null);
    view7f09086e = null;
    view7f09078e.setOnClickListener(null);
    view7f09078e = null;
    view7f0905a0.setOnClickListener(null);
    view7f0905a0 = null;
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
  }
}
