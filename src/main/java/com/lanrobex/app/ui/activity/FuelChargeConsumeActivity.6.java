package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity - 加油加气消费
 */
public class FuelChargeConsumeActivity extends BaseActivity {

    /**
     * True by default. The member dialog turns it off while it is shown.
     */
    private boolean nfcSearchON = true;//NFC搜索开关
    private boolean memberIsNFCsearch;//是否NFC搜索的会员

    private MemCardBean currentMember;//当前会员
    private GunBean currentGunBean;//当前枪

    private double inputConsumeAmount;//输入消费金额
    private StringBuilder keyInputBuilder;//键盘输入的数值
    @BindView(R.id.tv_shouldpay) TextView tvShouldpay;//应付金额
    @BindView(R.id.tv_yhamount) TextView tvYHamount;//已优惠金额
    private OilDiscountBean usingDiscount;//当前枪使用的优惠

    private PaymentConfigBean payMain;//主要支付方式
    private PaymentConfigBean payAssist;//辅助支付方式
    private ArrayList<PaymentConfigBean> paymentList;//支付方式列表

    String memberIdSave = "";

    private TextView tv_paytop_four;
    private TextView tv_paytop_three;
    private TextView tv_paytop_two;
    private TextView tv_paytop_one;
    private ImageView iv_paytop_four;
    private ImageView iv_paytop_three;
    private ImageView iv_paytop_two;
    private ImageView iv_paytop_one;
    private LinearLayout ll_paytop_four;
    private LinearLayout ll_paytop_three;
    private LinearLayout ll_paytop_two;
    private LinearLayout ll_paytop_one;
    private LoginBean loginBean;

    private boolean OIL_SLOWPAY;//是否慢速支付
    private boolean OIL_COMMON_CONSUME;//是否普通消费

    /**
     * 会员详情弹窗
     */
    private void getMemberDetailsDialog() {
        if (currentMember != null) {
            final MDialog mDialog = new MDialog(this, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.show();
            Window window = mDialog.getWindow();
            if (window != null) {
                // NFC search stays off while the dialog is open. The close button turns it back
                // on.
                nfcSearchON = false;
                window.setContentView(R.layout.dialog_member_details);
                BgFrameLayout bgf_main_mark = window.findViewById(R.id.bgf_main_mark);
                ImageView iv_close = window.findViewById(R.id.iv_close);
                ImageView ctiv_mem_header = window.findViewById(R.id.ctiv_mem_header);
                TextView tv_mem_name_short = window.findViewById(R.id.tv_mem_name_short);
                TextView tv_name = window.findViewById(R.id.tv_name);
                TextView tv_level = window.findViewById(R.id.tv_level);
                TextView tv_number = window.findViewById(R.id.tv_number);
                TextView tv_balance = window.findViewById(R.id.tv_balance);
                TextView tv_point = window.findViewById(R.id.tv_point);
                TextView tv_times = window.findViewById(R.id.tv_times);
                LinearLayout ll_account_value = window.findViewById(R.id.ll_account_value);
                LinearLayout ll_account_name = window.findViewById(R.id.ll_account_name);
                TextView tv_petrol = window.findViewById(R.id.tv_petrol);
                TextView tv_diesel = window.findViewById(R.id.tv_diesel);
                TextView tv_gas = window.findViewById(R.id.tv_gas);
                //提供信息
                TextView tv_carnumber = window.findViewById(R.id.tv_carnumber);
                TextView tv_phone = window.findViewById(R.id.tv_phone);
                TextView tv_shop = window.findViewById(R.id.tv_shop);
                TextView tv_create_time = window.findViewById(R.id.tv_create_time);
                TextView tv_pass_time = window.findViewById(R.id.tv_pass_time);
                TextView tv_birthday = window.findViewById(R.id.tv_birthday);
                TextView tv_status = window.findViewById(R.id.tv_status);

                bgf_main_mark.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        startActivity(new Intent(FuelChargeConsumeActivity.this, MemberDetailsActivity.class)
                                .putExtra("memcardinfo", currentMember)
                                .putExtra("memberId", currentMember.getId()));
                        mDialog.dismiss();

                        //根据是否是子卡来判断保存哪个卡号
                        memberIdSave = "";
                        if (currentMember != null) {
                            if (currentMember.getIsDaughterCard() == 1) {
                                memberIdSave = currentMember.getDauCardID();
                            } else {
                                memberIdSave = currentMember.getCardID();
                            }
                        }
                    }
                });

                if (TextUtils.isEmpty(currentMember.getAvatar())) {
                    String name = currentMember.getCardName();
                    int length = name.length();
                    // Without an avatar, names of three or more characters show their last two,
                    // e.g. a five-character name shows characters four and five. Shorter names are
                    // shown whole.
                    tv_mem_name_short.setText(length >= 3 ? name.substring(name.length() - 2) : name);
                    ctiv_mem_header.setImageResource(R.drawable.header_default);
                } else {
                    String url = NewNakeApplication.ImageAddr + currentMember.getAvatar();
                    Glide.with(this).load(url).into(ctiv_mem_header);
                }
                tv_name.setText(currentMember.getCardName());
                tv_level.setText(currentMember.getLevelName());
                tv_number.setText("卡号：" + currentMember.getCardID());
                tv_balance.setText(CommonUtils.showDouble(currentMember.getMoney(), true));
                tv_point.setText(CommonUtils.showDouble(currentMember.getPoint(), false));
                tv_times.setText(String.valueOf(currentMember.getRemainingCount()));

                // The oil account balances are shown only when the login's module JSON contains
                // "oils.oilsaccount" anywhere as a substring.
                if (loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
                    ll_account_value.setVisibility(View.VISIBLE);
                    ll_account_name.setVisibility(View.VISIBLE);

                    tv_petrol.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getPetrolMoney(), true));
                    tv_diesel.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getDieselOilMoney(), true));
                    tv_gas.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getNaturalGasMoney(), true));
                }

                tv_carnumber.setText(currentMember.getPlateNumber());
                tv_phone.setText(currentMember.getMobile());
                tv_shop.setText(currentMember.getShopName());
                if (!TextUtils.isEmpty(currentMember.getCreateTimeCh())) {
                    // Keeps only the part before the first space, which is the date part of a
                    // "date time" string.
                    tv_create_time.setText(currentMember.getCreateTimeCh().split(" ")[0]);
                }
                // A pass date of zero or less is shown as permanently valid.
                if (currentMember.getPassDate() > 0) {
                    tv_pass_time.setText(TimeUtil.getYearByLong(currentMember.getPassDate()));    //到期日期
                } else {
                    tv_pass_time.setText("永久有效");
                }

                // The birthday is shown only when year, month and day are all positive. Month and
                // day are padded to two digits, so month 3 and day 7 give "-03-07".
                if (currentMember.getBirthdayYear() > 0 && currentMember.getBirthdayMonth() > 0 && currentMember.getBirthdayDay() > 0) {
                    String birthday = "" + currentMember.getBirthdayYear();
                    birthday += "-" + (currentMember.getBirthdayMonth() < 10 ? "0" + currentMember.getBirthdayMonth() : "" + currentMember.getBirthdayMonth());
                    birthday += "-" + (currentMember.getBirthdayDay() < 10 ? "0" + currentMember.getBirthdayDay() : "" + currentMember.getBirthdayDay());
                    tv_birthday.setText(birthday);
                } else {
                    tv_birthday.setText("");
                }

                // Only state 1 shows as locked; every other value shows as normal.
                if (currentMember.getState() == 1) {
                    tv_status.setText("已锁定");
                } else {
                    tv_status.setText("正常");
                }

                iv_close.setOnClickListener(v -> {
                    nfcSearchON = true;
                    mDialog.dismiss();
                });
            }
        }
    }

    /**
     * 普通键盘事件
     */
    private void initCommonKeyboard() {
        final TextView tv_100 = findViewById(R.id.tv_100);
        final TextView tv_200 = findViewById(R.id.tv_200);
        final TextView tv_300 = findViewById(R.id.tv_300);
        final TextView tv_500 = findViewById(R.id.tv_500);
        final TextView tv_0 = findViewById(R.id.tv_0);
        final TextView tv_1 = findViewById(R.id.tv_1);
        final TextView tv_2 = findViewById(R.id.tv_2);
        final TextView tv_3 = findViewById(R.id.tv_3);
        final TextView tv_4 = findViewById(R.id.tv_4);
        final TextView tv_5 = findViewById(R.id.tv_5);
        final TextView tv_6 = findViewById(R.id.tv_6);
        final TextView tv_7 = findViewById(R.id.tv_7);
        final TextView tv_8 = findViewById(R.id.tv_8);
        final TextView tv_9 = findViewById(R.id.tv_9);
        final TextView tv_point = findViewById(R.id.tv_point);
        final ImageView iv_delete = findViewById(R.id.iv_delete);
        final TextView tv_confirm_pay = findViewById(R.id.tv_confirm_pay);

        dealTextInput(tv_100);
        dealTextInput(tv_200);
        dealTextInput(tv_300);
        dealTextInput(tv_500);
        dealTextInput(tv_0);
        dealTextInput(tv_1);
        dealTextInput(tv_2);
        dealTextInput(tv_3);
        dealTextInput(tv_4);
        dealTextInput(tv_5);
        dealTextInput(tv_6);
        dealTextInput(tv_7);
        dealTextInput(tv_8);
        dealTextInput(tv_9);
        dealTextInput(tv_point);

        // The first argument true marks this as a delete, with no key value.
        iv_delete.setOnClickListener(v -> dealInputKey(true, false, ""));//消除键盘输入

        tv_confirm_pay.setOnClickListener(v -> getPayDialog(true));//支付弹窗
    }

    private LinearLayout ll_quick_key;

    /**
     * 快捷键盘事件
     */
    private void initQuickKeyboard(final boolean resetPayway) {
        //不使用该键盘的条件
        if (OIL_COMMON_CONSUME) {
            // In common consume mode the quick keyboard, its amounts and the payment buttons are
            // never touched.
            return;
        }

        // When true, views are looked up and the keypad adapter is set. When false, only the
        // amounts and the payment buttons are refreshed, so a false call before any true call
        // would find the quick-pay fields still null.
        if (resetPayway) {
            ll_quick_key = findViewById(R.id.ll_quick_key);
            WrapGridView wgv = findViewById(R.id.wgv_keyboard);

            ll_paytop_one = findViewById(R.id.ll_paytop_one);
            iv_paytop_one = findViewById(R.id.iv_paytop_one);
            tv_paytop_one = findViewById(R.id.tv_paytop_one);
            ll_paytop_two = findViewById(R.id.ll_paytop_two);
            iv_paytop_two = findViewById(R.id.iv_paytop_two);
            tv_paytop_two = findViewById(R.id.tv_paytop_two);
            ll_paytop_three = findViewById(R.id.ll_paytop_three);
            iv_paytop_three = findViewById(R.id.iv_paytop_three);
            tv_paytop_three = findViewById(R.id.tv_paytop_three);
            ll_paytop_four = findViewById(R.id.ll_paytop_four);
            iv_paytop_four = findViewById(R.id.iv_paytop_four);
            tv_paytop_four = findViewById(R.id.tv_paytop_four);

            // Keys fill the grid row by row: 1 to 9, then ".", "0" and the delete icon. The icon
            // is a drawable id, which is why the list holds Object.
            List<Object> list = new ArrayList<>();
            list.add("1");
            list.add("2");
            list.add("3");
            list.add("4");
            list.add("5");
            list.add("6");
            list.add("7");
            list.add("8");
            list.add("9");
            list.add(".");
            list.add("0");
            list.add(R.drawable.jsq_del);
            wgv.setAdapter(new WgvKeyboardAdapter(this, list, R.layout.item_keyboard));
        }

        tvYHamount.setText(CommonUtils.showDouble(getTotalShouldPay(false), true));
        tvShouldpay.setText(CommonUtils.showDouble(getTotalShouldPay(true), true));

        //支付方式处理
        paymentList.clear();
        paymentList.addAll(GeneralUtils.dealPayments(currentMember, 7, currentGunBean, usingDiscount));
        ll_paytop_one.setVisibility(View.GONE);
        ll_paytop_two.setVisibility(View.GONE);
        ll_paytop_three.setVisibility(View.GONE);
        ll_paytop_four.setVisibility(View.GONE);
        // The fourth button is cleared here because it only gets a new handler when two or more
        // payments exist.
        ll_paytop_four.setOnClickListener(null);

        int paylength = paymentList.size();
        // Each slot's lookup is passed the payments already placed in earlier slots.
        final List<PaymentConfigBean> tempList = new ArrayList<>();

        if (paylength > 0) {
            ll_quick_key.setVisibility(View.VISIBLE);

            //依次寻找可支付的支付方式
            PaymentConfigBean tempQuick1 = getBestPay(tempList);
            // Falls back to getPolishPay when getBestPay finds nothing for this slot.
            if (tempQuick1 == null) {
                tempQuick1 = getPolishPay(tempList);
            }

            tempList.add(tempQuick1);
            ll_paytop_one.setVisibility(View.VISIBLE);
            iv_paytop_one.setImageResource(GeneralUtils.setPaymentIcon(tempQuick1));    //支付图标
            tv_paytop_one.setText(tempQuick1.getName());
            final PaymentConfigBean finalTempQuick1 = tempQuick1;
            ll_paytop_one.setOnClickListener(v -> keyboardQuickPay(finalTempQuick1));//优先支付

            if (paylength > 1) {
                PaymentConfigBean tempQuick2 = getBestPay(tempList);
                if (tempQuick2 == null) {
                    tempQuick2 = getPolishPay(tempList);
                }

                tempList.add(tempQuick2);
                ll_paytop_two.setVisibility(View.VISIBLE);
                iv_paytop_two.setImageResource(GeneralUtils.setPaymentIcon(tempQuick2));//支付图标
                tv_paytop_two.setText(tempQuick2.getName());
                final PaymentConfigBean finalTempQuick2 = tempQuick2;
                ll_paytop_two.setOnClickListener(v -> keyboardQuickPay(finalTempQuick2));//优先支付

                if (paylength > 2) {
                    PaymentConfigBean tempQuick3 = getBestPay(tempList);
                    if (tempQuick3 == null) {
                        tempQuick3 = getPolishPay(tempList);
                    }

                    tempList.add(tempQuick3);
                    ll_paytop_three.setVisibility(View.VISIBLE);
                    iv_paytop_three.setImageResource(GeneralUtils.setPaymentIcon(tempQuick3));//支付图标
                    tv_paytop_three.setText(tempQuick3.getName());
                    final PaymentConfigBean finalTempQuick3 = tempQuick3;
                    ll_paytop_three.setOnClickListener(v -> keyboardQuickPay(finalTempQuick3));//优先支付
                }

                // "More" appears whenever there are at least two payments, even when all of them
                // already have their own button. With a single payment there is no "More" button.
                ll_paytop_four.setVisibility(View.VISIBLE);
                iv_paytop_four.setImageResource(R.drawable.ic_pay_more);
                tv_paytop_four.setText("更多");
                ll_paytop_four.setOnClickListener(v -> getPayDialog(false));//支付弹窗
            }
        } else {
            ll_quick_key.setVisibility(View.GONE);
        }
    }

    /**
     * 刷卡快捷支付逻辑处理
     */
    private void nfcQuickPay() {
        LogUtils.f("nfcQuickPay NOW");
        // Runs only for a member found by an NFC read, outside slow-pay mode, with a member, a gun
        // and a positive amount. The flag is cleared here and again at the end, so each card read
        // triggers at most one payment attempt.
        if (memberIsNFCsearch && !OIL_SLOWPAY && currentMember != null && currentGunBean != null && inputConsumeAmount > 0) {
            memberIsNFCsearch = false;

            //重置快捷键盘数据
            initQuickKeyboard(false);
            if (paymentList != null && paymentList.size() > 0) {
                //按油品分类取对应油品账户的支付编码
                String oilPay = "";
                if (currentGunBean.getOilGoodClassID() == 1) {
                    oilPay = "006";
                }
                if (currentGunBean.getOilGoodClassID() == 2) {
                    oilPay = "007";
                }
                if (currentGunBean.getOilGoodClassID() == 3) {
                    oilPay = "008";
                }

                boolean nextDeal = true;//是否进行下一步处理——查找是否可用
                PaymentConfigBean nfc_oils = null;
                PaymentConfigBean nfc_aacb = null;

                for (PaymentConfigBean bean : paymentList) {
                    if (bean.getCode().equals(oilPay)) {
                        nfc_oils = bean;
                    }
                    if (bean.getCode().equals("002")) {
                        nfc_aacb = bean;
                    }
                }

                if (nfc_oils == null && nfc_aacb == null) {
                    LogUtils.f("当前油品不支持刷卡快捷支付");
                    ToastUtil.show("当前油品不支持刷卡快捷支付");
                } else {
                    // payRecord runs once, before payMain and payAssist are overwritten. Every
                    // path that does not pay ends in payReset.
                    payRecord();

                    if (nfc_oils != null) {
                        payMain = nfc_oils;
                        payAssist = null;
                        // Called after payMain is set and before getPayMax and getTotalShouldPay,
                        // because those values are read for the chosen payment.
                        dealReverseCalculate();

                        // The oil account pays only when its limit covers the whole payable
                        // amount; it is never split with another account. If it falls short, the
                        // 002 account is tried. If 002 is not offered either, judgeBalance runs
                        // and the payment is reset.
                        if (getPayMax(true, nfc_oils) >= getTotalShouldPay(true)) {
                            LogUtils.f("NFC油品账户发起了支付");
                            nextDeal = false;
                            // NFC pays exactly the payable total, while the keyboard quick pay
                            // sets getPayMax(false, ...) instead.
                            payMain.setPayAmount(getTotalShouldPay(true));
                            doPay(true, false);
                        }

                        if (nextDeal) {
                            if (nfc_aacb != null) {
                                nextDeal = true;
                            } else {
                                LogUtils.f("余额账户未开启");

                                GeneralUtils.judgeBalance(currentMember, nfc_oils.getCode(), getTotalShouldPay(true));
                                payReset();
                                nextDeal = false;
                            }
                        }
                    } else {
                        LogUtils.f("油品账户未开启");
                    }

                    if (nextDeal) {
                        // The 002 account (logged as the balance account) is reached only when no
                        // oil account matched or the oil account could not cover the full amount.
                        payMain = nfc_aacb;
                        payAssist = null;
                        dealReverseCalculate();

                        if (getPayMax(true, nfc_aacb) >= getTotalShouldPay(true)) {
                            LogUtils.f("NFC余额账户发起了支付");
                            nextDeal = false;
                            payMain.setPayAmount(getTotalShouldPay(true));
                            doPay(true, false);
                        }

                        if (nextDeal) {
                            GeneralUtils.judgeBalance(currentMember, nfc_aacb.getCode(), getTotalShouldPay(true));
                            payReset();
                        }
                    }
                }
            }
        }
        memberIsNFCsearch = false;
    }

    /**
     * 快捷键盘-快捷支付
     */
    private void keyboardQuickPay(PaymentConfigBean payConfigBean) {
        // Nothing is recorded or changed unless forceJudgeOK passes.
        if (forceJudgeOK()) {
            payRecord();
            payMain = payConfigBean;
            payAssist = null;
            dealReverseCalculate();

            if (getPayMax(true, payConfigBean) >= getTotalShouldPay(true)) {
                LogUtils.f("keyboardQuickPay启动快捷支付");
                // The amount is taken from getPayMax(false, ...), not from the payable total used
                // in the coverage check above.
                payMain.setPayAmount(getPayMax(false, payConfigBean));
                doPay(true, false);
            } else {
                GeneralUtils.judgeBalance(currentMember, payMain.getCode(), getTotalShouldPay(true));
                payReset();
            }
        }
    }

    /**
     * 数字按钮赋值监听
     */
    private void dealTextInput(final TextView textView) {
        if (textView != null) {
            textView.setOnClickListener(v -> {
                // The button's own label decides the action, so relabelling a key changes what it
                // does.
                String value = textView.getText().toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    boolean clearButton = false;
                    if (value.equals("100") || value.equals("200")
                            || value.equals("300") || value.equals("500")) {
                        // The preset amounts 100, 200, 300 and 500 pass clearButton as true;
                        // single digits pass false.
                        clearButton = true;
                        dealInputKey(false, clearButton, value);
                    } else if (value.equals("0") || value.equals("1") || value.equals("2")
                            || value.equals("3") || value.equals("4") || value.equals("5")
                            || value.equals("6") || value.equals("7") || value.equals("8")
                            || value.equals("9")) {
                        dealInputKey(false, clearButton, value);
                    } else if (value.equals(".")) {
                        // A decimal point is accepted only while the current input is below 1E07.
                        // For example, "9999999" still takes a ".", but "10000000" does not.
                        if (CommonUtils.getDoubleValue(keyInputBuilder.toString()) < 1E07) {
                            dealInputKey(false, clearButton, ".");
                        }
                    }
                }
            });
        }
    }
}
