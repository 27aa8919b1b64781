package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import java.util.ArrayList;

public class FuelChargeConsumeActivity extends BaseActivity {

    private boolean nfcSearchON = true;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.fl_input_count)
    BgFrameLayout flInputCount;
    @BindView(R.id.fl_input)
    BgFrameLayout flInput;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.tv_input_count)
    TextView tvInputCount;
    private boolean foucusOnCountInput = false;
    @BindView(R.id.tv_discount_yh)
    TextView tvDiscountYH;

    @BindView(R.id.tv_act_name)
    TextView tvActName;


    /**
     * 优惠活动列表
     */
    private ArrayList<ActivityBean> actTotalList, selectedActList, filterActTotalList;
    /**
     * 传给优惠券选择页的优惠券列表
     */
    private ArrayList<ChooseCouponBean> filterCouponList;
    /**
     * 当前选中的优惠券列表
     */
    private ArrayList<ChooseCouponBean> selectedCouponList;

    private PaymentConfigBean payMain, payAssist;
    private boolean discountCouponFire;
    private GunAdapter gunAdapter;

    private OilDiscountBean usingDiscount;

    private GunBean currentGunBean;
    private ArrayList<GunBean> showGunList;
    private MDialog gunDialog;
    private MDialog singleDialog;

    private double cacheSinglePopShouldPay, singleAmount;
    private double vipDiscountMoney;

    /**
     * 为 true 时不自动弹出油枪选择框
     */
    private boolean CLOSE_AUTO_GUNSHOW;

    /**
     * 单品优惠方式
     * 0 折扣比   1 优惠金额
     */
    private int singleType;
    private double singleRatioValue = 1.0, singleMinusValue;
    private boolean closeRatioListen, closeMinusListen;
    private ArrayList<OilGivenBean> selectGivenList;
    private SysArgumentsBean sysArguments;//系统参数
    private StringBuilder keyInputBuilder;
    @OnClick({R.id.edit, R.id.tv_changegun, R.id.ll_act, R.id.ll_member_info, R.id.ll_coupon, R.id.fl_input, R.id.fl_input_count, R.id.iv_lookmore, R.id.del, R.id.tv_discount_yh, R.id.tv_gift, R.id.iv_single_close})
    public void onViewClicked(View v) {
        // Every click hides the soft keyboard first.
        hintKeyBoard();
        switch (v.getId()) {
            case R.id.edit://搜索
                // Manual search is offered only when the system argument allows typed card IDs
                // (value 0).
                if (sysArguments.getIsForbidInputCardID() == 0) {
                    Intent intent = new Intent(this, SearchVipActivity.class);
                    intent.putExtra("SearchType", 0);
                    intent.putExtra("IsSearchDaughterCard", 1);
                    intent.putExtra("isOilSearch", true);
                    startActivityForResult(intent, 2002, ActivityOptionsCompat.makeSceneTransitionAnimation(this, editRounlay, "input").toBundle());
                } else {
                    ToastUtil.show("当前搜索不允许手动输入");
                }
                break;
            case R.id.tv_changegun:
                getGunsDialog(true);
                break;
            case R.id.del:
                setMemberInfo(null, "");
                break;
            case R.id.ll_member_info://会员信息
                getMemberDetailsDialog();
                break;

            case R.id.iv_lookmore:
                setMemberDetailsVisible(false);
                break;
            case R.id.fl_input_count://数量输入
                // Moving focus to the count field restarts the key buffer. A positive current
                // value is kept as the starting text. Otherwise both fields are cleared.
                foucusOnCountInput = true;
                flInputCount.setStrokeColor(0xff00C08C);
                flInput.setStrokeColor(0xffE5E5E5);
                CommonUtils.resetStringBuilder(keyInputBuilder);
                String modeCount = tvInputCount.getText().toString();
                if (CommonUtils.getDoubleValue(modeCount) > 0) {
                    keyInputBuilder.append(modeCount);
                } else {
                    tvInput.setText("");
                    tvInputCount.setText("");
                }
                break;
            case R.id.fl_input://金额输入
                // Same as for the count field: the buffer continues from a positive amount, or
                // both fields are cleared.
                foucusOnCountInput = false;
                flInput.setStrokeColor(0xff00C08C);
                flInputCount.setStrokeColor(0xffE5E5E5);
                CommonUtils.resetStringBuilder(keyInputBuilder);
                String mode = tvInput.getText().toString();
                if (CommonUtils.getDoubleValue(mode) > 0) {
                    keyInputBuilder.append(mode);
                } else {
                    tvInput.setText("");
                    tvInputCount.setText("");
                }
                break;
            case R.id.ll_act://优惠活动
                if (currentGunBean == null) {
                    ToastUtil.show("请选择油枪");
                    return;
                }
                // When the label says there are no activities, nothing opens.
                if (tvActName.getText().toString().equals("暂无优惠活动")) return;
                // Rebuild the filtered list from the full list each time so filtering from an
                // earlier opening does not carry over.
                filterActTotalList.clear();
                filterActTotalList.addAll(actTotalList);
                filterActMk(filterActTotalList);

                Intent intent = new Intent(this, FuelActActivity.class);
                intent.putExtra("ConsumeAmount", vipDiscountMoney);
                intent.putExtra("ActivityListTotal", filterActTotalList);
                // The current selection is passed only when something is selected.
                if (selectedActList.size() > 0)
                    intent.putExtra("ActivityList", selectedActList);
                startActivityForResult(intent, 2005);
                break;
            case R.id.ll_coupon://优惠券
                filterCouponNoThin(true);
                Intent i = new Intent(this, FuelCouponActivity.class);
                // Multiple coupons are allowed only when the system argument is 1.
                if (sysArguments.getIsAllowUseManyOilConpon() == 1)
                    i.putExtra("supportMultiple", true);
                i.putExtra("totalList", filterCouponList);
                i.putExtra("selectList", selectedCouponList);
                startActivityForResult(i, 2006);
                break;
            case R.id.tv_discount_yh://油品折扣
                // This only acts while the label shows the prompt text, so a discount already in
                // use is not applied twice.
                if (tvDiscountYH.getText().toString().equals("点击使用油品折扣")) {
                    discountCouponFire = false;
                    int couponSize = selectedCouponList.size();
                    if (couponSize > 0) {
                        // Drop coupons that cannot be combined with the oil discount. After each
                        // removal, j and couponSize step back so the element that slid into the
                        // same index is still checked.
                        for (int j = 0; j < couponSize; j++) {
                            ChooseCouponBean couponBean = selectedCouponList.get(j);
                            if (couponBean.getIsUnionUseOilDiscount() != 1) {
                                selectedCouponList.remove(couponBean);
                                j--;
                                couponSize--;
                            }
                        }
                    }
                    // Recalculate in a fixed chain: discount, then activities, then single-item,
                    // then coupons. The coupon list has already been trimmed before this point.
                    calculateDiscount();
                    calculateActivity(true);
                    calculateSingle();
                    calculateCoupon(true, false);
                    initQuickKeyboard(false);
                }
                break;
            case R.id.tv_gift:
                Intent selectGive = new Intent(this, OilGivenActivity.class);
                selectGive.putExtra("givenList", selectGivenList);
                startActivity(selectGive);
                break;
            case R.id.iv_single_close://清除单品优惠
                // Ratio 1 with 0 off means no single-item discount.
                singleType = 0;
                singleRatioValue = 1;
                singleMinusValue = 0;
                calculateSingle();
                calculateCoupon(false, false);
                break;
        }
    }

    /**
     * 按支付码取主付或辅付的支付金额
     *
     * @param payCode 支付码
     */
    private double getConusmeAmount(String payCode) {
        // The main payment is checked before the assist payment. Code "005" also matches payments
        // coded "010" and "020". Unknown codes, or no match, give 0. A null payCode throws in the
        // string switch.
        switch (payCode) {
            case "004":
                if (payMain != null && payMain.getCode().equals("004"))
                    return payMain.getPayAmount();
                else if (payAssist != null && payAssist.getCode().equals("004"))
                    return payAssist.getPayAmount();
                break;
            case "005":
                if (payMain != null && (payMain.getCode().equals("005") || payMain.getCode().equals("010") || payMain.getCode().equals("020")))
                    return payMain.getPayAmount();
                else if (payAssist != null && (payAssist.getCode().equals("005") || payAssist.getCode().equals("010") || payAssist.getCode().equals("020")))
                    return payAssist.getPayAmount();
                break;
            case "021":
                if (payMain != null && payMain.getCode().equals("021"))
                    return payMain.getPayAmount();
                else if (payAssist != null && payAssist.getCode().equals("021"))
                    return payAssist.getPayAmount();
                break;
            default:
                return 0;
        }
        return 0;
    }

    private boolean canUseDiscount() {
        // A discount applies only when the enjoy flag is 1 and the consume type is 1..5. Any other
        // type is logged and refused.
        if (usingDiscount != null && usingDiscount.getIsEnjoyDiscount() == 1) {
            int consumeType = usingDiscount.getConsumType();
            if (consumeType >= 1 && consumeType <= 5) {
                return true;
            } else {
                LogUtils.e("该油品未匹配到优惠规则");
            }
        }
        return false;
    }

    /**
     * 单品优惠弹窗
     */
    private void getSingleDialog(final double cacheSinglePopShouldPay) {
        // The dialog object is reused, but setContentView inflates a fresh layout each time, so
        // the watchers and click listeners are attached to new views.
        if (singleDialog == null) {
            singleDialog = new MDialog(this, R.style.MyDialog);
        }
        singleDialog.setCancelable(false);
        singleDialog.show();
        Window o_dialogWindow = singleDialog.getWindow();
        if (o_dialogWindow == null) return;
        LogUtils.f("singleDialog OPEN");
        // NFC search is paused while this dialog is open. The dialog cannot be cancelled, so only
        // the cancel and confirm buttons close it, and both turn NFC search back on.
        nfcSearchON = false;

        int checkTypeTemp = singleType;
        final double ratioValueTemp = singleRatioValue;
        double minusValueTemp = singleMinusValue;

        o_dialogWindow.setContentView(R.layout.dialog_modifyorderamount);
        TextView tv_cancle = o_dialogWindow.findViewById(R.id.tv_cancle);
        TextView tv_confirm = o_dialogWindow.findViewById(R.id.tv_confirm);
        TextView tv_shoudpay = o_dialogWindow.findViewById(R.id.tv_shoudpay);

        LinearLayout ll_ratio = o_dialogWindow.findViewById(R.id.ll_ratio);
        LinearLayout ll_minus = o_dialogWindow.findViewById(R.id.ll_minus);
        ImageView iv_ratio = o_dialogWindow.findViewById(R.id.iv_discount_ratio);
        EditText et_ratio = o_dialogWindow.findViewById(R.id.et_discount_ratio);
        ImageView iv_minus = o_dialogWindow.findViewById(R.id.iv_discount_minus);
        EditText et_minus = o_dialogWindow.findViewById(R.id.et_discount_minus);
        TextView tv_result_amount = o_dialogWindow.findViewById(R.id.tv_result_amount);

        // The ratio allows 3 decimals and the amount off allows 2, each with at most 11
        // characters.
        et_ratio.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), new MoneyValueFilter().setDigits(3)});
        et_minus.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), new MoneyValueFilter().setDigits(2)});

        // The radio icons start from the mode in effect before any recompute.
        if (singleType == 0) {
            iv_ratio.setImageResource(R.drawable.ic_single_select);
            iv_minus.setImageResource(R.drawable.ic_no_select_circle);
        } else {
            iv_minus.setImageResource(R.drawable.ic_single_select);
            iv_ratio.setImageResource(R.drawable.ic_no_select_circle);
        }
        closeRatioListen = true;
        closeMinusListen = true;
        et_ratio.setText(CommonUtils.showDouble(singleRatioValue, false));
        et_ratio.setSelection(et_ratio.length());
        // The should-pay amount changed since the last confirm, so the dialog falls back to ratio
        // mode and rebuilds the minus value from the kept ratio. For example, 200 at ratio 0.9
        // gives 200 × (1 − 0.9) = 20.00.
        if (this.cacheSinglePopShouldPay != cacheSinglePopShouldPay) {
            singleType = 0;
            checkTypeTemp = singleType;
            iv_ratio.setImageResource(R.drawable.ic_single_select);
            iv_minus.setImageResource(R.drawable.ic_no_select_circle);
            singleMinusValue = CommonUtils.doubleMulti(cacheSinglePopShouldPay, (1 - singleRatioValue), 2);
            minusValueTemp = singleMinusValue;
            LogUtils.f("SingleYH优惠重算singleMinusValue：" + singleMinusValue);
        }
        et_minus.setText(CommonUtils.deletePoopZero(String.valueOf(singleMinusValue)));
        et_minus.setSelection(et_minus.length());
        closeRatioListen = false;
        closeMinusListen = false;
        tv_shoudpay.setText(CommonUtils.showDouble(cacheSinglePopShouldPay, false));
        tv_result_amount.setText(CommonUtils.doubleMinusStr(cacheSinglePopShouldPay, singleAmount, 2));

        // Tapping a row only switches the mode. The entered values stay as they are.
        ll_ratio.setOnClickListener(v -> {
            singleType = 0;
            iv_ratio.setImageResource(R.drawable.ic_single_select);
            iv_minus.setImageResource(R.drawable.ic_no_select_circle);
        });
        ll_minus.setOnClickListener(v -> {
            singleType = 1;
            iv_minus.setImageResource(R.drawable.ic_single_select);
            iv_ratio.setImageResource(R.drawable.ic_no_select_circle);
        });

        et_ratio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!closeRatioListen) {
                    double inputRatio = (s != null) ? CommonUtils.getDoubleValue(s.toString()) : 0;
                    // The ratio must be between 0 and 1. An out-of-range value is reset to the
                    // nearer bound. Because the watcher is still active, that setText fires it
                    // again, and the repeat call applies the bound.
                    if (inputRatio < 0 || inputRatio > 1) {
                        ToastUtil.show("折扣输入不正确，请输入大于等于0小于等于1的数字且最多两位小数");
                        if (inputRatio < 0)
                            et_ratio.setText("0");
                        else
                            et_ratio.setText("1");
                        et_ratio.setSelection(et_ratio.length());
                        return;
                    }
                    singleRatioValue = inputRatio;
                    // The amount off is should-pay × (1 − ratio), rounded to 2 places. For
                    // example, 150 at 0.95 gives 7.50.
                    singleMinusValue = CommonUtils.doubleMulti(cacheSinglePopShouldPay, CommonUtils.doubleMinus(1, inputRatio), 2);

                    // Mute the minus watcher while its text is set from code. Otherwise it would
                    // treat the rounded amount as user input and recompute the ratio from it.
                    closeMinusListen = true;
                    et_minus.setText(CommonUtils.showDouble(singleMinusValue, true));
                    closeMinusListen = false;

                    tv_result_amount.setText(CommonUtils.doubleMinusStr(cacheSinglePopShouldPay, singleMinusValue, 2));
                }
            }
        });

        et_minus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!closeMinusListen) {
                    double inputValue = (s != null) ? CommonUtils.getDoubleValue(s.toString()) : 0;
                    // The amount off must be between 0 and should-pay. A value that is too large
                    // is replaced by should-pay, which re-enters this watcher as a 100% discount.
                    if (inputValue < 0 || inputValue > cacheSinglePopShouldPay) {
                        ToastUtil.show("优惠输入不正确，请输入大于等于0小于等于结算价的数字且最多两位小数");
                        if (inputValue < 0)
                            et_minus.setText("0");
                        else
                            et_minus.setText(CommonUtils.showDouble(cacheSinglePopShouldPay, false));
                        et_minus.setSelection(et_minus.length());
                        return;
                    }
                    // The ratio is derived back as (should-pay − amount off) / should-pay, rounded
                    // to 3 places. For example, 150 with 10 off gives 0.933.
                    singleRatioValue = CommonUtils.doubleDivide(cacheSinglePopShouldPay - inputValue, cacheSinglePopShouldPay, 3);
                    singleMinusValue = inputValue;

                    closeRatioListen = true;
                    et_ratio.setText(CommonUtils.showDouble(singleRatioValue, false));
                    closeRatioListen = false;

                    tv_result_amount.setText(CommonUtils.doubleMinusStr(cacheSinglePopShouldPay, singleMinusValue, 2));
                }
            }
        });

        // 取消时恢复为弹窗打开时（含重算后）的值
        final int cancelType = checkTypeTemp;
        final double cancelMinusValue = minusValueTemp;
        // Cancel puts back the values the dialog opened with, including any recompute done on
        // opening, and does not run the discount calculations.
        tv_cancle.setOnClickListener(v -> {
            singleType = cancelType;
            singleRatioValue = ratioValueTemp;
            singleMinusValue = cancelMinusValue;
            nfcSearchON = true;
            singleDialog.dismiss();
        });

        tv_confirm.setOnClickListener(v -> {
            calculateSingle();
            calculateCoupon(true, false);
            // Only confirm records the amount. After a cancel, the next opening with a different
            // amount recomputes the minus value again.
            this.cacheSinglePopShouldPay = cacheSinglePopShouldPay;
            nfcSearchON = true;
            singleDialog.dismiss();
        });
    }

    /**
     * 油枪选择弹窗
     *
     * @param isManual 为 true 时忽略 CLOSE_AUTO_GUNSHOW
     */
    final void getGunsDialog(boolean isManual) {
        // Automatic opening can be turned off by the flag, but a manual request always shows the
        // dialog.
        if (!isManual && CLOSE_AUTO_GUNSHOW)
            return;
        int allGunSize = showGunList.size();

        // With no guns, the user gets a toast and no dialog is shown.
        if (allGunSize <= 0) {
            LogUtils.f("showGunList：0");
            ToastUtil.show("无可用油枪，请检查后台油枪设置");
            return;
        }
        // Refresh the adapter before showing so the grid reflects the current showGunList.
        gunAdapter.notifyDataSetChanged();
        if (gunDialog == null)
            gunDialog = new MDialog(this, R.style.MyDialog);
        gunDialog.show();
        Window o_dialogWindow = gunDialog.getWindow();
        if (o_dialogWindow == null) return;
        o_dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        o_dialogWindow.setDimAmount(0f);
        o_dialogWindow.setContentView(R.layout.dialog_oilguns);
        LinearLayout dialogview = o_dialogWindow.findViewById(R.id.ll_dialogview);
        GridView wgv_oilguns = o_dialogWindow.findViewById(R.id.wgv_oilguns);

        // 每行 4 把油枪，显示 2 到 6 行
        double dialogGun = CommonUtils.doubleDivide(allGunSize, 4.0, 4);
        int dialogHeight = (int) dialogGun;
        if (dialogGun > dialogHeight)
            dialogHeight++;
        if (dialogHeight > 6)
            dialogHeight = 6;
        else if (dialogHeight < 2)
            dialogHeight = 2;
        dialogHeight *= CommonUtils.dip2px(this, 88f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        wgv_oilguns.setLayoutParams(layoutParams);
        wgv_oilguns.setAdapter(gunAdapter);
        // A tap on the outer dialog view closes the picker.
        dialogview.setOnClickListener(v -> gunDialog.dismiss());
    }
}
