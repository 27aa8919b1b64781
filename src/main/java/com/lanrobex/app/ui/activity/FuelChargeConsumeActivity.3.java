package com.lanrobex.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuelChargeConsumeActivity extends BaseActivity {

    @BindView(R.id.fl_input)
    BgFrameLayout flInput;
    @BindView(R.id.fl_input_count)
    BgFrameLayout flInputCount;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.tv_input_count)
    TextView tvInputCount;

    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;

    @BindView(R.id.tv_act_name)
    TextView tvActName;
    @BindView(R.id.iv_act_arrow)
    ImageView ivActArrow;
    @BindView(R.id.tv_act_yh)
    TextView tvActYH;


    //是否选择的是数量而不是金额
    private boolean foucusOnCountInput = false;

    private int OIL_CONSUME_MODE;

    //按键输入数字
    private StringBuilder keyInputBuilder;

    private SysArgumentsBean sysArguments;

    private GunBean currentGunBean;

    private double inputConsumeAmount;

    private double inputConsumeCount;

    private MemCardBean currentMember;
    private OilDiscountBean usingDiscount;
    private double vipDiscount;
    private double vipDiscountMoney;

    private boolean actManualSelected;
    private boolean couponManualSelected;

    private boolean actCouponFire;
    private boolean discountCouponFire;

    //活动和卡券选择的付款方式
    private String receivePayCodes = "";

    private ArrayList<ActivityBean> actTotalList;//所有加油活动
    private ArrayList<ActivityBean> filterActTotalList;//所有加油活动过滤
    private ArrayList<ActivityBean> selectedActList;//选中的活动
    private double activityAmount;//选中的活动减的金额
    private ArrayList<ActivityBean> reverseActList;//逆向活动,用于自动匹配

    private ArrayList<ChooseCouponBean> couponTotalList;//所有卡券
    private ArrayList<ChooseCouponBean> filterCouponList;//自动匹配的卡券
    private ArrayList<ChooseCouponBean> selectedCouponList;//选中的卡券
    private double singleAmount;//单笔立减的金额


    /**
     * Both branches end in findCouponTotalList, so matching and nfcQuickPay run once per call even
     * when the request fails. If the discount in use forbids activities, no request is made and
     * the list stays empty.
     */
    private void findActivityTotalList() {
        actTotalList.clear();

        if (usingDiscount != null && usingDiscount.getIsEnjoyActivity() != 1) {
            findCouponTotalList();
        } else {

            Map<String, String> params = new HashMap<>();
            if (currentMember != null) {
                params.put("MemID", currentMember.getId());
                params.put("IsDaughterCard", String.valueOf(currentMember.getIsDaughterCard()));
            }

            params.put("ActType", "5");

            params.put("OilID", currentGunBean.getOilGoodID());

            NetClient.postJsonAsyn("GeneralInterface/BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
                @Override
                public void onSuccess(int stateCode, BaseResult<List<ActivityBean>, String, String> response) {
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        // Cleared again in case another load filled the list while this request
                        // was pending. An empty response leaves the list empty from the clear
                        // above.
                        actTotalList.clear();
                        actTotalList.addAll(response.getData());
                    }

                    findCouponTotalList();
                }

                @Override
                public void onFailure(int code, String msg) {
                    LogUtils.e("BindActivityListSelect onFailure：" + msg);

                    findCouponTotalList();
                }
            });
        }
    }

    private void findCouponTotalList() {
        llCoupon.setVisibility(View.GONE);

        // Coupons are not loaded without a member, for a daughter card, for a member flagged not
        // to use member discount, or when the discount in use forbids coupons. The coupon row
        // stays hidden then.
        if (currentMember == null || currentMember.getIsDaughterCard() == 1
                || currentMember.getIsNoUseMemberDiscount() == 1
                || (usingDiscount != null && usingDiscount.getIsEnjoyCoupon() != 1)
        ) {
            LogUtils.f("findCouponTotalList can not use");
            startMatchAndCalculate();

            nfcQuickPay();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("MemID", currentMember.getId());

            NetClient.postJsonAsyn("GeneralInterface/GetMemOilsConpon", params, new NetClient.ResultCallback<BaseResult<List<ChooseCouponBean>, String, String>>() {
                @Override
                public void onSuccess(int stateCode, BaseResult<List<ChooseCouponBean>, String, String> response) {
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        llCoupon.setVisibility(View.VISIBLE);
                        // The list is only replaced when data comes back. An empty or failed
                        // response leaves couponTotalList as it was.
                        couponTotalList.clear();
                        couponTotalList.addAll(response.getData());
                    }
                    LogUtils.f("findCouponTotalList onSuccess");
                    startMatchAndCalculate();
                    nfcQuickPay();

                }


                @Override
                public void onFailure(int code, String msg) {
                    LogUtils.e("findCouponTotalList onFailure：" + msg);

                    startMatchAndCalculate();

                    nfcQuickPay();

                }
            });
        }

    }

    //加载完会员卡券列表后，开始匹配
    private void startMatchAndCalculate() {
        //计算会员折扣
        calculateDiscount();
        // 匹配优惠活动
        actAutoMatch(false);
        //单笔立减
        calculateSingle();

        //共用优惠券
        calculateCoupon(false, true);

        initQuickKeyboard(false);
    }


    //处理输入
    private void dealInputKey(boolean isDelete, boolean isClean, String key) {
        // Clean puts focus back on the amount field, highlights its frame and empties the buffer.
        // A clean followed by "." then returns at the empty-buffer check.
        if (isClean) {
            foucusOnCountInput = false;
            flInput.setStrokeColor(0xFF00C08C);
            flInputCount.setStrokeColor(0xFFE5E5E5);
            CommonUtils.resetStringBuilder(keyInputBuilder);
        }


        String oldValue = keyInputBuilder.toString();
        if (isDelete) {
            //删除按钮
            if (TextUtils.isEmpty(oldValue)) {
                return;
            }
            keyInputBuilder.deleteCharAt(oldValue.length() - 1);
        } else {
            //加法
            if (!isClean && CommonUtils.getDoubleValue(oldValue) >= 10000001.0) {
                return;
            }

            if (TextUtils.isEmpty(oldValue)) {
                if (key.equals(".")) {
                    return;
                }
            }

            // A lone "0" is replaced by the next digit ("0" + "5" → "5") but kept before a point
            // ("0" + "." → "0.").
            if (oldValue.equals("0")) {
                if (!key.equals(".")) {
                    keyInputBuilder.deleteCharAt(0);
                }
                keyInputBuilder.append(key);
            } else if (isClean) {
                CommonUtils.resetStringBuilder(keyInputBuilder);
                keyInputBuilder.append(key);
            } else {
                if (oldValue.contains(".")) {
                    if (key.equals(".")) {
                        return;
                    }
                    // split drops trailing empty strings, so "12." gives one part and a digit is
                    // allowed. "12.3" allows one more digit. "12.34" stops, so at most two
                    // decimals.
                    String[] split = oldValue.split("\\.");
                    if (split.length == 2) {
                        if (split[1].length() >= 2) {
                            return;
                        } else {
                            keyInputBuilder.append(key);
                        }
                    } else {
                        keyInputBuilder.append(key);
                    }

                } else {
                    keyInputBuilder.append(key);
                }
            }

        }

        //重置活动和卡券选择状态
        actManualSelected = false;
        couponManualSelected = false;
        actCouponFire = false;
        discountCouponFire = false;

        //重算
        calculateCountORAmount();

        //重新筛选折扣条件
        filterOilDiscount(true);

        // 根据会员折扣筛选适合的折扣
        calculateDiscount();

        // 匹配优惠活动
        actAutoMatch(false);
        //单笔立减
        calculateSingle();

        if (inputConsumeAmount > 0) {
            //共用优惠券
            calculateCoupon(false, true);
        } else {
            // With no amount, selected coupons are cleared before recalculating so no coupon stays
            // applied to an empty sale.
            selectedCouponList.clear();
            calculateCoupon(false, false);
        }


    }

    //计算加油数量和加油金额
    private void calculateCountORAmount() {
        // Without a gun there is no price, so the buffer is only echoed into the focused field.
        if (currentGunBean == null) {
            if (OIL_CONSUME_MODE == 2 && foucusOnCountInput) {
                tvInputCount.setText(keyInputBuilder.toString());
            } else {
                tvInput.setText(keyInputBuilder.toString());
            }

        } else {
            boolean countInput;

            // Mode 2 shows both fields and focus decides which one is typed into. Mode 1 always
            // types the count, and any other mode always types the amount.
            if (OIL_CONSUME_MODE == 2) {
                countInput = foucusOnCountInput;
            } else {
                countInput = OIL_CONSUME_MODE == 1;
            }


            inputConsumeAmount = 0;
            inputConsumeCount = 0;

            double price = currentGunBean.getUnitPrice();

            if (countInput) {

                //加油数量
                double countValue = CommonUtils.getDoubleValue(keyInputBuilder.toString());

                if (countValue > 1E7) {
                    ToastUtil.show("单笔加油数量不能超过1000万");
                    CommonUtils.resetStringBuilder(keyInputBuilder);
                    keyInputBuilder.append("10000000");

                    countValue = 1E7;
                }

                double amountValue = CommonUtils.doubleMulti(countValue, price, 2);

                // Capping the count alone can still leave the amount over the cap. E.g. price 7.5
                // and count 2000000 give 15000000, so the count is recomputed from 1E7 / price
                // with the configured rounding, and the amount from that count.
                if (amountValue > 1E7) {

                    ToastUtil.show("单笔加油金额不能超过1000万");

                    countValue = calculateOilCount(1E7, price);
                    CommonUtils.resetStringBuilder(keyInputBuilder);
                    keyInputBuilder.append(String.valueOf(countValue));

                    amountValue = CommonUtils.doubleMulti(countValue, price, 2);
                }

                inputConsumeAmount = amountValue;
                inputConsumeCount = CommonUtils.getDoubleValue(keyInputBuilder.toString());

                //加油数量转金额,并且是按键输入
            } else {
                double inputAmount = CommonUtils.getDoubleValue(keyInputBuilder.toString());

                if (inputAmount > 1E7) {
                    ToastUtil.show("单笔加油金额不能超过1000万");

                    CommonUtils.resetStringBuilder(keyInputBuilder);
                    keyInputBuilder.append("10000000");

                    inputAmount = 1E7;
                }

                double countValue = calculateOilCount(inputAmount, price);

                // With a price below 1 a capped amount can still give a count over the cap. E.g.
                // price 0.5 and amount 1E7 give 20000000, so the amount is reset to 1E7 × price
                // and the buffer rewritten.
                if (countValue > 1E7) {
                    ToastUtil.show("单笔加油数量不能超过1000万");

                    inputAmount = CommonUtils.doubleMulti(1E7, price, 2);
                    CommonUtils.resetStringBuilder(keyInputBuilder);
                    keyInputBuilder.append(String.valueOf(inputAmount));

                    countValue = calculateOilCount(inputAmount, price);
                }

                // The amount is read back from the buffer, not from inputAmount, so it always
                // matches the text shown after any clamp.
                inputConsumeAmount = CommonUtils.getDoubleValue(keyInputBuilder.toString());
                inputConsumeCount = countValue;


            }

            LogUtils.f("inputConsumeAmount：" + inputConsumeAmount + "   inputConsumeCount：" + inputConsumeCount);

            if (OIL_CONSUME_MODE == 2 && foucusOnCountInput) {
                if (inputConsumeAmount >= 1E7 || inputConsumeCount >= 1E7) {
                    String oldValue = CommonUtils.deletePoopZero(keyInputBuilder.toString());
                    CommonUtils.resetStringBuilder(keyInputBuilder);
                    keyInputBuilder.append(oldValue);
                    tvInputCount.setText(keyInputBuilder.toString());
                } else {
                    tvInputCount.setText(keyInputBuilder.toString());
                }
                tvInput.setText(CommonUtils.showDouble(inputConsumeAmount, true));
            } else {
                if (inputConsumeAmount >= 1E7 || inputConsumeCount >= 1E7) {
                    String oldValue = CommonUtils.deletePoopZero(keyInputBuilder.toString());
                    CommonUtils.resetStringBuilder(keyInputBuilder);
                    keyInputBuilder.append(oldValue);
                    tvInput.setText(keyInputBuilder.toString());
                } else {
                    tvInput.setText(keyInputBuilder.toString());
                }
                tvInputCount.setText(CommonUtils.showDouble(inputConsumeCount, true));
            }
            showGunInfo();

        }
    }

    //计算加油数量
    private double calculateOilCount(double amount, double price) {
        double result;
        int numComputeWay = sysArguments.getOilsNumComputeWay();
        if (numComputeWay == 1) {
            //四舍五入
            result = CommonUtils.doubleDivide(amount, price, 2);
        } else if (numComputeWay == 2) {
            //只入不舍
            result = CommonUtils.doubleDivideSub(amount, price, 2);
            // Round-up mode: if the 3-decimal truncation exceeds the 2-decimal one, add 0.01. E.g.
            // 100 / 7.3 = 13.6986…, truncated 13.69, 3 places 13.698, so the result is 13.70. A
            // remainder only past the third decimal is not rounded up.
            if (CommonUtils.doubleDivideSub(amount, price, 3) > result) {
                result = CommonUtils.doubleSum(result, 0.01);
            }
        } else {
            //截断
            result = CommonUtils.doubleDivideSub(amount, price, 2);
        }

        return result;
    }

    //选中的活动与当前可用的活动不一致时返回true
    private boolean isPayActFire() {
        // Returns true when activities are available but none is selected, when a selected
        // activity is no longer available, or when something is selected but nothing is available.
        // The available set is all activities filtered by pay codes and threshold.
        boolean paymentAndActFire = false;
        reverseActList.clear();
        reverseActList.addAll(actTotalList);
        filterActPayments(reverseActList);

        filterActMk(reverseActList);
        if (reverseActList.size() > 0) {
            paymentAndActFire = true;
            if (selectedActList.size() > 0) {
                paymentAndActFire = false;
                for (ActivityBean selectedActivity : selectedActList) {
                    boolean fire = false;
                    for (ActivityBean tempAct : reverseActList) {
                        if (selectedActivity.getId().equals(tempAct.getId())) {
                            fire = true;
                            break;
                        }
                    }
                    if (!fire) {
                        paymentAndActFire = true;
                        break;
                    }
                }
            } else {
                paymentAndActFire = true;
            }

        } else {
            if (selectedActList.size() > 0) {
                paymentAndActFire = true;
            } else {
                paymentAndActFire = false;
            }
        }

        // Once actCouponFire is set, no mismatch is reported.
        if (actCouponFire) {
            paymentAndActFire = false;
        }

        LogUtils.f("paymentAndActFire：" + paymentAndActFire);

        return paymentAndActFire;
    }

    //过滤需要付款方式的活动
    private void filterActPayments(List<ActivityBean> actList) {
        if (actList != null && actList.size() > 0) {
            if (!TextUtils.isEmpty(receivePayCodes)) {
                String[] s = receivePayCodes.split(",");
                int size = actList.size();
                ActivityBean bean;
                for (int i = 0; i < size; i++) {
                    bean = actList.get(i);
                    // An activity with PaymentWay 1 stays only if its code string contains every
                    // chosen pay code. Codes 006, 007 and 008 are checked against "009" instead.
                    // contains matches substrings.
                    if (bean.getPaymentWay() == 1) {
                        //付款方式去除
                        boolean remove = false;
                        for (String paymentCode : s) {

                            if (paymentCode.equals("006") ||
                                    paymentCode.equals("007") ||
                                    paymentCode.equals("008")) {

                                if (!bean.getPaymentCodeStr().contains("009")) {
                                    remove = true;
                                }
                            } else {
                                if (!bean.getPaymentCodeStr().contains(paymentCode)) {
                                    remove = true;

                                }
                            }

                        }
                        if (remove) {
                            // Removing shifts later items down, so size and i are decremented to
                            // visit the next element at the same index.
                            actList.remove(bean);

                            size--;

                            i--;
                        }

                    }
                }
            }
        }
    }

    private void filterActMk(List<ActivityBean> actList) {
        if (actList != null && actList.size() > 0) {
            int size = actList.size();
            ActivityBean bean;
            for (int i = 0; i < size; i++) {
                bean = actList.get(i);

                // Activities whose threshold exceeds the amount after member discount are removed.
                // An equal amount is kept.
                if (vipDiscountMoney < bean.getLimitUsedAmount()) {
                    //未达到活动使用金额的去除
                    actList.remove(bean);
                    size--;
                    i--;
                }
            }
        }
    }


    //显示活动信息
    private void showActDesc() {
        // With no filtered activities the row shows no arrow, and the selection text is cleared.
        if (filterActTotalList.size() > 0) {
            if (selectedActList.size() > 0) {
                boolean hasAct = false;
                StringBuilder sb = new StringBuilder();
                for (ActivityBean bean : selectedActList) {
                    if (hasAct) {
                        sb.append(",");
                    } else {
                        hasAct = true;
                    }
                    sb.append(bean.getActName());
                }

                tvActName.setText(sb.toString());

                if (activityAmount > 0) {
                    tvActYH.setText("-" + CommonUtils.getRMBMark() + CommonUtils.showDouble(activityAmount, true));
                } else {
                    tvActYH.setText("");
                }
            } else {
                tvActName.setText("请选择优惠活动");
                tvActYH.setText("");
            }

            ivActArrow.setVisibility(View.VISIBLE);

        } else {
            tvActName.setText("暂无优惠活动");
            tvActYH.setText("");

            ivActArrow.setVisibility(View.GONE);
        }

    }


    //筛选当前油品可用的卡券，force为true时不判断是否共用折扣和活动
    private void filterCouponNoThin(boolean force) {
        // Amount left after member discount, activity and single reduction. E.g. 200 − (10 + 5) =
        // 185. It is compared with UseType 2 thresholds, while UseType 3 uses the raw input
        // amount.
        double temp = CommonUtils.doubleMinus(vipDiscountMoney, CommonUtils.doubleSum(activityAmount, singleAmount), 2);

        filterCouponList.clear();
        if (couponTotalList.size() > 0) {
            for (ChooseCouponBean coupon : couponTotalList) {
                if (coupon.getCategory() == 6 || coupon.getCategory() == 7) {
                    //是否适用商品
                    boolean fireGoods = false;

                    // Only coupons with IsAnonymous 0 can match goods. LimitGoodsWay 1 fits all
                    // oils, 2 fits listed oils only, and 3 fits all but the listed ones. An empty
                    // list under 3 fits everything, and under 2 fits nothing.
                    if (coupon.getIsAnonymous() == 0) {
                        fireGoods = coupon.getLimitGoodsWay() == 1;
                        if (coupon.getLimitGoodsWay() == 2 || coupon.getLimitGoodsWay() == 3) {
                            if (!TextUtils.isEmpty(coupon.getLimitGoods())) {
                                String[] s = coupon.getLimitGoods().split(",");
                                if (coupon.getLimitGoodsWay() == 3) {
                                    fireGoods = true;
                                }
                                for (String id : s) {
                                    if (coupon.getLimitGoodsWay() == 2
                                            && currentGunBean.getOilGoodID().equals(id)) {
                                        fireGoods = true;
                                        break;
                                    }
                                    if (coupon.getLimitGoodsWay() == 3
                                            && currentGunBean.getOilGoodID().equals(id)) {
                                        fireGoods = false;
                                        break;
                                    }

                                }
                            } else if (coupon.getLimitGoodsWay() == 3) {
                                fireGoods = true;
                            }
                        }
                    }

                    if (fireGoods) {
                        if (coupon.getUseType() == 1
                                || (coupon.getUseType() == 2 && temp >= coupon.getWithUseAmount())
                                || (coupon.getUseType() == 3 && inputConsumeAmount >= coupon.getWithUseAmount())) {
                            if (force) {
                                filterCouponList.add(coupon);
                            } else {
                                //共用会员折扣,折扣大于0且适用会员折扣，需要判断是否共用折扣
                                boolean fireMkActShared = vipDiscount > 0 ? (canUseDiscount() ? coupon.getIsUnionUseOilDiscount() == 1 : true) : true;
                                //选中活动，需要判断是否共用活动
                                boolean fireActShared = selectedActList.size() > 0 ? (coupon.getIsUnionUseActivity() == 1) : true;
                                if (fireMkActShared && fireActShared) {
                                    filterCouponList.add(coupon);
                                }
                            }

                        }
                    }

                }
            }
        }

        filterCouponPayment(filterCouponList);
    }

}
