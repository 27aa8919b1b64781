package com.lanrobex.app.ui.activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.FuelPayActivityBean;
import com.lanrobex.app.net.http.request.FuelPayCouponBean;
import com.lanrobex.app.net.http.request.FuelPayOrderBean;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.SwitchButton;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fuel checkout screen. It combines member discount, activities, coupons and up to two payment
 * methods into one OilsConsume request, then opens the success screen.
 */
public class FuelChargeConsumeActivity extends BaseActivity {

    @BindView(R.id.fl_paywait)
    FrameLayout flPaywait;
    @BindView(R.id.bgf_wait)
    BgFrameLayout bgfWait;
    @BindView(R.id.bgf_cancle_confirm)
    BgFrameLayout bgfCancleConfirm;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_dialogcancle)
    TextView tvDialogcancle;
    @BindView(R.id.tv_dialogsure)
    TextView tvDialogsure;
    @BindView(R.id.switch_print)
    SwitchButton switchPrint;

    private GunBean currentGunBean;
    private MemCardBean currentMember;
    //加油金额
    private double inputConsumeAmount;
    private double inputConsumeCount;
    //权益折后金额
    private double vipDiscountMoney;
    //手动赠送产品
    private ArrayList<OilGivenBean> selectGivenList;
    private ArrayList<StaffAndClassBean> selectedStaffList;
    private ArrayList<ActivityBean> selectedActList;
    private ArrayList<ChooseCouponBean> selectedCouponList;
    /**
     * These three deductions are subtracted from vipDiscountMoney in getTotalShouldPay. Activity
     * and single amounts are also summed into the Details payload.
     */
    private double activityAmount, singleAmount, couponAmount;
    /**
     * payAssist is only looked at in getContainsPay when payMain is set. getPayParams sends main
     * first, then assist.
     */
    private PaymentConfigBean payMain, payAssist;
    private ArrayList<PaymentConfigBean> paymentList;
    private SysArgumentsBean sysArguments;

    private OilDiscountBean usingDiscount;
    private double vipDiscount;
    private boolean actManualSelected;
    private boolean couponManualSelected;
    private boolean discountCouponFire;
    /**
     * Cleared while the remark dialog is open and set back by either of its buttons.
     */
    private boolean nfcSearchON = true;
    String memberIdSave = "";
    private String memberPassWord = "";
    private String transePlateNumber = "";
    private String orderRemark = "";
    private ArrayList<ActivityBean> saveSelectedActList;
    private boolean containsBalancePay;
    private boolean containsBankPay;
    private boolean containsOnlinePay;
    private boolean containsFlowerPay;

    /**
     * With auto-match, an empty manual history means the user cleared the activities on purpose,
     * so nothing is re-matched. A non-empty history is re-matched against current data.
     * saveSelectedActList must be non-null whenever actManualSelected is true.
     */
    private void dealReverseAct(boolean isAutoMatch) {
        if (isAutoMatch) {
            LogUtils.f("actManualSelected：" + actManualSelected);
            if (actManualSelected) {
                //手动编辑活动时，一定是历史活动是非空的
                if (saveSelectedActList.size() > 0) {
                    //历史手动选择的活动，一定是以最新的数据为准
                    actAutoMatch(true);
                } else {
                    LogUtils.f("手动清空活动后，活动无需再做任何操作");
                }
            } else {
                actAutoMatch(true);
            }
        } else {
            //手动匹配时，从上一个手动匹配的结果中匹配新的自动匹配结果
            filterActMk(selectedActList);
            calculateActivity(false);
        }
        // Runs on every path, including the one where nothing was recalculated.
        showActDesc();
    }

    /**
     * Manually chosen coupons are filtered in a fixed order: discount compatibility, activity
     * compatibility, payment method, module. Auto mode skips the filters and always recalculates.
     */
    private void dealReverseCoupon() {
        LogUtils.f("couponManualSelected：" + couponManualSelected);
        if (couponManualSelected) {
            int couponSize = selectedCouponList.size();
            if (couponSize == 0) {
                LogUtils.f("手动清空优惠券后，优惠券无需再做任何操作");
                // A list emptied by hand stays empty. It is not refilled by recalculating.
                return;
            }
            //1 手动选择的优惠券加油权益如果未勾选，则优惠券不允许一起用加油权益
            for (int i = 0; i < couponSize; i++) {
                ChooseCouponBean coupon = selectedCouponList.get(i);
                // A coupon is dropped here only when the member discount applies, discount and
                // coupon are not combined, and the coupon's flag is not 1.
                if (canUseDiscount() && (!discountCouponFire) && coupon.getIsUnionUseOilDiscount() != 1) {
                    selectedCouponList.remove(coupon);
                    // Stepping i and couponSize back after a removal makes the next pass check the
                    // same index, where the following coupon has shifted. Without this, that
                    // coupon would be skipped and the loop would read past the end.
                    i--;
                    couponSize--;
                }
            }
            int couponSize2 = selectedCouponList.size();
            //2 去掉不能与已选活动并用的优惠券
            if (couponSize2 > 0) {
                for (int j = 0; j < couponSize2; j++) {
                    ChooseCouponBean itemCoupon = selectedCouponList.get(j);
                    //如果优惠券不能与活动并用，而已经选择了活动，则去掉当前优惠券
                    if (itemCoupon.getIsUnionUseActivity() != 1 && selectedActList.size() > 0) {
                        selectedCouponList.remove(itemCoupon);
                        // Same index step-back as above, for the same reason.
                        j--;
                        couponSize2--;
                    }
                }
            }
            //3 按支付方式过滤剩下的优惠券
            if (selectedCouponList.size() > 0) {
                filterCouponPayment(selectedCouponList);
            }
            //4 手动选择的优惠券，需要过滤模块
            if (selectedCouponList.size() > 0) {
                filterCouponMK(selectedCouponList);
            }
            //5 重新计算优惠券
            if (selectedCouponList.size() > 0) {
                calculateCoupon(false, false);
            } else {
                // The second argument is true whenever no manual coupon remains, so this case
                // shares the auto-mode path below.
                calculateCoupon(false, true);
            }
        } else {
            LogUtils.f("优惠券自动匹配的永远自动匹");
            calculateCoupon(false, true);
        }
    }

    /**
     * The trade number must be written before getPayParams runs, because getTransePayment sends
     * getPayTradeNo as PayContent for code 004.
     */
    private void bankPaySuccessToServer(String code) {
        LogUtils.f("bankPaySuccessToServer:" + code);
        if (payMain != null && payMain.getCode().equals("004")) payMain.setPayTradeNo(code);
        if (payAssist != null && payAssist.getCode().equals("004")) payAssist.setPayTradeNo(code);

        Map<String, String> params = getPayParams();
        // This path uses the loading indicator, not the pay-wait overlay.
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/OilsConsume", params, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<PrintBean, String, String> response) {
                hideLoading();
                PrintBean data = null;
                if (response != null && response.getData() != null) {
                    data = response.getData();
                }
                paySuccessOut(data);
            }

            @Override
            public void onFailure(int statusCode, String exceptionResponse) {
                hideLoading();
                LogUtils.e("bankPaySuccessToServer OilsConsume onFailure：" + exceptionResponse);
                ToastUtil.show(exceptionResponse);
                payReset();
            }
        });
    }

    private void submitToServer() {
        Map<String, String> params = getPayParams();
        // No cancel button and an empty order number, so the cancel dialog's confirm only hides
        // the overlay and calls no server.
        payWaitShow(true, false, "", "");
        NetClient.postJsonAsyn("GeneralInterface/OilsConsume", params, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<PrintBean, String, String> response) {
                PrintBean data = null;
                if (response != null && response.getData() != null) {
                    data = response.getData();
                }
                paySuccessOut(data);
            }

            @Override
            public void onFailure(int statusCode, String exceptionResponse) {
                //日志中不记录会员密码
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("MemberPwd");
                LogUtils.f("OilsConsume onFailure:" + statusCode + exceptionResponse + GeneralUtils.getGsonUtil().toJson(logParams));
                payWaitShow(false, false, "", "");
                ToastUtil.show(exceptionResponse);
                payReset();
            }
        });
    }

    private void paySuccessOut(PrintBean body) {
        LogUtils.f("paySuccessOut");
        if (body != null) {
            GeneralUtils.payTypeVoice(body.getOrder());
            LogUtils.f("print switch：" + switchPrint.isChecked());
            if (switchPrint.isChecked())
                ActivityShareData.getmInstance().GenernalPrint(false, body, null, 7);
            //金额取总计金额
            Intent i = new Intent(this, SuccessfulRegisterActivity.class);
            // Discounted amount after activity, single and coupon deductions. For example, 190 −
            // (5 + 0 + 10) = 175.
            i.putExtra("payAmount", getTotalShouldPay(true));
            //部分需要的订单数据
            i.putExtra("order_data", body.getOrder());
            i.putExtra("oilPay", true);
            startActivityForResult(i, 2010);
        } else {
            // A response without data still leads to the success screen, only without the amount
            // or order extras.
            Intent i = new Intent(this, SuccessfulRegisterActivity.class);
            i.putExtra("oilPay", true);
            startActivityForResult(i, 2010);
        }
        payWaitShow(false, false, "", "");
        // Cleared on every successful payment. It is refilled only when the reserved-member
        // setting is 1 and a member is loaded. sysArguments must be non-null here.
        memberIdSave = "";
        //判断是否支持 预约记忆会员 如果支持，重新设置 会员相关数据
        if (sysArguments.getIsReservedMember() == 1) {
            if (currentMember != null) {
                //有副卡记录副卡，无副卡记录主卡
                if (currentMember.getIsDaughterCard() == 1) {
                    memberIdSave = currentMember.getDauCardID();
                } else {
                    memberIdSave = currentMember.getCardID();
                }
            }
        }
    }

    private Map<String, String> getPayParams() {
        //作为提交的参数
        Map<String, String> params = new HashMap<>();
        params.put("APIVersionNumber", "100");
        if (currentMember != null && currentMember.getIsDaughterCard() == 1) {
            params.put("DaughterID", currentMember.getDaughterID());
        }
        params.put("PlateNumber", transePlateNumber);
        params.put("MemberPwd", memberPassWord);
        params.put("Order", getFuelPayOrderData());
        params.put("GiveawayList", new Gson().toJson(selectGivenList));
        //判断当前加油是否开启权益：
        if (canUseDiscount()) {
            //权益与优惠券联合起火
            if (discountCouponFire) {
                if (vipDiscount > 0.0) {
                    //优惠券减少了加油权益消耗
                    LogUtils.f("OilsDiscountInfo discountCouponFire null");
                } else {
                    //优惠券没有动用过加油权益
                    params.put("OilsDiscountInfo", GeneralUtils.getGsonUtil().toJson(usingDiscount));
                }
            } else {
                params.put("OilsDiscountInfo", GeneralUtils.getGsonUtil().toJson(usingDiscount));
            }
        } else {
            LogUtils.f("OilsDiscountInfo !canUseDiscount null");
        }
        // The activity and single amounts are summed to 2 decimals before being passed as one
        // value.
        params.put("Details", GeneralUtils.getGsonUtil().toJson(GeneralUtils.getNewOilDetails(currentGunBean, inputConsumeCount, vipDiscountMoney, CommonUtils.doubleSum(activityAmount, singleAmount, 2), couponAmount)));
        List<PaymentsBean> paymentsBeanList = new ArrayList<>();
        if (payMain != null)
            paymentsBeanList.add(getTransePayment(payMain));
        if (payAssist != null)
            paymentsBeanList.add(getTransePayment(payAssist));

        params.put("Payments", GeneralUtils.getGsonUtil().toJson(paymentsBeanList));
        List<HXStasffBean> staffList = new ArrayList<>();
        if (selectedStaffList.size() > 0) {
            for (StaffAndClassBean staffAndClass : selectedStaffList) {
                HXStasffBean hxStaff = new HXStasffBean();
                hxStaff.setStaffId(staffAndClass.getId());
                // The double is turned into text by concatenation, so 12.5 becomes "12.5".
                hxStaff.setCommissionMoney(staffAndClass.getCommissionMoney() + "");
                hxStaff.setRemark(staffAndClass.getRemark());
                staffList.add(hxStaff);
            }
        }
        params.put("Staffs", GeneralUtils.getGsonUtil().toJson(staffList));

        List<FuelPayActivityBean> actList = new ArrayList<>();
        if (selectedActList.size() > 0) {
            for (ActivityBean activityBean : selectedActList) {
                FuelPayActivityBean actBean = new FuelPayActivityBean();
                actBean.setActId(activityBean.getId());
                actBean.setActName(activityBean.getActName());
                //这里必须用实际减去的活动金额
                actBean.setActivityAmount(activityBean.getRealReduceAmount());
                actList.add(actBean);
            }
        }
        params.put("Activities", GeneralUtils.getGsonUtil().toJson(actList));

        List<FuelPayCouponBean> couponList = new ArrayList<>();
        if (selectedCouponList.size() > 0) {
            for (ChooseCouponBean activityBean : selectedCouponList) {
                FuelPayCouponBean actBean = new FuelPayCouponBean();
                actBean.setConponSendId(activityBean.getId());
                actBean.setCouponAmount(activityBean.getCouponAmount());
                //必需字段
                actBean.setConponCode(activityBean.getConponCode());
                actBean.setIsLimtBalance(activityBean.getIsLimtBalance());
                actBean.setIsLimtPoint(activityBean.getIsLimtPoint());
                couponList.add(actBean);
            }
        }
        params.put("Conpons", GeneralUtils.getGsonUtil().toJson(couponList));

        //这里需要加上本次加油唯一码的生成
        params.put("RequestId", OrderCodeFactory.getRequestId(0L));
        //日志中不记录会员密码
        Map<String, String> logParams = new HashMap<>(params);
        // Only the log copy loses MemberPwd. The returned params still carry it.
        logParams.remove("MemberPwd");
        LogUtils.f("SubmitParams：" + GeneralUtils.getGsonUtil().toJson(logParams));
        return params;
    }

    /**
     * Returns null for a null payment. The switch reads the original code, so a 005 renamed to 010
     * still falls in the trade-number branch.
     */
    private PaymentsBean getTransePayment(PaymentConfigBean payment) {
        PaymentsBean paymentsBean;
        if (payment != null) {
            paymentsBean = new PaymentsBean();
            paymentsBean.setPaymentCode(payment.getCode());
            // When nothing is left to pay after deductions, code 005 is sent as 010.
            if (getTotalShouldPay(true) <= 0.0) {
                if (payment.getCode().equals("005"))
                    paymentsBean.setPaymentCode("010");
            }
            paymentsBean.setPayAmount(payment.getPayAmount());
            switch (payment.getCode()) {
                case "001"://零钱
                    double zhaoling = payment.getZhaolingAmount();
                    // Change at or below 0 is treated as 0. For example, paying 100 with 12.5
                    // change sends PayAmount 87.5, with the change as PayContent.
                    if (zhaoling > 0.0) {
                        paymentsBean.setPayContent(CommonUtils.showDouble(zhaoling, true));
                    } else {
                        zhaoling = 0.0;
                        paymentsBean.setPayContent("");
                    }
                    paymentsBean.setPayAmount(CommonUtils.doubleMinus(payment.getPayAmount(), zhaoling, 2));
                    break;
                case "003"://积分抵现
                    double pre = sysArguments.getPointOffsetCashPrecent();
                    // A percentage of 0 or less leaves PayContent unset, which also avoids
                    // dividing by zero.
                    if (pre > 0.0) {
                        //按抵现百分比换算出所需积分
                        paymentsBean.setPayContent(CommonUtils.showDouble(BigDecimal.valueOf((payment.getPayAmount() / pre)).setScale(2, 1).doubleValue(), true));
                    }
                    break;
                case "004":
                    //银行卡支付不需要显示其他内容，只需要上传流水号即可
                    paymentsBean.setPayContent(payment.getPayTradeNo());
                    break;
                case "005":
                case "010":
                case "020":
                case "021"://在线支付
                    paymentsBean.setPayContent(payment.getPayTradeNo());
                    break;
                default://不需要转化展示值即可找到名称的
                    paymentsBean.setPayContent("");
                    break;
            }
        } else {
            paymentsBean = null;
        }
        return paymentsBean;
    }

    /**
     * true returns the amount to pay: vipDiscountMoney minus activity, single and coupon. false
     * returns the total saving against inputConsumeAmount. Example: input 200, discounted 190,
     * deductions 15 gives 175 to pay, or 25 saved.
     */
    private double getTotalShouldPay(boolean justDiscountAmount) {
        // The inner sum has no scale argument. Only the outer subtraction is rounded to 2 places.
        double deduColculate = CommonUtils.doubleSum(CommonUtils.doubleSum(activityAmount, singleAmount), couponAmount);
        double discountShouldpay = CommonUtils.doubleMinus(vipDiscountMoney, deduColculate, 2);
        return justDiscountAmount ? discountShouldpay : CommonUtils.doubleMinus(inputConsumeAmount, discountShouldpay, 2);
    }

    private String getFuelPayOrderData() {
        FuelPayOrderBean order = new FuelPayOrderBean();
        order.setOrderType(10);
        order.setSource(3);
        order.setTotalMoney(inputConsumeAmount);
        order.setDiscountMoney(vipDiscountMoney);
        //加油不需要计算积分
        order.setTotalPoint(0.0);
        order.setActivityAmount(activityAmount);
        order.setSingleAmount(singleAmount);
        order.setCouponAmount(couponAmount);
        // Price is left unset when no gun is selected.
        if (currentGunBean != null)
            order.setPrice(currentGunBean.getUnitPrice());

        order.setRemark(orderRemark);
        if (currentMember != null)
            order.setMemID(currentMember.getId());
        return GeneralUtils.getGsonUtil().toJson(order);
    }

    /**
     * All four flags are reset on each call and also kept in fields. Array order is balance, bank,
     * online, flower. The assist code is read only when a main payment exists.
     */
    private boolean[] getContainsPay() {
        String[] paymentStr = null;
        if (payMain != null) {
            paymentStr = new String[]{payMain.getCode()};
            if (payAssist != null) paymentStr = new String[]{payMain.getCode(), payAssist.getCode()};
        }
        containsBalancePay = false;
        containsBankPay = false;
        containsOnlinePay = false;
        containsFlowerPay = false;
        if (paymentStr != null)
            for (String pay : paymentStr) {
                if (pay.equals("002") || pay.equals("003") || pay.equals("006") ||
                        pay.equals("007") || pay.equals("008")) {//会员储值卡
                    containsBalancePay = true;
                }
                if (pay.equals("004")) {//银行卡
                    containsBankPay = true;
                }
                if (pay.equals("010") || pay.equals("020") || pay.equals("005")) {
                    containsOnlinePay = true;
                }
                if (pay.equals("021")) {
                    containsFlowerPay = true;
                }
            }
        return new boolean[]{containsBalancePay, containsBankPay, containsOnlinePay, containsFlowerPay};
    }

    private void setDefaultPayment() {
        String defaultPay;
        if (currentMember == null) {
            //散客
            defaultPay = sysArguments.getSankeDefaultPayment();
        } else {
            //会员
            defaultPay = sysArguments.getMemberDefaultPayment();
        }
        // An empty configured default falls back to "001".
        if (TextUtils.isEmpty(defaultPay)) defaultPay = "001";

        // A default of 006, 007 or 008 selects the first list entry carrying any of those three
        // codes, not necessarily the exact one. If nothing matches, no payment is selected.
        boolean containsOne = defaultPay.equals("006") || defaultPay.equals("007") || defaultPay.equals("008");
        if (paymentList.size() > 0)
            for (PaymentConfigBean bean : paymentList) {
                if (containsOne) {
                    if (bean.getCode().equals("006") || bean.getCode().equals("007") || bean.getCode().equals("008")) {
                        dealItemSelect(bean);
                        break;
                    }
                } else {
                    if (defaultPay.equals(bean.getCode())) {
                        dealItemSelect(bean);
                        break;
                    }
                }
            }
    }

    private void getRemarkInputDialog() {
        final MDialog d = new MDialog(this, R.style.TranseDialog);
        // The dialog cannot be dismissed by back or outside touch, so one of its two buttons must
        // run to restore nfcSearchON.
        d.setCancelable(false);
        d.show();
        Window window = d.getWindow();
        if (window != null) {
            nfcSearchON = false;
            window.setContentView(R.layout.dialog_oil_remark);
            EditText editText = window.findViewById(R.id.et_remark);
            TextView tvDialogsure = window.findViewById(R.id.tv_confirm);
            TextView tvDialogcancle = window.findViewById(R.id.tv_cancle);
            // Emoji are blocked and the remark is capped at 100 characters.
            InputFilter[] filters = new InputFilter[]{CommonUtils.getNoEmojiFilter(), new InputFilter.LengthFilter(100)};
            editText.setFilters(filters);
            if (!TextUtils.isEmpty(orderRemark)) {
                editText.setText(orderRemark);
                editText.setSelection(editText.length());
            }
            tvDialogsure.setOnClickListener(v -> {
                hintKeyBoard();
                nfcSearchON = true;
                orderRemark = editText.getText().toString().trim();
                d.dismiss();
                // Only confirm stores the remark and refreshes the function selection. Cancel
                // keeps the previous remark.
                setFourFuctionSelected();
            });
            tvDialogcancle.setOnClickListener(v -> {
                hintKeyBoard();
                nfcSearchON = true;
                d.dismiss();
            });
        }
    }

    /**
     * Listeners are rebound on every call, so the cancel confirm always uses the latest orderNum
     * and initPayType.
     */
    final void payWaitShow(boolean show, boolean showCancle, final String orderNum, final String initPayType) {
        if (show) {
            flPaywait.setVisibility(View.VISIBLE);
            bgfWait.setVisibility(View.VISIBLE);
            bgfCancleConfirm.setVisibility(View.GONE);
            if (showCancle) {
                tvCancle.setVisibility(View.VISIBLE);
            } else {
                tvCancle.setVisibility(View.GONE);
            }
        } else {
            flPaywait.setVisibility(View.GONE);
            bgfWait.setVisibility(View.GONE);
            bgfCancleConfirm.setVisibility(View.GONE);
        }
        tvCancle.setOnClickListener(view -> {
            bgfWait.setVisibility(View.GONE);
            bgfCancleConfirm.setVisibility(View.VISIBLE);
        });
        tvDialogcancle.setOnClickListener(view -> {
            flPaywait.setVisibility(View.VISIBLE);
            bgfWait.setVisibility(View.VISIBLE);
            bgfCancleConfirm.setVisibility(View.GONE);
            tvCancle.setVisibility(View.VISIBLE);
        });
        tvDialogsure.setOnClickListener(view -> {
            // Without an order number, nothing can be cancelled on the server, so the overlay is
            // only hidden.
            if (!TextUtils.isEmpty(orderNum)) {
                Map<String, String> params = new HashMap<>();
                params.put("OutTradeNo", orderNum);
                if (TextUtils.isEmpty(initPayType)) {
                    // A null or empty pay type is always sent as an empty string.
                    params.put("PayType", "");
                } else {
                    params.put("PayType", initPayType);
                }
                showLoading();
                NetClient.postJsonAsyn("GeneralInterface/CancelPay", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResult<String, String, String> response) {
                        hideLoading();
                        payWaitShow(false, false, "", "");
                        payReset();
                    }

                    @Override
                    public void onFailure(int statusCode, String exceptionResponse) {
                        // A failed cancel request still hides the overlay and resets the payment,
                        // the same as a successful one.
                        hideLoading();
                        payWaitShow(false, false, "", "");
                        payReset();
                    }
                });
            } else {
                payWaitShow(false, false, "", "");
            }
        });
    }

}
