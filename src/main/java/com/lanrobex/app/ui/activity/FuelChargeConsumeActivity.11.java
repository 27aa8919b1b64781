package com.lanrobex.app.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;
import java.util.ArrayList;
import java.util.List;

public class FuelChargeConsumeActivity extends BaseActivity {

    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_discount_name)
    TextView tvDiscountName;

    @BindView(R.id.tv_discount_yh)
    TextView tvDiscountYH;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.tv_coupon_yh)
    TextView tvCouponYH;
    @BindView(R.id.tv_shouldpay)
    TextView tvShouldpay;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.tv_yhamount)
    TextView tvYHamount;
    @BindView(R.id.tv_unit_count)
    TextView tvUnitCount;
    @BindView(R.id.tv_input_result)
    TextView tvInputResult;
    @BindView(R.id.tv_single_name)
    TextView tvSingleName;
    @BindView(R.id.tv_single_yh)
    TextView tvSingleYH;
    @BindView(R.id.tv_input_count)
    TextView tvInputCount;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_act_name)
    TextView tvActName;
    @BindView(R.id.tv_act_yh)
    TextView tvActYH;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.tv_gunname)
    TextView tv_gunname;
    @BindView(R.id.tv_oilprice)
    TextView tv_oilprice;
    @BindView(R.id.tv_changegun)
    TextView tv_changegun;
    @BindView(R.id.iv_gunmark)
    ImageView iv_gunmark;
    @BindView(R.id.iv_gunchange_mark)
    ImageView iv_gunchange_mark;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.iv_act_arrow)
    ImageView ivActArrow;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_act)
    LinearLayout llAct;

    @BindView(R.id.fl_paywait)
    FrameLayout flPaywait;


    private List<OilDiscountBean> allDiscountList;//所有优惠
    private List<OilDiscountBean> cacheDiscountList;
    private ArrayList<ActivityBean> actTotalList;
    private ArrayList<ActivityBean> selectedActList;
    private ArrayList<ActivityBean> filterActTotalList;
    private ArrayList<ChooseCouponBean> couponTotalList;
    private ArrayList<ChooseCouponBean> filterCouponList;
    private ArrayList<ChooseCouponBean> selectedCouponList;
    private ArrayList<StaffAndClassBean> selectedStaffList;//员工信息
    private ArrayList<OilGivenBean> selectGivenList;//赠品列表
    ArrayList<GunBean> gunTotalList;//所有油枪列表
    private ArrayList<GunBean> showGunList;//显示的油枪列表
    private double singleAmount;//改价后总金额
    private double inputConsumeCount;//输入数量
    private double inputConsumeAmount;//输入金额
    private double vipDiscount;//总的会员折扣
    private double activityAmount;//活动优惠总金额
    private double couponAmount;//优惠券优惠总金额
    private double vipDiscountMoney;//会员优惠总金额
    private GunAdapter gunAdapter;
    private PaymentConfigBean payMain;//主收款方式
    private PaymentConfigBean payAssist;//副收款方式

    /**
     * Type 0 with ratio 1 and minus 0 means no price change is applied. clearAllData restores
     * exactly these values.
     */
    private int singleType = 0;//改价类型
    private double singleRatioValue = 1d;//改价百分比
    private double singleMinusValue = 0;//改价金额
    private int saveSingleType = 0;//改价类型
    /**
     * Kept apart from the working values above so a saved change-price choice survives edits to
     * singleRatioValue and singleMinusValue.
     */
    private double saveSingleRatioValue = 1d;//保存改价类型为1的百分比结果
    private double saveSingleMinusValue = 0d;//保存改价类型为2的金额结果

    private StringBuilder keyInputBuilder;//保存输入的所有键
    private boolean actManualSelected;//是否手动选择了活动
    private boolean couponManualSelected;//是否手动选择了优惠券
    private boolean discountCouponFire;//会员优惠和优惠券产生冲突
    private boolean actCouponFire;//活动优惠和优惠券是否产生冲突
    private int OIL_CONSUME_MODE; //消费模式
    private boolean foucusOnCountInput = false;//控制数量输入
    private boolean MEMBERDETAILS_HIDDEN;
    //会员相关
    private MemCardBean currentMember;
    private boolean memberIsNFCsearch;//会员是否是nfc寻找的
    //会员密码
    private String memberPassWord = "";
    private SwipeCardFactory swipeCardFactory;
    private String transePlateNumber = "";//车牌号
    private String orderRemark = "";
    private String currentFlowerNumber = "";
    private int recordFlowerIndex = -1;//上次的柴油对应的数字
    private int selectFlowerIndex = 0;//本次的柴油对应的数字

    //主要优惠
    private OilDiscountBean baseDiscount;
    //会员自动优惠
    private OilDiscountBean usingDiscount;
    //保存用户手点会员类型
    private OilDiscountBean saveDiscount;

    //当前油枪
    private GunBean currentGunBean;

    private LoginBean loginBean;

    private String receivePayCodes = "";
    private MDialog gunDialog;

    /**
     * These hold separate lists from the working selections; clearAllData empties both sets.
     */
    private ArrayList<ActivityBean> saveSelectedActList;
    private ArrayList<ActivityBean> saveFilterActList;
    private ArrayList<ChooseCouponBean> saveSelectedCouponList;
    private ArrayList<ChooseCouponBean> saveFilterCouponList;


    private void setMemberDetailsVisible(boolean isAuto) {
        // With isAuto set, the panel collapses only when MEMBERDETAILS_HIDDEN is true. Otherwise
        // the call toggles it, collapsing when it is currently visible and expanding when it is
        // not.
        if (isAuto ? MEMBERDETAILS_HIDDEN : findViewById(R.id.ll_member_details).getVisibility() == View.VISIBLE) {
            ((ImageView) findViewById(R.id.iv_lookmore)).setImageResource(R.drawable.icon_lookless);
            findViewById(R.id.ll_member_details).setVisibility(View.GONE);
            findViewById(R.id.ll_multyaccount).setVisibility(View.GONE);

        } else {
            ((ImageView) findViewById(R.id.iv_lookmore)).setImageResource(R.drawable.icon_lookmore);
            findViewById(R.id.ll_member_details).setVisibility(View.VISIBLE);
            if (currentMember != null && currentMember.getIsDaughterCard() == 1) {
                //当前有子账号会员
                findViewById(R.id.ll_multyaccount).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_petrol).setVisibility(View.VISIBLE);
            } else {
                // loginBean must be set by the time this branch runs, because a member without a
                // daughter card falls through to this check. The test is a plain substring match
                // on the module JSON text.
                if (loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
                    //未开通子账号，点击可开通
                    findViewById(R.id.ll_multyaccount).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_petrol).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_multyaccount).setVisibility(View.GONE);
                    // INVISIBLE keeps ll_petrol's space in the layout, while ll_multyaccount is
                    // removed entirely with GONE.
                    findViewById(R.id.ll_petrol).setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    private void showGunInfo() {
        //油枪
        if (this.currentGunBean == null) {
            iv_gunmark.setVisibility(View.GONE);
            iv_gunchange_mark.setVisibility(View.GONE);
            tv_gunname.setText("");
            tv_oilprice.setText("");
            tv_changegun.setText("请选择油枪");
        } else {
            iv_gunmark.setVisibility(View.VISIBLE);
            iv_gunchange_mark.setVisibility(View.VISIBLE);
            tv_gunname.setText(this.currentGunBean.getOilsGunNumber() + "、" + this.currentGunBean.getOilGoodName());
            tv_oilprice.setText(CommonUtils.getRMBMark() + CommonUtils.deletePoopZero(String.valueOf(this.currentGunBean.getUnitPrice())) + "/" + this.currentGunBean.getUnit());
            tv_changegun.setText("切换油枪");

        }


        // In mode 2 the keypad enters an amount and the result line stays blank. In mode 1 it
        // enters a quantity in the gun's unit and shows the derived amount. Any other mode enters
        // an amount and shows the derived quantity. Without a gun, "升" is the fallback unit.
        if (OIL_CONSUME_MODE == 2) {
            tvUnit.setText("元");
            if (this.currentGunBean == null) tvUnitCount.setText("升");
            else tvUnitCount.setText(this.currentGunBean.getUnit());

            tvInputResult.setText("");
        } else if (OIL_CONSUME_MODE == 1) {
            if (this.currentGunBean == null) tvUnit.setText("升");
            else tvUnit.setText(this.currentGunBean.getUnit());

            tvInputResult.setText("金额：" + CommonUtils.showDouble(inputConsumeAmount, false) + "元");
        } else {
            tvUnit.setText("元");
            if (this.currentGunBean == null)
                tvInputResult.setText("数量：" + CommonUtils.showDouble(inputConsumeCount, false) + "升");
            else
                tvInputResult.setText("数量：" + CommonUtils.showDouble(inputConsumeCount, false) + this.currentGunBean.getUnit());

        }

    }

    /**
     * Numbers and flags must be reset before showGunInfo runs, because it prints
     * inputConsumeAmount and inputConsumeCount. currentGunBean must be null by then so the gun
     * area shows "请选择油枪". Each list is cleared in place, so the same instances stay shared with
     * any adapter holding them.
     */
    private void clearAllData() {
        //清除所有数据
        actManualSelected = false;//是否手动选择了活动
        couponManualSelected = false;//是否手动选择了优惠券
        discountCouponFire = false;//会员优惠和优惠券产生冲突
        actCouponFire = false;//活动优惠和优惠券产生冲突
        // Re-enables card lookup, which the card callbacks check before searching.
        nfcSearchON = true;
        foucusOnCountInput = false;

        inputConsumeCount = 0;//输入数量
        inputConsumeAmount = 0;//输入金额
        vipDiscount = 0;//总的会员折扣
        activityAmount = 0;//活动优惠总金额
        couponAmount = 0;//优惠券优惠总金额
        vipDiscountMoney = 0;//会员优惠总金额
        singleAmount = 0;//改价后总金额

        singleType = 0;//改价类型
        singleRatioValue = 1d;//改价百分比
        singleMinusValue = 0;//改价金额

        saveSingleType = 0;//改价类型
        saveSingleRatioValue = 1d;//保存改价类型为1的百分比结果
        saveSingleMinusValue = 0d;//保存改价类型为2的金额结果
        // -1 means no previous diesel index has been recorded yet.
        recordFlowerIndex = -1;//上次的柴油对应的数字
        selectFlowerIndex = 0;//本次的柴油对应的数字
        currentFlowerNumber = "";//本次的柴油编号
        memberPassWord = "";//清除密码
        transePlateNumber = "";//车牌号清除
        orderRemark = "";//订单备注清除
        receivePayCodes = "";


        //view visibility
        edit.setText("");
        tvDiscountName.setText("");
        tvDiscountYH.setText("");
        tvDiscountYH.setTextColor(Color.parseColor("#F93A4A"));
        tvActName.setText("请选择优惠活动");
        tvActYH.setText("");
        ivActArrow.setVisibility(View.VISIBLE);
        tvCouponCount.setText("");
        tvCouponYH.setText("");
        tvSingleName.setText("");
        tvSingleYH.setText("");
        tvYHamount.setText("0");
        tvShouldpay.setText("0");

        llDiscount.setVisibility(View.GONE);
        llAct.setVisibility(View.GONE);
        llCoupon.setVisibility(View.GONE);
        llSingle.setVisibility(View.GONE);

        allDiscountList.clear();//所有优惠
        cacheDiscountList.clear();
        actTotalList.clear();//所有活动
        selectedActList.clear();
        filterActTotalList.clear();
        couponTotalList.clear();//所有优惠券
        filterCouponList.clear();
        selectedCouponList.clear();
        selectedStaffList.clear();//员工
        selectGivenList.clear();//赠品
        saveFilterCouponList.clear();
        saveFilterActList.clear();
        saveSelectedActList.clear();
        saveSelectedCouponList.clear();


        gunTotalList.clear();//油枪
        CommonUtils.resetStringBuilder(keyInputBuilder);
        tvInput.setText("");
        tvInputCount.setText("");
        usingDiscount = null;
        saveDiscount = null;
        baseDiscount = null;
        payMain = null;
        payAssist = null;
        currentGunBean = null;

        showGunInfo();
        setFourFuctionSelected();

        // Member info is reset last, after the discount lists and selections it may depend on are
        // already empty.
        setMemberInfo(null, "");//重置会员信息
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("NFC onNewIntent");
        if (nfcManager_ != null) {
            // Without a login, the read uses M1 type 0.
            int type = loginBean != null ? loginBean.getM1Type() : 0;
            nfcManager_.readData(intent, type, (success, idString, idType, card) -> {
                LogUtils.f("nfcSearchON：" + nfcSearchON);
                // Reads that fail, or that arrive while lookup is switched off, are dropped
                // silently.
                if (nfcSearchON && success) {
                    // This flag is set before exactSearch so the lookup can tell a card read from
                    // a manual search. Choosing a gun clears it again.
                    memberIsNFCsearch = true;
                    exactSearch(idString, true);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NFCResume();
    }

    /**
     * Foreground dispatch is enabled only while resumed and disabled again in NFCPause, matching
     * the pairing Android requires. Exceptions are only printed, so a failing reader never stops
     * the screen from resuming.
     */
    final void NFCResume() {
        try {
            LogUtils.i("NFC onResume");
            if (nfcManager_ != null) {
                nfcManager_.enableForegroundDispatch(this);
            }
            swipeCardFactory.setOnCallBackListener((b, s, i, card) -> {
                if (nfcSearchON) {
                    if (b) {
                        memberIsNFCsearch = true;
                        exactSearch(s, true);
                    } else {//继续检测
                        swipeCardFactory.startCheck();
                    }
                }
            });
            swipeCardFactory.startCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NFCPause();
    }

    final void NFCPause() {
        try {
            LogUtils.i("NFC onPause");
            if (nfcManager_ != null) {
                nfcManager_.disableForegroundDispatch(this);
            }
            // The listener is removed before stopping, so no card callback reaches the activity
            // after it pauses.
            swipeCardFactory.setOnCallBackListener(null);
            swipeCardFactory.stopCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It closes the screen only while the pay-wait overlay is hidden,
        // so a payment in progress cannot be left this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flPaywait.getVisibility() != View.VISIBLE) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private NfcManager nfcManager_;
    private boolean nfcSearchON = true;//是否可以寻卡

    @Override
    public void onDestroy() {
        // Clearing nfcManager_ makes any later onNewIntent skip the card read.
        ObserverManager.getManager().unRegisterObserver(observer);
        this.nfcManager_ = null;
        super.onDestroy();
    }

    class GunAdapter extends CommonAdapter<GunBean> {
        GunAdapter(Context context, List<GunBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, GunBean bean, int position) {
            BgFrameLayout bgfItem = (BgFrameLayout) holder.getView(R.id.bgf_item);
            TextView tvGun = (TextView) holder.getView(R.id.tv_gun);
            TextView tvOil = (TextView) holder.getView(R.id.tv_oil);

            if (bean.isSelected()) {
                bgfItem.setSolidColor(0xFF1BBB9B);
                bgfItem.setStrokeColor(0xFF1BBB9B);
                tvGun.setTextColor(Color.WHITE);
                tvOil.setTextColor(Color.WHITE);
            } else {
                bgfItem.setSolidColor(Color.WHITE);
                bgfItem.setStrokeColor(0xFFE6E6E6);
                tvGun.setTextColor(Color.BLACK);
                tvOil.setTextColor(Color.BLACK);
            }

            tvGun.setText(bean.getOilsGunNumber());
            tvOil.setText(bean.getOilGoodName());

            // Only one gun stays selected: every shown gun is cleared before this one is marked.
            // Count or amount is recalculated for the new gun's price before discounts are
            // searched again, since the discount search follows the current gun.
            bgfItem.setOnClickListener(v -> {
                outerActivity().hintKeyBoard();
                outerActivity().memberIsNFCsearch = false;
                for (GunBean gun : outerActivity().showGunList) {
                    gun.setSelected(false);
                }
                bean.setSelected(true);
                outerActivity().gunAdapter.notifyDataSetChanged();
                outerActivity().currentGunBean = bean;
                outerActivity().calculateCountORAmount();
                //切换油枪重新寻找优惠
                outerActivity().findDiscountTotalList();
                // The dialog may be absent or already closed, so it is dismissed only when
                // showing.
                if (gunDialog != null) {
                    if (gunDialog.isShowing()) {
                        gunDialog.dismiss();
                    }
                }
            });

        }

        private FuelChargeConsumeActivity outerActivity() {
            return FuelChargeConsumeActivity.this;
        }
    }

    class WgvKeyboardAdapter extends CommonAdapter<Object> {
        WgvKeyboardAdapter(Context context, List<Object> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, Object bean, int position) {

            TextView tv_key = (TextView) holder.getView(R.id.tv_key);
            ImageView iv_key = (ImageView) holder.getView(R.id.iv_key);
            // Both views are hidden first because rows are reused; otherwise a recycled row could
            // show a stale text or icon.
            tv_key.setVisibility(View.GONE);
            iv_key.setVisibility(View.GONE);

            if (bean instanceof String) {
                tv_key.setVisibility(View.VISIBLE);
                tv_key.setText((String) bean);
            }

            if (bean instanceof Integer) {
                iv_key.setVisibility(View.VISIBLE);
                iv_key.setImageResource((Integer) bean);
            }

            ((LinearLayout) holder.getView(R.id.ll_item)).setOnClickListener(v -> {
                if (bean instanceof String) {
                    String mStr = (String) bean;
                    // Only single digits are forwarded; other strings fall through to the
                    // decimal-point check below.
                    if (mStr.equals("0") ||
                            mStr.equals("1") ||
                            mStr.equals("2") ||
                            mStr.equals("3") ||
                            mStr.equals("4") ||
                            mStr.equals("5") ||
                            mStr.equals("6") ||
                            mStr.equals("7") ||
                            mStr.equals("8") ||
                            mStr.equals("9")
                    ) {
                        outerActivity().dealInputKey(false, false, mStr);
                    }

                    //整数部分小于一千万时才可输入小数点
                    if (mStr.equals(".") &&
                            CommonUtils.getDoubleValue(outerActivity().keyInputBuilder.toString()) < 10E6)
                        outerActivity().dealInputKey(false, false, ".");

                }
                // Integer items are drawable ids for icon keys, and they call dealInputKey with
                // the first argument true.
                if (bean instanceof Integer) {
                    outerActivity().dealInputKey(true, false, "");
                }
            });
        }

        private FuelChargeConsumeActivity outerActivity() {
            return FuelChargeConsumeActivity.this;
        }
    }

    class PaymentAdapter extends CommonAdapter<PaymentConfigBean> {
        /**
         * When true, tapping a payment method pays with it at once. Otherwise the tap only updates
         * the selection.
         */
        private boolean directPay = false;

        PaymentAdapter(Context context, List<PaymentConfigBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        void setDirectPay(boolean directPay) {
            this.directPay = directPay;
        }

        @Override
        public void convert(CommonVHolder holder, PaymentConfigBean bean, int position) {
            BgFrameLayout bgfItem = (BgFrameLayout) holder.getView(R.id.bgf_item);
            ImageView ivPayIcon = (ImageView) holder.getView(R.id.iv_payicon);
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            ivPayIcon.setImageResource(GeneralUtils.setPaymentIcon(bean));
            tv_name.setText(bean.getName());

            if (bean.isSelected()) {
                bgfItem.setSolidColor(0xFFEAFFF8);
                bgfItem.setStrokeColor(0xFF00B578);
            } else {
                bgfItem.setSolidColor(0xFFF9F9F9);
                bgfItem.setStrokeColor(0xFFE0E0E0);
            }

            bgfItem.setOnClickListener(v -> {
                if (directPay) {
                    LogUtils.f("directPay------>true");
                    outerActivity().keyboardQuickPay(bean);
                } else {
                    outerActivity().dealItemSelect(bean);
                }
            });
        }

        private FuelChargeConsumeActivity outerActivity() {
            return FuelChargeConsumeActivity.this;
        }
    }

    private ItemObserver observer;
}
