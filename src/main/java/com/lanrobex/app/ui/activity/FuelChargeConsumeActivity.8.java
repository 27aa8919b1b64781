package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.BankPayUtil;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import java.util.ArrayList;

public class FuelChargeConsumeActivity extends BaseActivity {

    private boolean isUnionPayOpen;
    private MDialog paymentDialog;
    private ArrayList<PaymentConfigBean> paymentList;
    private PaymentAdapter paymentAdapter;//支付方式
    private PaymentConfigBean payMain, payAssist;
    private LoginBean loginBean;
    private SysArgumentsBean sysArguments;
    private ArrayList<StaffAndClassBean> selectedStaffList;//选中的员工信息
    private MemCardBean currentMember;
    private LinearLayout llPayInput;
    private TextView tvPayFirst, tvPaySecond;
    private EditText etPayFirst, etPaySecond;
    private TextView tvPayoneShow, tvPaytwoShow;
    private TextView tvPayDialogAmount;
    private String receivePayCodes = "";//支付方式编码组合，用于优惠计算
    private boolean containsBalancePay, containsBankPay, containsOnlinePay, containsFlowerPay;
    private MDialog passwordDialog;
    private String memberPassWord = "";

    /**
     * 支付操作
     */
    private void doPay(boolean isQuickPay, boolean unionPay) {
        LogUtils.f("isQuickPay：" + isQuickPay + "   unionPay：" + unionPay);
        hintKeyBoard();

        // Quick pay resets its state when no method is selected; the quota and balance failures
        // below return without a reset.
        if (payMain == null && payAssist == null) {
            ToastUtil.show("请选择支付方式");
            if (isQuickPay) {
                payReset();
            }
            return;
        }

        //选则联合支付的情况
        if (unionPay) {
            double daughterCardForNum = 0.0;//0.00默认值
            //子卡额度校验
            if (currentMember != null && currentMember.getIsDaughterCard() == 1) {
                if (payMain != null && (payMain.getCode().equals("002")
                        || payMain.getCode().equals("006")
                        || payMain.getCode().equals("007")
                        || payMain.getCode().equals("008"))) {
                    // Only codes 002, 006, 007 and 008 count against the daughter-card quota; 003
                    // is balance-checked below but not counted here.
                    daughterCardForNum = CommonUtils.doubleSum(daughterCardForNum, payMain.getPayAmount());
                }

                if (payAssist != null && (payAssist.getCode().equals("002")
                        || payAssist.getCode().equals("006")
                        || payAssist.getCode().equals("007")
                        || payAssist.getCode().equals("008"))) {
                    daughterCardForNum = CommonUtils.doubleSum(daughterCardForNum, payAssist.getPayAmount());
                }
                // A single-payment quota of 0 or less means there is no per-payment limit.
                if (currentMember.getSingleQuota() > 0 && daughterCardForNum > currentMember.getSingleQuota()) {
                    ToastUtil.show("余额支付超出该子卡单笔限额");
                    return;
                }
                // The remaining quota is checked only when the card has quota limiting switched
                // on.
                if (currentMember.getIsLimitQuota() == 1) {
                    if (daughterCardForNum > currentMember.getSurplusQuota()) {
                        ToastUtil.show("该子卡可用额度不足");
                        return;
                    }
                }
            }

            //余额充够判断
            if (payMain != null && (payMain.getCode().equals("002") || payMain.getCode().equals("003")
                    || payMain.getCode().equals("006")
                    || payMain.getCode().equals("007")
                    || payMain.getCode().equals("008"))) {
                if (!GeneralUtils.judgeBalance(currentMember, payMain.getCode(), payMain.getPayAmount())) {
                    return;
                }
            }
            if (payAssist != null && (payAssist.getCode().equals("002") || payAssist.getCode().equals("003")
                    || payAssist.getCode().equals("006")
                    || payAssist.getCode().equals("007")
                    || payAssist.getCode().equals("008"))) {
                if (!GeneralUtils.judgeBalance(currentMember, payAssist.getCode(), payAssist.getPayAmount())) {
                    return;
                }
            }
        } else {
            //未选择联合支付时按应付总额判断余额是否满足
            if (payMain != null && (payMain.getCode().equals("002") || payMain.getCode().equals("003")
                    || payMain.getCode().equals("006")
                    || payMain.getCode().equals("007")
                    || payMain.getCode().equals("008"))) {
                // Without union pay only the main method is used, so the balance is checked
                // against the whole amount due rather than the entered amount.
                if (!GeneralUtils.judgeBalance(currentMember, payMain.getCode(), getTotalShouldPay(true))) {
                    return;
                }
            }
        }

        //支付方式属性的判断
        double payAmount = 0;
        double zhaoLingAmount = 0;
        if (payMain != null) {
            payAmount = payMain.getPayAmount();
            // Only cash (001) contributes change; the change field of any other method is ignored.
            if (payMain.getCode().equals("001")) {//是现金才需要支持找零
                zhaoLingAmount = payMain.getZhaolingAmount();
            }
        }
        if (payAssist != null) {
            payAmount = CommonUtils.doubleSum(payAmount, payAssist.getPayAmount(), 2);
            if (payAssist.getCode().equals("001")) {//是现金才需要支持找零
                // At most one selected method can be cash, because tapping a selected method
                // deselects it. So overwriting the change here never loses an earlier value.
                zhaoLingAmount = payAssist.getZhaolingAmount();
            }
        }

        double payAmount2 = getTotalShouldPay(true);
        // The sum paid, minus cash change, must equal the amount due exactly. For example, 100 in
        // cash with 12.5 change against 87.5 due gives 87.5 == 87.5 and passes, while any mismatch
        // stops the payment.
        if (CommonUtils.doubleMinus(payAmount, zhaoLingAmount) != payAmount2) {
            if (isQuickPay) {
                payReset();
            }
            ToastUtil.show("支付金额与待收款不符，无法支付");
            return;
        }
        // When staff are mandatory, selectedStaffList must be non-null here; an empty list blocks
        // payment.
        if (sysArguments.getIsConsumeMandatoryStaff() == 1) {
            //开启员工强制的情况下，没有选择员工的情况
            if (selectedStaffList.size() == 0) {
                if (isQuickPay) {
                    payReset();
                }
                ToastUtil.show("请选择提成员工");
                return;
            }
        }
        if (paymentDialog != null && paymentDialog.isShowing()) {
            paymentDialog.dismiss();
        }

        boolean[] arr = getContainsPay();
        containsBalancePay = arr[0];
        containsBankPay = arr[1];
        containsOnlinePay = arr[2];
        containsFlowerPay = arr[3];
        LogUtils.f("containsBalancePay：" + containsBalancePay);
        LogUtils.f("containsBankPay：" + containsBankPay);
        LogUtils.f("containsOnlinePay：" + containsOnlinePay);
        LogUtils.f("containsFlowerPay：" + containsFlowerPay);

        boolean needShowPwdDialog = false;

        //待收款大于0才出现 且 单位启用对应安全控件才进行
        if (containsBalancePay && sysArguments.getIsEnableSecurityPwd() == 1 && payAmount2 > 0) {
            if (currentMember != null) {
                //子卡看是否开启密码，其他卡看是否设置密码
                if (currentMember.getIsDaughterCard() == 1) {
                    // Daughter cards depend on whether the password is switched on; other cards
                    // depend on whether one has been set.
                    needShowPwdDialog = currentMember.getIsOpenPwd() == 1;
                } else {
                    needShowPwdDialog = currentMember.getIsExistPwd() == 1;
                }
            }
        }
        if (needShowPwdDialog) {
            LogUtils.f("needShowPwdDialog：true");
            passwordDialog = new MDialog(this, R.style.MyDialog);
            // Not cancelable, so the dialog can only close through the cancel button, which also
            // resets the payment.
            passwordDialog.setCancelable(false);
            passwordDialog.show();
            Window window = passwordDialog.getWindow();
            if (null != window) {
                LogUtils.f("PasswordDialog OPEN");
                window.setContentView(R.layout.dialog_memberpass);
                EditText et_password = window.findViewById(R.id.et_password);
                et_password.setHint("请输入会员密码");
                et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_password.setTransformationMethod(new PasswordTransformationMethod());
                et_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                RoundTextView cancel = window.findViewById(R.id.cancel);
                RoundTextView ok = window.findViewById(R.id.ok);
                ok.setOnClickListener(v -> {
                    hintKeyBoard();
                    CharSequence pass = et_password.getText().toString().trim();
                    if (TextUtils.isEmpty(pass)) {
                        ToastUtil.show(et_password.getHint().toString());
                        return;
                    }
                    memberPassWord = (String) pass;
                    // This branch ends at the verification request; payNow is not called directly
                    // on the password path.
                    GeneralUtils.verifyMemberPassWord(7, this, currentMember, memberPassWord);
                });
                cancel.setOnClickListener(v -> {
                    hintKeyBoard();
                    payReset();
                    if (passwordDialog.isShowing()) {
                        passwordDialog.dismiss();
                    }
                });
            }
        } else {
            // Repeated taps within 2 seconds are dropped, but only on the direct path without a
            // password.
            if (CommonUtils.isFasterClick(2000L)) {
                LogUtils.i("payNow 重复点击已拦截");
                return;
            }
            payNow();
        }
    }

    private void payNow() {
        //判断是否支持银行卡支付
        LogUtils.f("totalShouldPay：" + getTotalShouldPay(true));
        // Bank, online and flower payments are checked in that order, and only the first one
        // present is handled. Conflict rules in dealItemSelect keep these three from being
        // combined.
        if (containsBankPay) {
            if (GeneralUtils.supportUnionPay()) {
                // When nothing is due or the bank share is 0, the bank flow is skipped and the
                // order is submitted directly.
                if (getTotalShouldPay(true) > 0 && getConusmeAmount("004") > 0) {
                    String replace = GeneralUtils.getGsonUtil().toJson(getPayParams());
                    new BankPayUtil().openBankPay(this, 10, replace, getConusmeAmount("004"));
                } else {
                    submitToServer();
                }
            } else {
                LogUtils.f(" 不支持刷银行的设备  ");
                ToastUtil.show("该设备不支持银行卡交易");
            }
            //是否支持三方扫码
        } else if (containsOnlinePay) {
            if (getTotalShouldPay(true) > 0 && getConusmeAmount("005") > 0) {
                doThirdpartyScan();
            } else {
                submitToServer();
            }
        } else if (containsFlowerPay) {
            boolean hasFlower = false;
            if (getTotalShouldPay(true) > 0 && getConusmeAmount("021") > 0) {
                // fenQiNum is a comma-separated list of instalment counts. For example, "3,6,12"
                // gives three choices. A value that splits into nothing, such as ",", leaves
                // hasFlower false.
                String fenQiNum = loginBean.getFenQiNum();
                if (!TextUtils.isEmpty(fenQiNum)) {
                    String[] split = fenQiNum.split(",");
                    int length = split.length;
                    if (length > 0) {
                        hasFlower = true;
                        if (length == 1) {
                            currentFlowerNumber = split[0];
                        } else {
                            //有多个期数时拉起选择框，默认选中最后一个
                            ArrayList<String> nameList = new ArrayList<>();
                            for (String s : split) {
                                nameList.add(s + "个月");
                            }
                            // The last instalment option is preselected; with "3,6,12" the default
                            // is 12.
                            selectFlowerIndex = length - 1;
                            currentFlowerNumber = nameList.get(selectFlowerIndex).replace("个月", "");

                            String[] flowerList = nameList.toArray(new String[nameList.size()]);
                            new AlertDialog.Builder(this)
                                    .setTitle("请选择花呗分期期数")
                                    .setPositiveButton("确认", (dialog, which) -> {
                                        // recordFlowerIndex is -1 until the user picks an item, so
                                        // an untouched dialog keeps the default. It is cleared
                                        // after confirming so the next dialog starts fresh.
                                        if (recordFlowerIndex != -1) {
                                            currentFlowerNumber = nameList.get(recordFlowerIndex).replace("个月", "");
                                            selectFlowerIndex = recordFlowerIndex;
                                        }
                                        doThirdpartyScan();
                                        recordFlowerIndex = -1;
                                    })
                                    .setNegativeButton("取消", (dialog, which) -> {
                                        // Cancel sets the pending pick back to the confirmed
                                        // index, so a pick made before cancelling is discarded.
                                        recordFlowerIndex = selectFlowerIndex;
                                    })
                                    .setSingleChoiceItems(flowerList, selectFlowerIndex, (dialog, which) -> recordFlowerIndex = which)
                                    .show();
                        }
                    }
                }
                if (!hasFlower) {
                    LogUtils.e("未获取到花呗分期期数");
                    ToastUtil.show("未获取到花呗分期期数");
                    payReset();
                }
            } else {
                submitToServer();
            }
        } else {
            submitToServer();
        }
    }

    private String currentFlowerNumber = "";
    private int recordFlowerIndex = -1, selectFlowerIndex = 0;

    private void dealItemSelect(PaymentConfigBean payModel) {
        hintKeyBoard();
        // The tapped method's amount is cleared whether it is being selected or deselected. Its
        // amount is recomputed below only if it ends up as the main method.
        payModel.setPayAmount(0);

        //已选中时
        if (payModel.isSelected()) {
            payModel.setSelected(false);
            //取消的是副支付方式
            if (payAssist != null && payModel.getCode().equals(payAssist.getCode()))
                payAssist = null;
            if (payMain != null && payModel.getCode().equals(payMain.getCode())) {
                payMain = null;
                //取消主要支付方式时，把副支付顶替到主付上
                if (payAssist != null) {
                    payMain = payAssist;
                    payAssist = null;
                    payMain.setPayAmount(getPayMax(false, payMain));
                }
            }
        } else {//未选中时
            if (isUnionPayOpen) {
                if (payMain != null && payAssist != null) {
                    ToastUtil.show("最多只能选择两种支付方式");
                    return;
                }
                //支付方式冲突规则
                if (payMain != null) {
                    String mainCode = payMain.getCode();
                    if (mainCode.equals("004")) {
                        if (payModel.getCode().equals("005")) {
                            ToastUtil.show("银行卡、扫码不能联合使用");
                            return;
                        }
                        if (payModel.getCode().equals("021")) {
                            ToastUtil.show("银行卡、花呗分期不能联合使用");
                            return;
                        }
                    }
                    if (mainCode.equals("005")) {
                        if (payModel.getCode().equals("004")) {
                            ToastUtil.show("扫码、银行卡不能联合使用");
                            return;
                        }
                        if (payModel.getCode().equals("021")) {
                            ToastUtil.show("扫码、花呗分期不能联合使用");
                            return;
                        }
                    }
                    if (mainCode.equals("021")) {
                        if (payModel.getCode().equals("004")) {
                            ToastUtil.show("花呗分期、银行卡不能联合使用");
                            return;
                        }
                        if (payModel.getCode().equals("005")) {
                            ToastUtil.show("花呗分期、扫码不能联合使用");
                            return;
                        }
                    }
                }
                payModel.setSelected(true);
                if (payMain == null) {
                    payMain = payModel;
                    payMain.setPayAmount(getPayMax(false, payMain));
                } else {
                    payAssist = payModel;
                }
            } else {
                //非联合支付只能单选，重复选择同一种时不处理
                if (payMain != null && payMain.getCode().equals(payModel.getCode())) {
                    return;
                }
                payMain = null;
                payAssist = null;
                for (PaymentConfigBean payment : paymentList) {
                    payment.setSelected(false);
                }
                payModel.setSelected(true);
                payMain = payModel;
                payMain.setPayAmount(getPayMax(false, payMain));
            }
        }
        paymentAdapter.notifyDataSetChanged();
        // Discounts depend on the selected codes, so they are recalculated first; the main amount
        // is then refilled from the new maximum.
        dealReverseCalculate();
        //重新计算后更新第一支付方式的金额
        if (payMain != null) {
            payMain.setPayAmount(getPayMax(false, payMain));
        }
        dealPayInputShow();
    }

    private void dealPayInputShow() {
        // These views exist only once the payment dialog has been built, so earlier calls update
        // nothing but the labels below.
        if (tvPayFirst != null && tvPaySecond != null && etPayFirst != null && etPaySecond != null) {
            if (isUnionPayOpen) {
                llPayInput.setVisibility(View.VISIBLE);
            } else {
                llPayInput.setVisibility(View.GONE);
            }
            if (payMain == null) {
                etPayFirst.setEnabled(false);
                tvPayFirst.setText("");
                etPayFirst.setText("");
            } else {
                etPayFirst.setEnabled(true);
                tvPayFirst.setText(payMain.getName());
                // An amount of 0 shows an empty field rather than "0".
                if (payMain.getPayAmount() > 0) {
                    etPayFirst.setText(CommonUtils.showDouble(payMain.getPayAmount(), true));
                    etPayFirst.setSelection(etPayFirst.length());
                } else {
                    etPayFirst.setText("");
                }
            }
            if (payAssist == null) {
                etPaySecond.setEnabled(false);
                tvPaySecond.setText("");
                etPaySecond.setText("");
            } else {
                etPaySecond.setEnabled(true);
                tvPaySecond.setText(payAssist.getName());
                if (payAssist.getPayAmount() > 0) {
                    etPaySecond.setText(CommonUtils.showDouble(payAssist.getPayAmount(), true));
                    etPaySecond.setSelection(etPaySecond.length());
                } else {
                    etPaySecond.setText("");
                }
            }
        }

        if (tvPayoneShow != null) {
            if (payMain != null) {
                // For cash the maximum hint is left as it is, since cash may exceed the due amount
                // and give change.
                if (!payMain.getCode().equals("001")) {
                    tvPayoneShow.setText(getPayMaxShow(payMain));
                }
            } else {
                tvPayoneShow.setText("");
            }
        }
        if (tvPaytwoShow != null) {
            if (payAssist != null) {
                if (!payAssist.getCode().equals("001")) {
                    tvPaytwoShow.setText(getPayMaxShow(payAssist));
                }
            } else {
                tvPaytwoShow.setText("");
            }
        }
        if (tvPayDialogAmount != null) {
            // The displayed total is the amount due after the recalculated discounts.
            tvPayDialogAmount.setText(CommonUtils.showDouble(getTotalShouldPay(true), true));
        }
    }

    //按所选支付方式重新计算优惠
    private void dealReverseCalculate() {
        // The codes are joined as "main" or "main,assist", for example "001,005". An assist code
        // is only appended when there is a main code.
        receivePayCodes = "";
        if (payMain != null) {
            receivePayCodes += payMain.getCode();
            if (payAssist != null) {
                receivePayCodes += ",";
                receivePayCodes += payAssist.getCode();
            }
        }
        LogUtils.f("receivePayCodes：" + receivePayCodes);
        if (isPayDiscountFire()) {
            //先过滤
            filterOilDiscount(false);
            //再计算
            calculateDiscount();
        }
        if (isPayActFire()) {
            dealReverseAct(true);
        } else {
            dealReverseAct(false);
        }
        // The single-item totals are recalculated before coupons, after discounts and activities
        // have been applied.
        calculateSingle();
        dealReverseCoupon();
        // Cleared again so the codes only affect the calculations made inside this method.
        receivePayCodes = "";
    }
}
