/*
 * Butter Knife view binding for TemplateSettingsNewActivity. The constructor looks up each
 * required view by resource id inside a source view, casts it, and stores it in a field of the
 * activity. Five of those views also get a debounced click listener that forwards to the
 * activity's onViewClicked. unbind reverses this: it nulls every activity field, detaches the five
 * listeners and drops its own references. The binding works only once, so a second unbind throws.
 * The layout must already be inflated before construction, because any missing id fails the
 * lookup.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

/**
 * Implements Unbinder, so the activity can hold this object and call unbind when its views should
 * be released. Each binding instance serves exactly one activity.
 */
public class TemplateSettingsNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. A null value is the only signal
   * that the bindings are already gone.
   */
  private TemplateSettingsNewActivity target;

  /**
   * These five fields keep the views that received click listeners so unbind can detach them
   * later. The other bound views get no listener, so they need no entry here.
   */
  private View printTestClickView;
  private View logoClickView;
  private View qrcodeClickView;
  private View logoDeleteClickView;
  private View qrcodeDeleteClickView;

  /**
   * Convenience entry point that binds against the window's decor view. The activity must have
   * called setContentView first, or every required lookup below fails.
   */
  @UiThread
  public TemplateSettingsNewActivity_ViewBinding(TemplateSettingsNewActivity target) {
    // Delegates to the two-argument constructor, so both entry points produce identical bindings.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding path. Every lookup here is required, so a layout missing any of these ids, or
   * holding the wrong widget type, aborts construction with an exception whose message includes
   * the quoted description string.
   */
  @UiThread
  public TemplateSettingsNewActivity_ViewBinding(final TemplateSettingsNewActivity target,
      View source) {
    this.target = target;

    // Reused for the five views that need both a field and a listener. Each one is found once,
    // cast into its field, and then given a listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The description string is
    // used only to build the error message when the id is absent or the type does not match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sbShopName = Utils.findRequiredViewAsType(source, R.id.sb_shop_name, "field 'sbShopName'", SwitchButton.class);
    target.tvShopNameSmall = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_small, "field 'tvShopNameSmall'", RadioButton.class);
    target.tvShopNameBig = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_big, "field 'tvShopNameBig'", RadioButton.class);
    target.sbTicketTitle = Utils.findRequiredViewAsType(source, R.id.sb_ticket_title, "field 'sbTicketTitle'", SwitchButton.class);
    target.etTicketTitle = Utils.findRequiredViewAsType(source, R.id.et_ticket_title, "field 'etTicketTitle'", EditText.class);
    target.tvTicketTitleSmall = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title_small, "field 'tvTicketTitleSmall'", RadioButton.class);
    target.tvTicketTitleBig = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title_big, "field 'tvTicketTitleBig'", RadioButton.class);
    target.sbTicketType = Utils.findRequiredViewAsType(source, R.id.sb_ticket_type, "field 'sbTicketType'", SwitchButton.class);
    target.tvTicketTypeSmall = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type_small, "field 'tvTicketTypeSmall'", RadioButton.class);
    target.tvTicketTypeBig = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type_big, "field 'tvTicketTypeBig'", RadioButton.class);
    target.sbFooter = Utils.findRequiredViewAsType(source, R.id.sb_footer, "field 'sbFooter'", SwitchButton.class);
    target.rtFooter = Utils.findRequiredViewAsType(source, R.id.rt_footer, "field 'rtFooter'", EditText.class);
    target.tvFooterSmall = Utils.findRequiredViewAsType(source, R.id.tv_footer_small, "field 'tvFooterSmall'", RadioButton.class);
    target.tvFooterBig = Utils.findRequiredViewAsType(source, R.id.tv_footer_big, "field 'tvFooterBig'", RadioButton.class);
    // Ids here mix underscores and camel case, as in sb_billCode. They must match the layout's
    // declared ids exactly, character for character.
    target.sbBillCode = Utils.findRequiredViewAsType(source, R.id.sb_billCode, "field 'sbBillCode'", SwitchButton.class);
    target.tvBillCodeSmall = Utils.findRequiredViewAsType(source, R.id.tv_billCode_small, "field 'tvBillCodeSmall'", RadioButton.class);
    target.tvBillCodeBig = Utils.findRequiredViewAsType(source, R.id.tv_billCode_big, "field 'tvBillCodeBig'", RadioButton.class);
    target.sbCardId = Utils.findRequiredViewAsType(source, R.id.sb_card_id, "field 'sbCardId'", SwitchButton.class);
    target.tvCardIdSmall = Utils.findRequiredViewAsType(source, R.id.tv_card_id_small, "field 'tvCardIdSmall'", RadioButton.class);
    target.tvCardIdBig = Utils.findRequiredViewAsType(source, R.id.tv_card_id_big, "field 'tvCardIdBig'", RadioButton.class);
    target.sbPlateNumber = Utils.findRequiredViewAsType(source, R.id.sb_plate_number, "field 'sbPlateNumber'", SwitchButton.class);
    target.tvSbPlateNumberSmall = Utils.findRequiredViewAsType(source, R.id.tv_sb_plate_number_small, "field 'tvSbPlateNumberSmall'", RadioButton.class);
    target.tvSbPlateNumberBig = Utils.findRequiredViewAsType(source, R.id.tv_sb_plate_number_big, "field 'tvSbPlateNumberBig'", RadioButton.class);
    target.sbCardName = Utils.findRequiredViewAsType(source, R.id.sb_card_name, "field 'sbCardName'", SwitchButton.class);
    target.tvCardNameSmall = Utils.findRequiredViewAsType(source, R.id.tv_card_name_small, "field 'tvCardNameSmall'", RadioButton.class);
    target.tvCardNameBig = Utils.findRequiredViewAsType(source, R.id.tv_card_name_big, "field 'tvCardNameBig'", RadioButton.class);
    target.sbOutCardId = Utils.findRequiredViewAsType(source, R.id.sb_out_card_id, "field 'sbOutCardId'", SwitchButton.class);
    target.tvOutCardIdSmall = Utils.findRequiredViewAsType(source, R.id.tv_out_card_id_small, "field 'tvOutCardIdSmall'", RadioButton.class);
    target.tvOutCardIdBig = Utils.findRequiredViewAsType(source, R.id.tv_out_card_id_big, "field 'tvOutCardIdBig'", RadioButton.class);
    target.sbLevelName = Utils.findRequiredViewAsType(source, R.id.sb_level_name, "field 'sbLevelName'", SwitchButton.class);
    target.tvLevelNameSmall = Utils.findRequiredViewAsType(source, R.id.tv_level_name_small, "field 'tvLevelNameSmall'", RadioButton.class);
    target.tvLevelNameBig = Utils.findRequiredViewAsType(source, R.id.tv_level_name_big, "field 'tvLevelNameBig'", RadioButton.class);
    target.sbMobile = Utils.findRequiredViewAsType(source, R.id.sb_mobile, "field 'sbMobile'", SwitchButton.class);
    target.tvMobileSmall = Utils.findRequiredViewAsType(source, R.id.tv_mobile_small, "field 'tvMobileSmall'", RadioButton.class);
    target.tvMobileBig = Utils.findRequiredViewAsType(source, R.id.tv_mobile_big, "field 'tvMobileBig'", RadioButton.class);
    target.sbMoney = Utils.findRequiredViewAsType(source, R.id.sb_money, "field 'sbMoney'", SwitchButton.class);
    target.tvMoneySmall = Utils.findRequiredViewAsType(source, R.id.tv_money_small, "field 'tvMoneySmall'", RadioButton.class);
    target.tvMoneyBig = Utils.findRequiredViewAsType(source, R.id.tv_money_big, "field 'tvMoneyBig'", RadioButton.class);
    target.sbPoint = Utils.findRequiredViewAsType(source, R.id.sb_point, "field 'sbPoint'", SwitchButton.class);
    target.tvPointSmall = Utils.findRequiredViewAsType(source, R.id.tv_point_small, "field 'tvPointSmall'", RadioButton.class);
    target.tvPointBig = Utils.findRequiredViewAsType(source, R.id.tv_point_big, "field 'tvPointBig'", RadioButton.class);
    target.sbCreateTime = Utils.findRequiredViewAsType(source, R.id.sb_create_time, "field 'sbCreateTime'", SwitchButton.class);
    target.tvCreateTimeSmall = Utils.findRequiredViewAsType(source, R.id.tv_create_time_small, "field 'tvCreateTimeSmall'", RadioButton.class);
    target.tvCreateTimeBig = Utils.findRequiredViewAsType(source, R.id.tv_create_time_big, "field 'tvCreateTimeBig'", RadioButton.class);
    target.sbLinkMobile = Utils.findRequiredViewAsType(source, R.id.sb_link_mobile, "field 'sbLinkMobile'", SwitchButton.class);
    target.tvLinkMobileSmall = Utils.findRequiredViewAsType(source, R.id.tv_link_mobile_small, "field 'tvLinkMobileSmall'", RadioButton.class);
    target.tvLinkMobileBig = Utils.findRequiredViewAsType(source, R.id.tv_link_mobile_big, "field 'tvLinkMobileBig'", RadioButton.class);
    target.sbUserName = Utils.findRequiredViewAsType(source, R.id.sb_user_name, "field 'sbUserName'", SwitchButton.class);
    target.tvUserNameSmall = Utils.findRequiredViewAsType(source, R.id.tv_user_name_small, "field 'tvUserNameSmall'", RadioButton.class);
    target.tvUserNameBig = Utils.findRequiredViewAsType(source, R.id.tv_user_name_big, "field 'tvUserNameBig'", RadioButton.class);
    // These three fields use underscore names on the activity side. They are bound and cleared
    // exactly like the camel-case ones.
    target.sb_staff_name = Utils.findRequiredViewAsType(source, R.id.sb_staff_name, "field 'sb_staff_name'", SwitchButton.class);
    target.tv_staff_name_small = Utils.findRequiredViewAsType(source, R.id.tv_staff_name_small, "field 'tv_staff_name_small'", RadioButton.class);
    target.tv_staff_name_big = Utils.findRequiredViewAsType(source, R.id.tv_staff_name_big, "field 'tv_staff_name_big'", RadioButton.class);
    target.sbAddress = Utils.findRequiredViewAsType(source, R.id.sb_address, "field 'sbAddress'", SwitchButton.class);
    target.tvAddressSmall = Utils.findRequiredViewAsType(source, R.id.tv_address_small, "field 'tvAddressSmall'", RadioButton.class);
    target.tvAddressBig = Utils.findRequiredViewAsType(source, R.id.tv_address_big, "field 'tvAddressBig'", RadioButton.class);
    target.sbRemake = Utils.findRequiredViewAsType(source, R.id.sb_remake, "field 'sbRemake'", SwitchButton.class);
    target.tvRemakeSmall = Utils.findRequiredViewAsType(source, R.id.tv_remake_small, "field 'tvRemakeSmall'", RadioButton.class);
    target.tvRemakeBig = Utils.findRequiredViewAsType(source, R.id.tv_remake_big, "field 'tvRemakeBig'", RadioButton.class);
    // Uses a two-step find and cast instead of findRequiredViewAsType because the same raw View is
    // needed again for the listener and for printTestClickView. The description names both the
    // field and the method, so a failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.rtv_print_test, "field 'rtvPrintTest' and method 'onViewClicked'");
    target.rtvPrintTest = Utils.castView(view, R.id.rtv_print_test, "field 'rtvPrintTest'", RoundTextView.class);
    // Saved so unbind can remove the listener. The field on the activity is nulled separately and
    // cannot be relied on for that.
    printTestClickView = view;
    // DebouncingOnClickListener suppresses further clicks after one is accepted until it
    // re-enables itself. Rapid repeated taps therefore reach the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views route to the same activity method, which receives the clicked
        // view p0. The activity must tell the five sources apart itself, for example by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    // Same find, cast, store and listen sequence as the print-test view, this time for the logo
    // image.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    logoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same sequence for the QR code image; its raw view goes into qrcodeClickView.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    qrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logo delete text is clickable and forwards to the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_logo_delete, "field 'tvLogoDelete' and method 'onViewClicked'");
    target.tvLogoDelete = Utils.castView(view, R.id.tv_logo_delete, "field 'tvLogoDelete'", TextView.class);
    logoDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the five clickable views. Its listener is removed in unbind through
    // qrcodeDeleteClickView.
    view = Utils.findRequiredView(source, R.id.tv_qrcode_delete, "field 'tvQrcodeDelete' and method 'onViewClicked'");
    target.tvQrcodeDelete = Utils.castView(view, R.id.tv_qrcode_delete, "field 'tvQrcodeDelete'", TextView.class);
    qrcodeDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These radio buttons are bound after the clickable views. Order among plain field bindings
    // has no effect, since each lookup is independent.
    target.rbOrderSmall = Utils.findRequiredViewAsType(source, R.id.rb_order_small, "field 'rbOrderSmall'", RadioButton.class);
    target.rbOrderBig = Utils.findRequiredViewAsType(source, R.id.rb_order_big, "field 'rbOrderBig'", RadioButton.class);
    target.rbDiscountSmall = Utils.findRequiredViewAsType(source, R.id.rb_discount_small, "field 'rbDiscountSmall'", RadioButton.class);
    target.rbDiscountBig = Utils.findRequiredViewAsType(source, R.id.rb_discount_big, "field 'rbDiscountBig'", RadioButton.class);
    target.rbPaySmall = Utils.findRequiredViewAsType(source, R.id.rb_pay_small, "field 'rbPaySmall'", RadioButton.class);
    target.rbPayBig = Utils.findRequiredViewAsType(source, R.id.rb_pay_big, "field 'rbPayBig'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is nulled, so the cleanup below still reaches the
    // activity.
    TemplateSettingsNewActivity target = this.target;
    // Guards against double unbinding. After the first call the field is null, so a second call
    // throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared early so that even if a later step throws, a retry is rejected rather than run
    // against half-cleared state.
    this.target = null;

    // Nulling each field keeps views from being used after unbinding. It also lets the view
    // hierarchy be garbage-collected while the activity object lives on.
    target.toolbar = null;
    target.sbShopName = null;
    target.tvShopNameSmall = null;
    target.tvShopNameBig = null;
    target.sbTicketTitle = null;
    target.etTicketTitle = null;
    target.tvTicketTitleSmall = null;
    target.tvTicketTitleBig = null;
    target.sbTicketType = null;
    target.tvTicketTypeSmall = null;
    target.tvTicketTypeBig = null;
    target.sbFooter = null;
    target.rtFooter = null;
    target.tvFooterSmall = null;
    target.tvFooterBig = null;
    target.sbBillCode = null;
    target.tvBillCodeSmall = null;
    target.tvBillCodeBig = null;
    target.sbCardId = null;
    target.tvCardIdSmall = null;
    target.tvCardIdBig = null;
    target.sbPlateNumber = null;
    target.tvSbPlateNumberSmall = null;
    target.tvSbPlateNumberBig = null;
    target.sbCardName = null;
    target.tvCardNameSmall = null;
    target.tvCardNameBig = null;
    target.sbOutCardId = null;
    target.tvOutCardIdSmall = null;
    target.tvOutCardIdBig = null;
    target.sbLevelName = null;
    target.tvLevelNameSmall = null;
    target.tvLevelNameBig = null;
    target.sbMobile = null;
    target.tvMobileSmall = null;
    target.tvMobileBig = null;
    target.sbMoney = null;
    target.tvMoneySmall = null;
    target.tvMoneyBig = null;
    target.sbPoint = null;
    target.tvPointSmall = null;
    target.tvPointBig = null;
    target.sbCreateTime = null;
    target.tvCreateTimeSmall = null;
    target.tvCreateTimeBig = null;
    target.sbLinkMobile = null;
    target.tvLinkMobileSmall = null;
    target.tvLinkMobileBig = null;
    target.sbUserName = null;
    target.tvUserNameSmall = null;
    target.tvUserNameBig = null;
    target.sb_staff_name = null;
    target.tv_staff_name_small = null;
    target.tv_staff_name_big = null;
    target.sbAddress = null;
    target.tvAddressSmall = null;
    target.tvAddressBig = null;
    target.sbRemake = null;
    target.tvRemakeSmall = null;
    target.tvRemakeBig = null;
    // The five click-bound fields are nulled here with the rest. Their listeners are still
    // attached at this point and are removed just below through the saved raw views.
    target.rtvPrintTest = null;
    target.ivLogo = null;
    target.ivQrcode = null;
    target.tvLogoDelete = null;
    target.tvQrcodeDelete = null;
    target.rbOrderSmall = null;
    target.rbOrderBig = null;
    target.rbDiscountSmall = null;
    target.rbDiscountBig = null;
    target.rbPaySmall = null;
    target.rbPayBig = null;

    // Each anonymous listener captures the final target parameter, so leaving it attached would
    // keep the activity reachable from the view. Setting it to null breaks that reference.
    printTestClickView.setOnClickListener(null);
    // Dropping the saved view after detaching its listener means this binding holds no views once
    // unbind returns.
    printTestClickView = null;
    logoClickView.setOnClickListener(null);
    logoClickView = null;
    qrcodeClickView.setOnClickListener(null);
    qrcodeClickView = null;
    logoDeleteClickView.setOnClickListener(null);
    logoDeleteClickView = null;
    qrcodeDeleteClickView.setOnClickListener(null);
    // After this last step, every reference to the activity and its views held by this object has
    // been released.
    qrcodeDeleteClickView = null;
  }
}
