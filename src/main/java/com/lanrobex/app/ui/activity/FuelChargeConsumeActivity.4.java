package com.lanrobex.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 油品消费结算页面
 */
public class FuelChargeConsumeActivity extends BaseActivity {

    private GunBean currentGunBean;
    private MemCardBean currentMember;
    private SysArgumentsBean sysArguments;
    private OilDiscountBean usingDiscount;

    private double vipDiscount;//优惠
    private double vipDiscountMoney;//折后金额
    private double activityAmount;
    private double singleAmount;
    private double couponAmount;

    private double inputConsumeCount;//前端输入的消费升数
    private double inputConsumeAmount;//前端输入的消费金额

    private boolean discountCouponFire;//为true时不计算油品折扣
    private boolean couponManualSelected;//是否手动选择过优惠券
    private boolean actCouponFire;//为true时清除已选活动

    private double cacheSingleShouldPay;//上次计算整单优惠时的应付金额
    private int singleType = 0;
    private double singleRatioValue = 1, singleMinusValue;

    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_discount_name)
    TextView tvDiscountName;
    @BindView(R.id.tv_discount_yh)
    TextView tvDiscountYH;

    @BindView(R.id.ll_act)
    LinearLayout llAct;
    private ArrayList<ActivityBean> actTotalList;//当前可用的全部活动
    private ArrayList<ActivityBean> filterActTotalList;//过滤之后的活动
    private ArrayList<ActivityBean> selectedActList;//当前选择之后的活动

    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.tv_single_name)
    TextView tvSingleName;
    @BindView(R.id.tv_single_yh)
    TextView tvSingleYH;

    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.tv_coupon_yh)
    TextView tvCouponYH;
    private ArrayList<ChooseCouponBean> filterCouponList;//过滤之后的优惠券
    private ArrayList<ChooseCouponBean> selectedCouponList;
    private String receivePayCodes = "";

    @BindView(R.id.tv_yhamount)
    TextView tvYHamount;
    @BindView(R.id.tv_shouldpay)
    TextView tvShouldpay;

    /**
     * 优惠计算方法
     */
    private void calculateDiscount() {
        if (currentGunBean == null) return;
        llDiscount.setVisibility(View.VISIBLE);
        llAct.setVisibility(View.VISIBLE);
        // Start from the list price so a discount price from an earlier pass does not stay when no
        // discount applies now.
        currentGunBean.setDiscountPrice(currentGunBean.getUnitPrice());
        // Defaults for when no discount applies: the discounted amount is the entered amount.
        vipDiscountMoney = inputConsumeAmount;
        vipDiscount = 0;
        // The price comes from the discount record. Count or amount is recomputed before the
        // discount math, which reads both inputs.
        if (usingDiscount != null && currentGunBean.getUnitPrice() != usingDiscount.getUnitPrice()) {
            currentGunBean.setUnitPrice(usingDiscount.getUnitPrice());
            calculateCountORAmount();//数字变更，重算
        }
        boolean canUseDiscount = canUseDiscount();
        if (canUseDiscount) {
            if (discountCouponFire) {
                tvDiscountName.setText("无优惠");
                tvDiscountYH.setText("点击使用油品折扣");
                tvDiscountYH.setTextColor(0xFF00C08C);
            } else {
                int DISCOUNT_TYPE = usingDiscount.getConsumType();
                LogUtils.f("DISCOUNT_TYPE：" + DISCOUNT_TYPE);
                LogUtils.f("usingDiscount：" + GeneralUtils.getGsonUtil().toJson(usingDiscount));
                double CONSUM_MONEY = usingDiscount.getConsumMoney();//优惠折扣
                // Under one unit, the whole-unit types get no reduction: type 1 takes 0 off per
                // unit, and type 2 gets rate 1, meaning a 0 reduction. Types 3 and 4 still apply
                // to the fraction.
                if (inputConsumeCount < 1) {//不足1升时，按整升计算的类型不享受优惠
                    if (DISCOUNT_TYPE == 1) {
                        CONSUM_MONEY = 0;
                    }
                    if (DISCOUNT_TYPE == 2) {
                        CONSUM_MONEY = 1;
                    }
                }
                String preferential;
                if (DISCOUNT_TYPE == 1 || DISCOUNT_TYPE == 3) {
                    // A per-unit reduction above the unit price makes the whole order free instead
                    // of going negative.
                    if (CONSUM_MONEY > currentGunBean.getUnitPrice()) {
                        vipDiscount = inputConsumeAmount;
                        vipDiscountMoney = 0;
                        preferential = "免单";
                    } else {
                        if (DISCOUNT_TYPE == 1) {
                            // Type 1 counts whole units only. Example: 0.50 off per unit and 10.6
                            // litres gives floor 10, so 5.00; type 3 would give 5.30.
                            vipDiscount = CommonUtils.doubleMulti(CONSUM_MONEY, Math.floor(inputConsumeCount), 2);
                        } else {
                            vipDiscount = CommonUtils.doubleMulti(CONSUM_MONEY, inputConsumeCount, 2);
                        }
                        vipDiscountMoney = CommonUtils.doubleMinus(inputConsumeAmount, vipDiscount);
                        preferential = "";
                        if (CONSUM_MONEY > 0) {//每/升 优惠x.xx元
                            preferential = "每" + currentGunBean.getUnit() + "优惠" + CommonUtils.showDouble(CONSUM_MONEY, true) + "元";
                        }
                    }
                } else if (DISCOUNT_TYPE == 2 || DISCOUNT_TYPE == 4) {//按每升折扣比例计算，2按整升（向下取整）
                    // For the ratio types the value is the price share paid. Example: price 8.00
                    // and 0.95 gives 0.40 off per unit; 10.6 litres gives 4.00 for type 2 (floor
                    // 10) or 4.24 for type 4.
                    double rate = CommonUtils.doubleMinus(1, CONSUM_MONEY);
                    double per_amount = CommonUtils.doubleMulti(currentGunBean.getUnitPrice(), rate, 2);//每/升 减免多少元
                    if (DISCOUNT_TYPE == 2) {
                        vipDiscount = CommonUtils.doubleMulti(per_amount, Math.floor(inputConsumeCount), 2);
                    } else {
                        vipDiscount = CommonUtils.doubleMulti(per_amount, inputConsumeCount, 2);
                    }
                    vipDiscountMoney = CommonUtils.doubleMinus(inputConsumeAmount, vipDiscount);
                    preferential = "";
                    // The label shows only for ratios strictly between 0 and 1.
                    if (CONSUM_MONEY > 0 && CONSUM_MONEY < 1) {//每/升 打x.x折
                        preferential = "每" + currentGunBean.getUnit() + CommonUtils.showDouble(CONSUM_MONEY * 10, true) + "折";
                    }
                } else if (CONSUM_MONEY > 0 && CONSUM_MONEY < 1) {
                    preferential = "整单" + CommonUtils.showDouble(CONSUM_MONEY * 10, true) + "折";
                    vipDiscountMoney = CommonUtils.doubleMulti(inputConsumeAmount, CONSUM_MONEY, 2);//整单享受个性折扣；
                    vipDiscount = CommonUtils.doubleMinus(inputConsumeAmount, vipDiscountMoney, 2);//享受折扣之后减少多少金额
                } else {
                    preferential = "";
                }
                if (vipDiscount > 0) {//优惠选择
                    // Unit price after the discount, before activities. Example: 90.00 over 10.6
                    // litres gives 8.49. Only set when there is a discount, so otherwise it keeps
                    // the list price set above.
                    currentGunBean.setDiscountPrice(CommonUtils.doubleDivide(vipDiscountMoney, inputConsumeCount, 2));//是不包括折扣活动后的实时单价
                } else {
                    preferential = "无优惠";
                    vipDiscount = 0;
                }
                LogUtils.f("vipDiscount：" + vipDiscount + "   DISCOUNT_PRICE：" + currentGunBean.getDiscountPrice());
                tvDiscountName.setText(preferential);
                tvDiscountYH.setText("-" + CommonUtils.getRMBMark() + CommonUtils.showDouble(vipDiscount, true));
                tvDiscountYH.setTextColor(0xFFF93A4A);
            }
        } else {
            tvDiscountName.setText("无优惠");
            tvDiscountYH.setText("该油品不享受折扣");
            tvDiscountYH.setTextColor(0xFFFF3A3A);
        }
    }

    private void actAutoMatch(boolean isFilterPayment) {
        // When set, no activity is matched, but the activity totals are still recomputed with an
        // empty selection.
        if (actCouponFire) {
            selectedActList.clear();
        } else {
            // Rebuilt from the full list each time, so earlier filtering does not pile up between
            // runs.
            filterActTotalList.clear();
            filterActTotalList.addAll(actTotalList);
            filterActMk(filterActTotalList);
            if (isFilterPayment) {
                filterActPayments(filterActTotalList);
            }
            selectedActList.clear();
            List<ActivityBean> activitys = CalcProductPrice.getMatchedActivity(vipDiscountMoney, filterActTotalList, currentMember != null);
            if (activitys != null && activitys.size() > 0) {
                selectedActList.addAll(activitys);
            }
        }
        calculateActivity(false);
    }

    private void calculateActivity(boolean isFilterMk) {
        if (isFilterMk) {
            filterActMk(selectedActList);
        }
        // Reset first so an empty activity selection leaves no reduction.
        activityAmount = 0;
        CalcProductPrice.calcOilActMoney(sysArguments, selectedActList, vipDiscountMoney, (actMoney, actDiscount) -> {
            vipDiscountMoney = actDiscount;
            if (currentGunBean != null) {
                // With no quantity entered, the discount price shows 0.
                if (inputConsumeCount > 0) {
                    if (vipDiscount > 0) {
                        currentGunBean.setDiscountPrice(CommonUtils.doubleDivide(vipDiscountMoney, inputConsumeCount, 2));//是不包括折扣活动后的实时单价
                    } else {
                        currentGunBean.setDiscountPrice(currentGunBean.getUnitPrice());
                    }
                } else {
                    currentGunBean.setDiscountPrice(0);
                }
                LogUtils.f("DISCOUNT_PRICE：" + currentGunBean.getDiscountPrice());
            }
            if (selectedActList.size() > 0) {
                // Activity reduction never exceeds the current discounted amount.
                activityAmount = actMoney > vipDiscountMoney ? vipDiscountMoney : actMoney;//活动优惠的金额不得高于当前的折后金额
                activityAmount = CommonUtils.doubleHalfUp(activityAmount, 2);
                LogUtils.f("activityAmount：" + activityAmount);
            }
            showActDesc();
        });
    }

    private void calculateSingle() {
        llSingle.setVisibility(View.GONE);
        tvSingleName.setText("");
        tvSingleYH.setText("");
        double shouldPay = CommonUtils.doubleMinus(vipDiscountMoney, activityAmount, 2);
        LogUtils.f("calculateSingle shouldPay：" + shouldPay);
        if (shouldPay > 0) {
            singleAmount = singleMinusValue;
            LogUtils.f("整单优惠 singleAmount：" + singleAmount);
            // If the amount to pay is the same as last time, the stored reduction is kept as is.
            // Only a changed amount recomputes it from the ratio. Example: 90.00 at 0.95 gives
            // 4.50.
            if (shouldPay != cacheSingleShouldPay) {//如果不相等则意味着应付金额已经发生了改变
                double rate = CommonUtils.doubleMinus(1, singleRatioValue);
                singleAmount = CommonUtils.doubleMulti(shouldPay, rate, 2);//对应享受多少折扣后的减免金额
                LogUtils.f("整单优惠重算 singleAmount：" + singleAmount);
            }
            if (singleAmount > 0) {
                llSingle.setVisibility(View.VISIBLE);
                // A ratio of zero or less is labelled as a free order.
                if (singleRatioValue <= 0) {
                    tvSingleName.setText("免单");
                    LogUtils.f("整单优惠免单");
                } else {
                    tvSingleName.setText(CommonUtils.doubleMultiStr(singleRatioValue, 10, 2) + "折");
                }
                // Stored so a later call with the same amount to pay reuses this reduction.
                singleMinusValue = singleAmount;
                tvSingleYH.setText("-" + CommonUtils.getRMBMark() + CommonUtils.showDouble(singleAmount, false));
            }
        } else {
            // With nothing left to pay, the whole-order settings go back to none: ratio 1, no
            // reduction.
            singleType = 0;
            singleAmount = 0.0;
            singleRatioValue = 1.0;
            singleMinusValue = 0.0;
        }
        LogUtils.f("singleType：" + singleType + "  singleAmount" + singleAmount + "  singleRatioValue" + singleRatioValue + "  singleMinusValue" + singleMinusValue);
        setFourFuctionSelected();
        // Must run after the comparison above so the next call can detect a change.
        cacheSingleShouldPay = shouldPay;
    }

    /**
     * 根据当前应付金额与消费金额，排除不满足使用门槛的优惠券
     *
     * @param Coupons 过滤之前的所有优惠券
     */
    private void filterCouponMK(List<ChooseCouponBean> Coupons) {
        int size = Coupons.size();
        double shouldPay = CommonUtils.doubleMinus(vipDiscountMoney, CommonUtils.doubleSum(activityAmount, singleAmount), 2);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ChooseCouponBean bean = Coupons.get(i);
                // && binds tighter than ||. Type 2 thresholds check the amount left to pay; type 3
                // thresholds check the entered amount.
                if (bean.getUseType() == 2 && shouldPay < bean.getWithUseAmount() || bean.getUseType() == 3 && inputConsumeAmount < bean.getWithUseAmount()) {
                    Coupons.remove(bean);
                    i--;
                    size--;
                }
            }
            // With nothing left to pay, automatic selection keeps no coupons. A manual selection
            // is kept.
            if (!couponManualSelected && shouldPay <= 0) {
                Coupons.clear();
            }
        }
    }

    private void filterCouponPayment(List<ChooseCouponBean> Coupons) {
        // No payment codes means no coupon is removed for payment reasons.
        if (TextUtils.isEmpty(receivePayCodes)) {
            return;
        }
        if (Coupons == null || Coupons.size() <= 0) {
            return;
        }
        int size = Coupons.size();
        boolean isCancelBalanceCoupon = false, isCancelPointCoupon = false;
        String[] codes = receivePayCodes.split(",");
        for (String code : codes) {
            // Any of these codes removes coupons flagged for balance; 003 removes coupons flagged
            // for points.
            if (code.equals("002") || code.equals("006") || code.equals("007") || code.equals("008") || code.equals("009")) {
                isCancelBalanceCoupon = true;
            }
            if (code.equals("003")) {
                isCancelPointCoupon = true;
            }
        }
        for (int i = 0; i < size; i++) {
            ChooseCouponBean Coupon = Coupons.get(i);
            if ((isCancelBalanceCoupon && Coupon.getIsLimtBalance() == 1) || (isCancelPointCoupon && Coupon.getIsLimtPoint() == 1)) {
                Coupons.remove(Coupon);
                i--;
                size--;
            }
        }
    }

    private void filterCouponThin() {
        // Cleared first, so a zero or negative entered amount selects no coupon.
        selectedCouponList.clear();
        if (inputConsumeAmount > 0) {
            filterCouponNoThin(false);
            int size = filterCouponList.size();
            double shouldPay = CommonUtils.doubleMinus(vipDiscountMoney, CommonUtils.doubleSum(activityAmount, singleAmount), 2);
            ChooseCouponBean thinResultCoupon = null;//最终确定要选择的优惠券
            if (size > 0) {
                double maxAmount = 0;//用来记录优惠券之间的比较值
                // Category 6 is judged by its fixed quota, and category 7 by the share it takes
                // off the amount to pay. Example: with 50.00 to pay, quota 5 versus quota 0.8
                // (10.00 off) keeps the category 7 coupon. Nothing to pay leaves maxAmount at 0,
                // so nothing is selected.
                if (shouldPay > 0) {
                    for (ChooseCouponBean bean : filterCouponList) {
                        if (bean.getCategory() == 6 && bean.getQuota() > maxAmount) {
                            maxAmount = bean.getQuota();
                        }
                        if (bean.getCategory() == 7) {
                            double amount = CommonUtils.doubleMulti(shouldPay, 1 - bean.getQuota(), 2);
                            if (amount > maxAmount) {
                                maxAmount = amount;
                            }
                        }
                    }
                }
                if (maxAmount > 0) {//只保留抵扣金额最大的优惠券
                    boolean hasDesign = false;//存在约定起始时间的优惠券时选有效期最早结束的一张，否则取第一张
                    for (int i = 0; i < size; i++) {
                        ChooseCouponBean bean = filterCouponList.get(i);
                        if (bean.getCategory() == 6) {
                            if (bean.getQuota() < maxAmount) {
                                filterCouponList.remove(bean);
                                i--;
                                size--;
                                continue;
                            }
                        }
                        if (bean.getCategory() == 7) {
                            if (CommonUtils.doubleMulti(shouldPay, 1 - bean.getQuota(), 2) < maxAmount) {
                                filterCouponList.remove(bean);
                                i--;
                                size--;
                                continue;
                            }
                        }
                    }
                    size = filterCouponList.size();
                    if (size > 0) {
                        if (size == 1) {
                            thinResultCoupon = filterCouponList.get(0);
                        } else {
                            for (int i = 0; i < size; i++) {
                                // If any remaining coupon's start time holds this substring, the
                                // earliest ending coupon wins; otherwise the first in list order
                                // wins.
                                if (("" + filterCouponList.get(i).getValidStartTime()).indexOf("10101000000") != -1) {
                                    hasDesign = true;
                                    break;
                                }
                            }
                            if (hasDesign) {
                                for (int i = 0; i < size; i++) {
                                    ChooseCouponBean bean = filterCouponList.get(i);
                                    // Strict < keeps the earlier coupon when end times tie.
                                    if (thinResultCoupon == null || bean.getValidEndTime() < thinResultCoupon.getValidEndTime()) {
                                        thinResultCoupon = bean;
                                    }
                                }
                            } else {
                                thinResultCoupon = filterCouponList.get(0);
                            }
                        }
                        if (thinResultCoupon != null) {
                            selectedCouponList.add(thinResultCoupon);
                            LogUtils.f("thinResultCoupon：" + GeneralUtils.getGsonUtil().toJson(thinResultCoupon));
                        }
                    }
                }
            }
        }
    }

    /**
     * @param isFilterMk  是否执行会员比例过滤
     * @param isThinCount 是否精简
     */

    private void calculateCoupon(boolean isFilterMk, boolean isThinCount) {
        // Reset so that with no selected coupons the reduction is 0.
        couponAmount = 0;
        tvCouponCount.setText("");
        tvCouponYH.setText("");
        if (isThinCount) {
            filterCouponThin();
        } else if (isFilterMk) {
            filterCouponMK(selectedCouponList);
        }
        LogUtils.f("selectedCouponList：" + GeneralUtils.getGsonUtil().toJson(selectedCouponList));
        int size = selectedCouponList.size();
        if (size > 0) {
            double shouldPay = CommonUtils.doubleMinus(vipDiscountMoney, CommonUtils.doubleSum(activityAmount, singleAmount));//使用优惠券之前的应付金额
            double shouldPayResidue = shouldPay;//应付还剩余应付多少
            double rowReduceAmount;//优惠券合计抵扣的金额
            rowReduceAmount = 0;
            // Coupons apply in list order. Category 7 takes its share of what is still left, and
            // each coupon is capped at that remainder. Example: 30.00 to pay, a 20.00 coupon
            // leaves 10.00, then quota 0.5 takes 5.00, for 25.00 in total.
            for (ChooseCouponBean bean : selectedCouponList) {
                // This local shadows the field; the field is only set after the loop.
                double couponAmount = 0;//某张优惠券对应可抵扣的金额
                if (bean.getCategory() == 6) {
                    couponAmount = bean.getQuota();
                }
                if (bean.getCategory() == 7) {
                    couponAmount = CommonUtils.doubleMulti(shouldPayResidue, 1 - bean.getQuota(), 2);
                }
                if (couponAmount >= shouldPayResidue) {//保证优惠金额不能高于当前的应付金额
                    bean.setCouponAmount(shouldPayResidue);
                    shouldPayResidue = 0;//执行到这里意味着后面无法继续在使用优惠券抵扣了
                } else {
                    bean.setCouponAmount(couponAmount);
                    shouldPayResidue = CommonUtils.doubleMinus(shouldPayResidue, couponAmount, 2);
                    if (shouldPayResidue <= 0) {
                        shouldPayResidue = 0;//执行到这里意味着后面无法继续在使用优惠券抵扣了
                    }
                }
                rowReduceAmount = CommonUtils.doubleSum(rowReduceAmount, bean.getCouponAmount());
            }
            // The total never exceeds the amount to pay. Otherwise it is parsed back from the same
            // formatting used for the coupon row, so the two match.
            if (rowReduceAmount > shouldPay) {
                couponAmount = shouldPay;
            } else {
                couponAmount = CommonUtils.getDoubleValue(CommonUtils.showDouble(rowReduceAmount, true));
            }
            LogUtils.f("calculateCoupon couponAmount：" + couponAmount);
            tvCouponCount.setText("使用" + selectedCouponList.size() + "张");
            tvCouponYH.setText("-" + CommonUtils.getRMBMark() + CommonUtils.showDouble(couponAmount, true));
        }
        // Totals are refreshed even when no coupon is used.
        tvYHamount.setText(CommonUtils.showDouble(getTotalShouldPay(false), true));
        tvShouldpay.setText(CommonUtils.showDouble(getTotalShouldPay(true), true));
        hideLoading();
    }


}
