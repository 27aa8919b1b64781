package com.lanrobex.app.ui.activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.lanrobex.app.ui.view.SwitchButton;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import java.util.ArrayList;

public class FuelChargeConsumeActivity extends BaseActivity {
    private TextView tvPayDialogAmount;
    private LinearLayout llPayInput;

    private PaymentConfigBean payMain;
    private PaymentConfigBean payAssist;
    private PaymentAdapter paymentAdapter;
    private MDialog paymentDialog;

    private TextView tvPayFirst;
    private EditText etPayFirst;
    private TextView tvPayoneShow;
    private TextView tvPaySecond;
    private EditText etPaySecond;
    private TextView tvPaytwoShow;

    private SysArgumentsBean sysArguments;

    private boolean closeFirstListen;
    private boolean closeSecondListen;
    private ArrayList<PaymentConfigBean> paymentList;
    private OilDiscountBean usingDiscount;

    private boolean isUnionPayOpen;

    private GunBean currentGunBean;
    private MemCardBean currentMember;
    private double inputConsumeAmount;
    private double inputConsumeCount;

    private void getPayDialog(boolean isSankeSwitch) {
        if (forceJudgeOK()) {
            if(isSankeSwitch) {
                paymentList.clear();
                // Only this mode rebuilds the list from the member, gun and discount. The other
                // mode reuses whatever paymentList already holds.
                paymentList.addAll(GeneralUtils.dealPayments(currentMember, 7, currentGunBean, usingDiscount));
                // With no usable payment the dialog is never opened, so the user sees only the
                // toast.
                if(paymentList.size() == 0){
                    ToastUtil.show("当前会员、油品暂无可用的支付方式");
                    return;
                }
            }

            // The beans in paymentList are reused between openings, so selections and the
            // main/assist choice from the last dialog are cleared here.
            payMain = null;
            payAssist = null;
            for(PaymentConfigBean bean : paymentList){
                bean.setSelected(false);
            }
            // Each opening starts with combined payment off. The switch below is also set
            // unchecked to match.
            isUnionPayOpen = false;

            // Not cancelable, so back and outside taps do nothing; the close button is the only
            // way out, and it runs payReset first.
            paymentDialog = new MDialog(this, R.style.TranseDialog);
            paymentDialog.setCancelable(false);
            paymentDialog.show();
            Window window = paymentDialog.getWindow();
            // If there is no window, no layout, filters or listeners are set up, but the dialog
            // has already been shown.
            if (window != null) {
                LogUtils.f("PayDialog OPEN");

                payRecord();

                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0f);//取消灰度
                window.setContentView(R.layout.dialog_payment);
                TextView btnClose = window.findViewById(R.id.tv_close);
                WrapGridView wgvPayment = window.findViewById(R.id.wgv_payment);
                tvPayDialogAmount = window.findViewById(R.id.tv_payamount);

                llPayInput = window.findViewById(R.id.ll_pay_input);
                tvPayFirst = window.findViewById(R.id.tv_payone);
                tvPayoneShow = window.findViewById(R.id.tv_payone_show);
                etPayFirst = window.findViewById(R.id.et_payone);
                tvPaySecond = window.findViewById(R.id.tv_paytwo);
                tvPaytwoShow = window.findViewById(R.id.tv_paytwo_show);
                etPaySecond = window.findViewById(R.id.et_paytwo);

                SwitchButton sbUnionPay = window.findViewById(R.id.union_switch);
                TextView tvSubmit = window.findViewById(R.id.tv_submit);

                // At most 10 characters and 2 decimal places per amount field.
                etPayFirst.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new MoneyValueFilter().setDigits(2)});
                etPaySecond.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new MoneyValueFilter().setDigits(2)});

                paymentAdapter = new PaymentAdapter(this, paymentList, R.layout.item_oilpay_payment);
                wgvPayment.setAdapter(paymentAdapter);

                // In this mode a list item only selects a method, and payment goes through the
                // submit button. In direct-pay mode the submit button is hidden.
                if(isSankeSwitch) {
                    paymentAdapter.setDirectPay(false);
                    tvSubmit.setVisibility(View.VISIBLE);

                    setDefaultPayment();
                } else {
                    if(isUnionPayOpen){
                        // 开启了多种支付
                        paymentAdapter.setDirectPay(false);
                        tvSubmit.setVisibility(View.VISIBLE);
                    } else {
                        paymentAdapter.setDirectPay(true);
                        tvSubmit.setVisibility(View.GONE);
                    }
                }
                dealPayInputShow();

                // INVISIBLE keeps the switch's space in the layout. The switch only becomes usable
                // when getIsUnionPay() is 1, and the listener is only attached in that case.
                sbUnionPay.setVisibility(View.INVISIBLE);
                sbUnionPay.setChecked(false);
                if(sysArguments.getIsUnionPay() == 1){
                    sbUnionPay.setVisibility(View.VISIBLE);
                    sbUnionPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        isUnionPayOpen = isChecked;

                        if(isSankeSwitch){
                            if(payMain != null){
                                // The main amount goes back to its maximum whenever the mode
                                // changes, so a split entered earlier is discarded.
                                payMain.setPayAmount(getPayMax(false, payMain));
                            }

                            // Turning combined payment off drops the assist method, both in the
                            // adapter and in payAssist.
                            if(!isUnionPayOpen){
                                if(payAssist != null){
                                    for(PaymentConfigBean bean : paymentList){
                                        if(bean.getCode().equals(payAssist.getCode())){
                                            bean.setSelected(false);
                                            paymentAdapter.notifyDataSetChanged();
                                            payAssist = null;
                                            break;
                                        }
                                    }
                                }
                            }

                            paymentAdapter.setDirectPay(false);
                            tvSubmit.setVisibility(View.VISIBLE);

                            // payMain is cleared and the matching list bean is deselected before
                            // dealItemSelect, so the same method is applied again from an
                            // unselected state. If its code is no longer in the list, the default
                            // payment is chosen instead.
                            if(payMain != null) {
                                PaymentConfigBean buffer = null;
                                for(PaymentConfigBean bean : paymentList){
                                    if(payMain.getCode().equals(bean.getCode())){
                                        buffer = bean;
                                        break;
                                    }
                                }
                                payMain = null;
                                if(buffer == null){
                                    setDefaultPayment();
                                } else {
                                    buffer.setSelected(false);
                                    dealItemSelect(buffer);
                                }
                            }
                        } else {
                            if(isUnionPayOpen){
                                paymentAdapter.setDirectPay(false);
                                tvSubmit.setVisibility(View.VISIBLE);

                                PaymentConfigBean buffer = null;
                                if(payMain != null) {
                                    for(PaymentConfigBean bean : paymentList){
                                        if(payMain.getCode().equals(bean.getCode())){
                                            buffer = bean;
                                            break;
                                        }
                                    }
                                    payMain = null;
                                }
                                if(buffer == null){
                                    setDefaultPayment();
                                } else {
                                    buffer.setSelected(false);
                                    dealItemSelect(buffer);
                                }
                            } else {
                                // Leaving combined mode outside isSankeSwitch returns to direct
                                // pay. All selections and amounts are wiped and the submit button
                                // is hidden.
                                payMain = null;
                                payAssist = null;
                                payReset();
                                for(PaymentConfigBean bean : paymentList){
                                    bean.setSelected(false);
                                }
                                paymentAdapter.setDirectPay(true);
                                paymentAdapter.notifyDataSetChanged();
                                tvSubmit.setVisibility(View.GONE);
                            }
                        }

                        // Runs after every toggle so the input rows follow the new main/assist
                        // state.
                        dealPayInputShow();
                    });
                }

                etPayFirst.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Set while the other watcher writes into etPayFirst, so a programmatic
                        // update does not start a second round of recalculation.
                        if(closeFirstListen) return;

                        if(payMain != null){
                            double numBuffer = 0;
                            if(s != null){
                                numBuffer = CommonUtils.getDoubleValue(s.toString());
                            }

                            double ceiling = 0;
                            // Code "001" is the only method that may go above the amount owed; its
                            // ceiling of 10000000 leaves it effectively unbounded. Every other
                            // code is capped by getPayMax.
                            if(payMain.getCode().equals("001")){
                                ceiling = 10000000;
                            } else {
                                ceiling = getPayMax(false, payMain);
                            }
                            // Rewriting the text fires this watcher again with the clamped value.
                            // That second pass is the one that stores the amount. A ceiling of 0
                            // or less empties the field, which reads back as 0.
                            if(numBuffer > ceiling){
                                if(ceiling > 0) {
                                    etPayFirst.setText(CommonUtils.showDouble(ceiling, true));
                                    etPayFirst.setSelection(etPayFirst.length());
                                } else {
                                    etPayFirst.setText("");
                                }

                            } else {
                                payMain.setPayAmount(numBuffer);

                                double shouldPay = getTotalShouldPay(true);
                                if(payMain.getCode().equals("001")){
                                    if(payAssist == null){
                                        // The assist field is cleared under the guard, so its own
                                        // watcher does not recompute from the empty text.
                                        closeSecondListen = true;
                                        etPaySecond.setText("");
                                        closeSecondListen = false;
                                        // With "001" as main, any excess over the amount owed is
                                        // change. For example, 200 owed with main 150 and assist
                                        // 60 gives 10 change. With no assist, main alone is
                                        // compared to the total.
                                        numBuffer = CommonUtils.doubleMinus(payMain.getPayAmount(), shouldPay, 2);
                                    } else {
                                        numBuffer = CommonUtils.doubleMinus(payMain.getPayAmount() + payAssist.getPayAmount(), shouldPay, 2);
                                    }
                                    if(numBuffer > 0){
                                        tvPayoneShow.setText("找零" + CommonUtils.getRMBMark() + CommonUtils.showDouble(numBuffer, true));
                                        payMain.setZhaolingAmount(numBuffer);
                                    } else {
                                        tvPayoneShow.setText("");
                                        payMain.setZhaolingAmount(0);
                                    }
                                } else {
                                    if(payAssist == null) {
                                        closeSecondListen = true;
                                        etPaySecond.setText("");
                                        closeSecondListen = false;
                                    } else {
                                        if(payAssist.getCode().equals("001")){
                                            numBuffer = CommonUtils.doubleMinus(payMain.getPayAmount() + payAssist.getPayAmount(), shouldPay, 2);
                                            if(numBuffer > 0){
                                                tvPaytwoShow.setText("找零" + CommonUtils.getRMBMark() + CommonUtils.showDouble(numBuffer, true));
                                                payAssist.setZhaolingAmount(numBuffer);
                                            } else {
                                                tvPaytwoShow.setText("");
                                                payAssist.setZhaolingAmount(0);
                                            }
                                        } else {
                                            // With neither method being "001", the assist field is
                                            // auto-filled with the remainder. For example, 300
                                            // owed minus 120 main gives 180, lowered to the
                                            // assist's getPayMax if that is smaller. The guard
                                            // stays set until payAssist holds the same value that
                                            // was shown.
                                            closeSecondListen = true;
                                            numBuffer = CommonUtils.doubleMinus(shouldPay, payMain.getPayAmount(), 2);
                                            if(numBuffer > getPayMax(false, payAssist)) {
                                                numBuffer = getPayMax(false, payAssist);
                                            }
                                            // A remainder of 0 or less shows an empty field
                                            // instead of a number.
                                            if(numBuffer > 0) {
                                                etPaySecond.setText(CommonUtils.showDouble(numBuffer, true));
                                                etPaySecond.setSelection(etPaySecond.length());
                                            } else {
                                                etPaySecond.setText("");
                                            }
                                            payAssist.setPayAmount(numBuffer);
                                            closeSecondListen = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
                etPaySecond.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Mirrors the first watcher with the roles swapped. This flag is raised
                        // while etPaySecond is written from the other side.
                        if(closeSecondListen) return;

                        if(payAssist != null){
                            double numBuffer = 0;
                            if(s != null){
                                numBuffer = CommonUtils.getDoubleValue(s.toString());
                            }

                            double ceiling = 0;
                            // Same rule as for the main method: only "001" is effectively
                            // unbounded.
                            if(payAssist.getCode().equals("001")){

                                ceiling = 10000000;
                            } else {
                                ceiling = getPayMax(false, payAssist);
                            }
                            if(numBuffer > ceiling){
                                if(ceiling > 0) {
                                    etPaySecond.setText(CommonUtils.showDouble(ceiling, true));
                                    etPaySecond.setSelection(etPaySecond.length());
                                } else {
                                    etPaySecond.setText("");
                                }
                            } else {
                                payAssist.setPayAmount(numBuffer);

                                double shouldPay = getTotalShouldPay(true);
                                if(payAssist.getCode().equals("001")){
                                    if(payMain == null){
                                        // When there is no main method, the first field is blanked
                                        // without triggering its watcher, and the change comes
                                        // from the assist amount alone.
                                        closeFirstListen = true;
                                        etPayFirst.setText("");
                                        closeFirstListen = false;
                                        numBuffer = CommonUtils.doubleMinus(payAssist.getPayAmount(), shouldPay, 2);
                                    } else {
                                        numBuffer = CommonUtils.doubleMinus(payMain.getPayAmount() + payAssist.getPayAmount(), shouldPay, 2);
                                    }
                                    if(numBuffer > 0){
                                        tvPaytwoShow.setText("找零" + CommonUtils.getRMBMark() + CommonUtils.showDouble(numBuffer, true));
                                        payAssist.setZhaolingAmount(numBuffer);
                                    } else {
                                        tvPaytwoShow.setText("");
                                        payAssist.setZhaolingAmount(0);
                                    }
                                } else {
                                    if(payMain == null) {
                                        closeFirstListen = true;
                                        etPayFirst.setText("");
                                        closeFirstListen = false;
                                    } else {
                                        if(payMain.getCode().equals("001")){
                                            numBuffer = CommonUtils.doubleMinus(payMain.getPayAmount() + payAssist.getPayAmount(), shouldPay, 2);
                                            if(numBuffer > 0){
                                                tvPayoneShow.setText("找零" + CommonUtils.getRMBMark() + CommonUtils.showDouble(numBuffer, true));
                                                payMain.setZhaolingAmount(numBuffer);
                                            } else {
                                                tvPayoneShow.setText("");
                                                payMain.setZhaolingAmount(0);
                                            }
                                        } else {
                                            // Here the main field is back-filled with the
                                            // remainder after the assist amount. It is capped by
                                            // the main method's getPayMax and written under the
                                            // guard so the first watcher stays silent.
                                            closeFirstListen = true;
                                            numBuffer = CommonUtils.doubleMinus(shouldPay, payAssist.getPayAmount(), 2);
                                            if(numBuffer > getPayMax(false, payMain)) {
                                                numBuffer = getPayMax(false, payMain);
                                            }
                                            if(numBuffer > 0) {
                                                etPayFirst.setText(CommonUtils.showDouble(numBuffer, true));
                                                etPayFirst.setSelection(etPayFirst.length());
                                            } else {
                                                etPayFirst.setText("");

                                            }
                                            payMain.setPayAmount(numBuffer);
                                            closeFirstListen = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

                // The flag passed is the switch state at the moment of the tap, not at the moment
                // the dialog opened.
                tvSubmit.setOnClickListener(view -> {
                    LogUtils.f("支付弹窗确认收款启动支付");
                    doPay(false, isUnionPayOpen);
                });
                btnClose.setOnClickListener(view -> {
                    payReset();
                    paymentDialog.dismiss();
                });
            }
        }
    }

    /**
     * Rules checked before any payment dialog opens: a gun must be chosen, and both amount and
     * count must be above 0. When getDisableSankeConsume() is 1, a member must also be selected.
     * The first failing rule shows its toast and stops the check.
     */
    private boolean forceJudgeOK() {
        if(currentGunBean == null){
            ToastUtil.show("请选择油枪");
            return false;
        }
        // Exactly 0 and negative values are both rejected.
        if(inputConsumeAmount <= 0){
            ToastUtil.show("加油金额不能为0");
            return false;
        }
        if(inputConsumeCount <= 0){
            ToastUtil.show("加油数量不能为0");
            return false;
        }
        if(sysArguments.getDisableSankeConsume() == 1 && currentMember == null){
            ToastUtil.show("请选择会员");
            return false;
        }
        return true;
    }

    /**
     * An empty memCode starts no search at all.
     */
    private void exactSearch(String memCode, boolean isXinyun) {
        if (!TextUtils.isEmpty(memCode)) {
            // The lambda parameter currentMember hides the field of the same name, so the value
            // passed on below is the search result.
            searchMember(true, isXinyun, memCode, false, (currentMember, authCode, err) -> {
                hideLoading();
                // A failed search shows the error text if there is one, otherwise a generic "not
                // found" message.
                if(currentMember == null) {
                    if (TextUtils.isEmpty(err)) {
                        ToastUtil.show("未找到会员信息");
                    } else {
                        ToastUtil.show(err);
                    }
                }
                // Called even when nothing was found, so a null result is passed on to
                // setMemberInfo as well.
                setMemberInfo(currentMember, "");
            });
        }
    }
}
