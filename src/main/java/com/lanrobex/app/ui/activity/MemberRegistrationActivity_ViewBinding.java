/*
 * Binds the views of a member registration screen onto fields of a MemberRegistrationActivity,
 * wires their click handling, and undoes that wiring on request. The constructor looks up each
 * view id under a root view, casts it to the field's declared type and stores it on the activity.
 * Eleven of those views also get a debounced click listener that passes the clicked view to the
 * activity's single onViewClicked method. The wrapper keeps its own references to those eleven
 * views, so unbind can detach their listeners after it nulls every activity field. Construction
 * must happen before the activity reads any bound field, and unbind may run only once per
 * instance.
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

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;

/**
 * Implements the Butterknife Unbinder contract: the constructor does the binding and unbind
 * releases it, so the caller must keep this instance to release the activity's views later.
 */
public class MemberRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null first and uses that null as
   * the sign that the bindings were already cleared.
   */
  private MemberRegistrationActivity target;

  /**
   * Each of these eleven fields holds a view that received a click listener. They are kept only so
   * unbind can call setOnClickListener(null) on them. The activity fields cannot be used for this,
   * because unbind nulls them first and three of these views have no activity field at all.
   */
  private View levelRayView;
  private View ctivAddHeaderView;
  private View rtvVerifyView;
  private View selectGenderView;
  private View birthdayRoundrayView;
  private View rrlBelongShopView;
  private View llPayMethodsView;
  private View rrlMembershipPromotionView;
  private View ivScanCardView;
  private View rtvConfirmView;
  private View ivCardNumberScanView;

  /**
   * Entry point for an activity: uses the window's decor view as the lookup root, so every id
   * below is searched across the whole window. Like the other constructor, it is marked to run on
   * the UI thread.
   */
  @UiThread
  public MemberRegistrationActivity_ViewBinding(MemberRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the activity to fill and the root to search. The root need not be the decor view, so
   * binding works against any hierarchy that contains these ids. Every lookup uses a required-view
   * helper, so a missing id or a view of the wrong class throws IllegalStateException with the
   * quoted description in its message. Fields assigned before the failing line stay set on the
   * activity.
   */
  @UiThread
  public MemberRegistrationActivity_ViewBinding(final MemberRegistrationActivity target,
      View source) {
    this.target = target;

    // Scratch reference for views that need both a typed field and a listener: one lookup feeds
    // both the cast and setOnClickListener.
    View view;
    // Plain typed binding: find and cast in one call, with no listener attached.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the method, so a lookup failure here reports that
    // the click handler also depends on this id.
    view = Utils.findRequiredView(source, R.id.level_ray, "field 'level_ray' and method 'onViewClicked'");
    target.level_ray = Utils.castView(view, R.id.level_ray, "field 'level_ray'", RoundRelativeLayout.class);
    // Saved before the listener is attached, so unbind can still reach this view after
    // target.level_ray has been nulled.
    levelRayView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just dispatched
    // and re-enables on a later main-thread pass, so a quick double tap normally reaches
    // onViewClicked once. The anonymous class captures the final target parameter, which is why
    // unbind must remove the listener to drop that reference to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call this same method with the clicked view, so any per-view
        // branching has to happen inside onViewClicked using the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    // The avatar view is cast to the library's AvatarImageView. If the layout uses an unrelated
    // class for this id, the cast step throws instead of assigning the field.
    view = Utils.findRequiredView(source, R.id.ctiv_add_header, "field 'ctivAddHeader' and method 'onViewClicked'");
    target.ctivAddHeader = Utils.castView(view, R.id.ctiv_add_header, "field 'ctivAddHeader'", AvatarImageView.class);
    ctivAddHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as level_ray: one lookup, a typed field, a saved reference and a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.rtv_verify, "field 'rtvVerify' and method 'onViewClicked'");
    target.rtvVerify = Utils.castView(view, R.id.rtv_verify, "field 'rtvVerify'", RoundTextView.class);
    rtvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A run of field-only bindings. These views get no listener here, so this class does not route
    // taps on them to onViewClicked.
    target.etMemName = Utils.findRequiredViewAsType(source, R.id.et_mem_name, "field 'etMemName'", EditText.class);
    target.khText = Utils.findRequiredViewAsType(source, R.id.kh_text, "field 'khText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_gender, "field 'selectGender' and method 'onViewClicked'");
    target.selectGender = Utils.castView(view, R.id.select_gender, "field 'selectGender'", RoundRelativeLayout.class);
    selectGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // More field-only bindings: birthday and tj are cast to TextView and cardnumEdit to EditText,
    // so the layout must declare those ids with compatible classes.
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.tj = Utils.findRequiredViewAsType(source, R.id.tj, "field 'tj'", TextView.class);
    target.cardnumEdit = Utils.findRequiredViewAsType(source, R.id.cardnum_edit, "field 'cardnumEdit'", EditText.class);
    // The field name keeps the layout's underscore form. unbind must null the same set of fields
    // the constructor fills, so any binding added here needs a matching null assignment below.
    view = Utils.findRequiredView(source, R.id.birthday_roundray, "field 'birthday_roundray' and method 'onViewClicked'");
    target.birthday_roundray = Utils.castView(view, R.id.birthday_roundray, "field 'birthday_roundray'", RoundRelativeLayout.class);
    birthdayRoundrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A LinearLayout container; this class only binds it and adds nothing to it.
    target.llCustomFields = Utils.findRequiredViewAsType(source, R.id.ll_custom_fields, "field 'llCustomFields'", LinearLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // Bound with findRequiredView and no cast, so these fields are plain View and accept any view
    // class the layout uses for the id.
    target.vHeader = Utils.findRequiredView(source, R.id.v_header, "field 'vHeader'");
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.vName = Utils.findRequiredView(source, R.id.v_name, "field 'vName'");
    target.rlCardNo = Utils.findRequiredViewAsType(source, R.id.rl_card_no, "field 'rlCardNo'", RelativeLayout.class);
    target.vCardNo = Utils.findRequiredView(source, R.id.v_card_no, "field 'vCardNo'");
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.rlCardSideNumber = Utils.findRequiredViewAsType(source, R.id.rl_card_side_number, "field 'rlCardSideNumber'", RelativeLayout.class);
    target.vCardSideNumber = Utils.findRequiredView(source, R.id.v_card_side_number, "field 'vCardSideNumber'");
    target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
    target.vMobile = Utils.findRequiredView(source, R.id.v_mobile, "field 'vMobile'");
    target.rlPasswdOne = Utils.findRequiredViewAsType(source, R.id.rl_passwd_one, "field 'rlPasswdOne'", RelativeLayout.class);
    target.vPasswdOne = Utils.findRequiredView(source, R.id.v_passwd_one, "field 'vPasswdOne'");
    target.rlPasswdTwo = Utils.findRequiredViewAsType(source, R.id.rl_passwd_two, "field 'rlPasswdTwo'", RelativeLayout.class);
    target.vLevel = Utils.findRequiredView(source, R.id.v_level, "field 'vLevel'");
    target.tvBelongShop = Utils.findRequiredViewAsType(source, R.id.tv_belong_shop, "field 'tvBelongShop'", TextView.class);
    // Field-and-listener pattern again. tvBelongShop, bound just above, is a separate TextView
    // with no listener.
    view = Utils.findRequiredView(source, R.id.rrl_belong_shop, "field 'rrlBelongShop' and method 'onViewClicked'");
    target.rrlBelongShop = Utils.castView(view, R.id.rrl_belong_shop, "field 'rrlBelongShop'", RoundRelativeLayout.class);
    rrlBelongShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vShopBelong = Utils.findRequiredView(source, R.id.v_shop_belong, "field 'vShopBelong'");
    target.rlSaleCardAmount = Utils.findRequiredViewAsType(source, R.id.rl_sale_card_amount, "field 'rlSaleCardAmount'", RelativeLayout.class);
    // A LinearLayout used as a click target. The cast accepts LinearLayout or a subclass, and any
    // other class for this id throws.
    view = Utils.findRequiredView(source, R.id.ll_pay_methods, "field 'llPayMethods' and method 'onViewClicked'");
    target.llPayMethods = Utils.castView(view, R.id.ll_pay_methods, "field 'llPayMethods'", LinearLayout.class);
    llPayMethodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vSaleCardAmount = Utils.findRequiredView(source, R.id.v_sale_card_amount, "field 'vSaleCardAmount'");
    target.etAccountBalance = Utils.findRequiredViewAsType(source, R.id.et_account_balance, "field 'etAccountBalance'", EditText.class);
    target.rlAccountBalance = Utils.findRequiredViewAsType(source, R.id.rl_account_balance, "field 'rlAccountBalance'", RelativeLayout.class);
    target.vAccountBalance = Utils.findRequiredView(source, R.id.v_account_balance, "field 'vAccountBalance'");
    target.etAccountPoint = Utils.findRequiredViewAsType(source, R.id.et_account_point, "field 'etAccountPoint'", EditText.class);
    target.rlAccountPoint = Utils.findRequiredViewAsType(source, R.id.rl_account_point, "field 'rlAccountPoint'", RelativeLayout.class);
    target.vAccountPoint = Utils.findRequiredView(source, R.id.v_account_point, "field 'vAccountPoint'");
    target.tvMembershipPromotion = Utils.findRequiredViewAsType(source, R.id.tv_membership_promotion, "field 'tvMembershipPromotion'", TextView.class);
    // The promotion row gets a listener, while its label tvMembershipPromotion on the line before
    // is bound without one.
    view = Utils.findRequiredView(source, R.id.rrl_membership_promotion, "field 'rrlMembershipPromotion' and method 'onViewClicked'");
    target.rrlMembershipPromotion = Utils.castView(view, R.id.rrl_membership_promotion, "field 'rrlMembershipPromotion'", RoundRelativeLayout.class);
    rrlMembershipPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vMembershipPromotion = Utils.findRequiredView(source, R.id.v_membership_promotion, "field 'vMembershipPromotion'");
    target.vGender = Utils.findRequiredView(source, R.id.v_gender, "field 'vGender'");
    target.vBirthday = Utils.findRequiredView(source, R.id.v_birthday, "field 'vBirthday'");
    // The recommender row and its view are plain bindings. The matching input field, etRecommend,
    // is looked up further down, and the order makes no difference to either lookup.
    target.rlRecommender = Utils.findRequiredViewAsType(source, R.id.rl_recommender, "field 'rlRecommender'", RelativeLayout.class);
    target.vRecommender = Utils.findRequiredView(source, R.id.v_recommender, "field 'vRecommender'");
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.rlIdNumber = Utils.findRequiredViewAsType(source, R.id.rl_id_number, "field 'rlIdNumber'", RelativeLayout.class);
    target.vIdNumber = Utils.findRequiredView(source, R.id.v_id_number, "field 'vIdNumber'");
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.rlCarNumber = Utils.findRequiredViewAsType(source, R.id.rl_car_number, "field 'rlCarNumber'", RelativeLayout.class);
    target.vCardNumber = Utils.findRequiredView(source, R.id.v_card_number, "field 'vCardNumber'");
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    target.rlAddr = Utils.findRequiredViewAsType(source, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    target.vAddr = Utils.findRequiredView(source, R.id.v_addr, "field 'vAddr'");
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPasswd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'etPasswd'", EditText.class);
    target.etPasswdConfirm = Utils.findRequiredViewAsType(source, R.id.et_passwd_confirm, "field 'etPasswdConfirm'", EditText.class);
    target.etSaleCardAmount = Utils.findRequiredViewAsType(source, R.id.et_sale_card_amount, "field 'etSaleCardAmount'", EditText.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
    // A separate id from llCustomFields bound earlier (ll_customfields versus ll_custom_fields).
    // Both must exist under source, or the constructor throws.
    target.llCustomfields = Utils.findRequiredViewAsType(source, R.id.ll_customfields, "field 'llCustomfields'", LinearLayout.class);
    // Each ...Must TextView is looked up independently of its label below. Binding order only
    // matters for which fields are already set on the activity if a lookup throws.
    target.tvHeaderMust = Utils.findRequiredViewAsType(source, R.id.tv_header_must, "field 'tvHeaderMust'", TextView.class);
    target.tvNameMust = Utils.findRequiredViewAsType(source, R.id.tv_name_must, "field 'tvNameMust'", TextView.class);
    target.tvCardnoMust = Utils.findRequiredViewAsType(source, R.id.tv_cardno_must, "field 'tvCardnoMust'", TextView.class);
    target.tvCardnumberMust = Utils.findRequiredViewAsType(source, R.id.tv_cardnumber_must, "field 'tvCardnumberMust'", TextView.class);
    target.tvMobileMust = Utils.findRequiredViewAsType(source, R.id.tv_mobile_must, "field 'tvMobileMust'", TextView.class);
    target.tvPasswordMust = Utils.findRequiredViewAsType(source, R.id.tv_password_must, "field 'tvPasswordMust'", TextView.class);
    target.tvConfirmpasswordMust = Utils.findRequiredViewAsType(source, R.id.tv_confirmpassword_must, "field 'tvConfirmpasswordMust'", TextView.class);
    target.tvLevelMust = Utils.findRequiredViewAsType(source, R.id.tv_level_must, "field 'tvLevelMust'", TextView.class);
    target.tvShopMust = Utils.findRequiredViewAsType(source, R.id.tv_shop_must, "field 'tvShopMust'", TextView.class);
    target.tvSalecardmoneyMust = Utils.findRequiredViewAsType(source, R.id.tv_salecardmoney_must, "field 'tvSalecardmoneyMust'", TextView.class);
    target.tvMoneyMust = Utils.findRequiredViewAsType(source, R.id.tv_money_must, "field 'tvMoneyMust'", TextView.class);
    target.tvPointMust = Utils.findRequiredViewAsType(source, R.id.tv_point_must, "field 'tvPointMust'", TextView.class);
    target.tvStaffMust = Utils.findRequiredViewAsType(source, R.id.tv_staff_must, "field 'tvStaffMust'", TextView.class);
    target.tvSexMust = Utils.findRequiredViewAsType(source, R.id.tv_sex_must, "field 'tvSexMust'", TextView.class);
    target.tvBirthdayMust = Utils.findRequiredViewAsType(source, R.id.tv_birthday_must, "field 'tvBirthdayMust'", TextView.class);
    target.tvRecommendMust = Utils.findRequiredViewAsType(source, R.id.tv_recommend_must, "field 'tvRecommendMust'", TextView.class);
    target.tvIdnumberMust = Utils.findRequiredViewAsType(source, R.id.tv_idnumber_must, "field 'tvIdnumberMust'", TextView.class);
    target.tvCarnumberMust = Utils.findRequiredViewAsType(source, R.id.tv_carnumber_must, "field 'tvCarnumberMust'", TextView.class);
    target.tvAddressMust = Utils.findRequiredViewAsType(source, R.id.tv_address_must, "field 'tvAddressMust'", TextView.class);
    // Label TextViews that pair with the ...Must views above. Each is a separate required id, so
    // removing either from the layout breaks construction.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvSalecardmoney = Utils.findRequiredViewAsType(source, R.id.tv_salecardmoney, "field 'tvSalecardmoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvIdnumber = Utils.findRequiredViewAsType(source, R.id.tv_idnumber, "field 'tvIdnumber'", TextView.class);
    target.tvCarnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tvCarnumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPaymethod = Utils.findRequiredViewAsType(source, R.id.tv_paymethod, "field 'tvPaymethod'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvRemarkMust = Utils.findRequiredViewAsType(source, R.id.tv_remark_must, "field 'tvRemarkMust'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    target.vRemark = Utils.findRequiredView(source, R.id.v_remark, "field 'vRemark'");
    // Bound for click handling only: the description mentions just the method, and no activity
    // field receives this view. The saved ivScanCardView is therefore the only reference this
    // class keeps to it.
    view = Utils.findRequiredView(source, R.id.iv_scan_card, "method 'onViewClicked'");
    ivScanCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same listener-only binding as iv_scan_card. rtvConfirm has no activity field either.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener. Once the constructor returns, every activity field and all eleven listeners
    // are in place, and the activity can rely on that state.
    view = Utils.findRequiredView(source, R.id.iv_card_number_scan, "method 'onViewClicked'");
    ivCardNumberScanView = view;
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
    // Copied to a local so the field can be cleared at once while the method still uses the
    // activity for the null assignments below.
    MemberRegistrationActivity target = this.target;
    // A second call finds null here and throws, so callers must unbind exactly once per binding
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so a repeated call fails at the check above even if an
    // earlier unbind did not finish.
    this.target = null;

    // Nulls every view field the constructor set on the activity, so the activity stops holding
    // the view tree. Reading any of these fields afterwards yields null.
    target.toolbar = null;
    target.level_ray = null;
    target.tvLevelName = null;
    target.ctivAddHeader = null;
    target.rtvVerify = null;
    target.etMemName = null;
    target.khText = null;
    target.nameText = null;
    target.gender = null;
    target.selectGender = null;
    target.birthday = null;
    target.tj = null;
    target.cardnumEdit = null;
    target.birthday_roundray = null;
    target.llCustomFields = null;
    target.rlHeader = null;
    target.vHeader = null;
    target.rlName = null;
    target.vName = null;
    target.rlCardNo = null;
    target.vCardNo = null;
    target.tvCardNumber = null;
    target.etCardNumber = null;
    target.rlCardSideNumber = null;
    target.vCardSideNumber = null;
    target.rlMobile = null;
    target.vMobile = null;
    target.rlPasswdOne = null;
    target.vPasswdOne = null;
    target.rlPasswdTwo = null;
    target.vLevel = null;
    target.tvBelongShop = null;
    target.rrlBelongShop = null;
    target.vShopBelong = null;
    target.rlSaleCardAmount = null;
    target.llPayMethods = null;
    target.vSaleCardAmount = null;
    target.etAccountBalance = null;
    target.rlAccountBalance = null;
    target.vAccountBalance = null;
    target.etAccountPoint = null;
    target.rlAccountPoint = null;
    target.vAccountPoint = null;
    target.tvMembershipPromotion = null;
    target.rrlMembershipPromotion = null;
    target.vMembershipPromotion = null;
    target.vGender = null;
    target.vBirthday = null;
    target.rlRecommender = null;
    target.vRecommender = null;
    target.etIdNumber = null;
    target.rlIdNumber = null;
    target.vIdNumber = null;
    target.etCarNumber = null;
    target.rlCarNumber = null;
    target.vCardNumber = null;
    target.etAddr = null;
    target.rlAddr = null;
    target.vAddr = null;
    target.etMobile = null;
    target.etPasswd = null;
    target.etPasswdConfirm = null;
    target.etSaleCardAmount = null;
    target.etRecommend = null;
    target.llCustomfields = null;
    target.tvHeaderMust = null;
    target.tvNameMust = null;
    target.tvCardnoMust = null;
    target.tvCardnumberMust = null;
    target.tvMobileMust = null;
    target.tvPasswordMust = null;
    target.tvConfirmpasswordMust = null;
    target.tvLevelMust = null;
    target.tvShopMust = null;
    target.tvSalecardmoneyMust = null;
    target.tvMoneyMust = null;
    target.tvPointMust = null;
    target.tvStaffMust = null;
    target.tvSexMust = null;
    target.tvBirthdayMust = null;
    target.tvRecommendMust = null;
    target.tvIdnumberMust = null;
    target.tvCarnumberMust = null;
    target.tvAddressMust = null;
    target.tvHeader = null;
    target.tvMobile = null;
    target.tvPassword = null;
    target.tvLevel = null;
    target.tvShop = null;
    target.tvSalecardmoney = null;
    target.tvMoney = null;
    target.tvPoint = null;
    target.tvStaff = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvIdnumber = null;
    target.tvCarnumber = null;
    target.tvAddress = null;
    target.tvPaymethod = null;
    target.tvRemark = null;
    target.tvRemarkMust = null;
    target.etRemark = null;
    target.rlRemark = null;
    target.vRemark = null;

    // Listeners are removed after the activity fields are cleared, using the saved references.
    // Each setOnClickListener(null) drops the anonymous listener and, with it, the captured
    // activity.
    levelRayView.setOnClickListener(null);
    levelRayView = null;
    ctivAddHeaderView.setOnClickListener(null);
    ctivAddHeaderView = null;
    rtvVerifyView.setOnClickListener(null);
    rtvVerifyView = null;
    selectGenderView.setOnClickListener(null);
    selectGenderView = null;
    birthdayRoundrayView.setOnClickListener(null);
    birthdayRoundrayView = null;
    rrlBelongShopView.setOnClickListener(null);
    rrlBelongShopView = null;
    llPayMethodsView.setOnClickListener(null);
    llPayMethodsView = null;
    rrlMembershipPromotionView.setOnClickListener(null);
    rrlMembershipPromotionView = null;
    ivScanCardView.setOnClickListener(null);
    ivScanCardView = null;
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
    // The last saved reference is cleared too, so this wrapper holds no views once unbind returns.
    ivCardNumberScanView.setOnClickListener(null);
    ivCardNumberScanView = null;
  }
}
