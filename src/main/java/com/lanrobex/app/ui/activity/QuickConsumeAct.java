/*
 * Runs a quick-checkout screen: the cashier types an amount on an on-screen keypad, may attach a
 * member by search, QR scan, NFC tag or card swipe, and the screen works out the amount due after
 * member discount, promotions and coupons. Every keypad press, member change or picker result goes
 * through calculatDiscount, which rewrites the shared amount fields and then asks GeneralUtils to
 * recompute coupons; that result comes back through dealSelectedCoupons, which recalculates once
 * more without starting another coupon round. A payment method chosen from the shortcut slots or
 * the "more" panel goes through doPay, which checks the input and then either submits at once or
 * first waits for a scan, a bank-card terminal or a password check. Some of those outcomes arrive
 * as observer broadcasts that end in submitToServer, so the observer must stay registered from
 * onCreate until onDestroy. A confirmed order opens the success screen with request 6000, and its
 * result resets the screen for the next sale.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.BankPayUtil;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.CalculateCouponBean;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.ActivityForQucikPayTranse;
import com.lanrobex.app.net.http.request.CouponForQucikPayTranse;
import com.lanrobex.app.net.http.request.QuickPayOrder;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.SwitchButton;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also receives GeneralUtils' coupon results, because onCreate registers this activity as the
 * coupon callback.
 */
public class QuickConsumeAct extends BaseActivity implements GeneralUtils.CouponCalculateCallBack {

    /**
     * Created only when the application reports NFC support, so it stays null on other devices;
     * every NFC call first checks it for null, and onDestroy clears it.
     */
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;

    private BankPayUtil bankPayUtil;
    private LoginBean loginBean;
    private SysArgumentsBean sysArguments;
    /**
     * Set only in dealPayments while a member is attached; doPay asks for the member password only
     * when this flag and the card's own password flag are both set.
     */
    private boolean isEnableSecurityPwd = false;
    /**
     * True only when the installment method (code 021) started the scan; linePaycodePass receives
     * it when the scanned payment code is checked.
     */
    private boolean flowerStageSelect = false;
    private MemCardBean currentMember;
    /**
     * Holds the password typed in the password dialog; getPayParams sends it as MemberPwd, and the
     * failure log in submitToServer strips it out.
     */
    private String memberPassWord = "";
    /**
     * Amount after the member discount, then replaced by the post-promotion figure that
     * calcActivity reports; coupon thresholds and caps are measured against discountAmount minus
     * activityAmount.
     */
    private double discountAmount = 0.00;
    private double pointGetedAmount = 0.00;
    private double activityAmount = 0.00;
    private double couponAmount = 0.00;
    /**
     * Amount still to be paid: discountAmount minus activityAmount plus couponAmount, never below
     * 0; doPay and getPayParams both decide from it whether a payment entry is needed at all.
     */
    private double realConsumeAmount = 0.00;
    private StringBuilder actBuilderName = new StringBuilder();
    /**
     * Digits typed on the keypad; dealInputKey keeps it as at least "0", with at most two decimals
     * and no more than 10000000.
     */
    private StringBuilder keyInputBuilder = new StringBuilder();
    /**
     * Methods that may be offered for the current member state, rebuilt by dealPayments;
     * morePaymentList is a filtered copy backing the "more" grid.
     */
    private ArrayList<PaymentConfigBean> allPaymentList = new ArrayList<>();
    private ArrayList<PaymentConfigBean> morePaymentList = new ArrayList<>();
    private MorePaymentAdapter morePaymentAdapter;
    /**
     * Method picked in doPay; scan and bank-card callbacks write its trade number and third-party
     * type here before getPayParams reads them.
     */
    private PaymentConfigBean resultPayment;
    /**
     * The four shortcut slots under the keypad, filled in dealPayments and used by their click
     * listeners and by the "more" filter.
     */
    private PaymentConfigBean keyboardPayFirst;
    private PaymentConfigBean keyboardPaySecond;
    private PaymentConfigBean keyboardPayThird;
    private PaymentConfigBean keyboardPayFourth;
    /**
     * totalServiceActList holds every promotion the observer delivered for the current member;
     * selectedActList holds the ones actually applied, either matched automatically or picked by
     * hand.
     */
    private ArrayList<ActivityBean> totalServiceActList = new ArrayList<>();
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();
    /**
     * selectStaffList is passed back to the staff picker so it opens with the current choice;
     * toServiceStaff is the reduced form sent as Staffs.
     */
    private ArrayList<StaffAndClassBean> selectStaffList = new ArrayList<>();
    private ArrayList<HXStasffBean> toServiceStaff = new ArrayList<>();

    private GeneralUtils generalUtils = new GeneralUtils();
    /**
     * Installment term labels such as "6个月", built in onCreate; recordFenqiIndex follows the radio
     * choice while the dialog is open, and selectFeanqiIndex keeps the last confirmed choice so
     * cancel can restore it.
     */
    private List<String> alipayFenqiMonth = new ArrayList<>();
    private String currentFenqi = "";
    private int recordFenqiIndex = 0;
    private int selectFeanqiIndex = 0;
    private MDialog passwordDialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_inputmoney)
    TextView tvInputmoney;
    @BindView(R.id.ll_act)
    LinearLayout llAct;
    @BindView(R.id.v_act)
    View vAct;
    @BindView(R.id.tv_actname)
    TextView tvActname;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.v_coupon)
    View vCoupon;
    @BindView(R.id.tv_couponname)
    TextView tvCouponname;
    @BindView(R.id.sc_middle)
    ScrollView scMiddle;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.fl_flowerstage)
    FrameLayout flFlowerstage;
    @BindView(R.id.ll_payments)
    LinearLayout llPayments;
    @BindView(R.id.wgv_pays)
    WrapGridView wgvPays;
    @BindView(R.id.switch_print)
    SwitchButton switchPrint;
    @BindView(R.id.wgv_keyboard)
    WrapGridView wgvKeyboard;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_staffname)
    TextView tvStaffname;
    @BindView(com.hb.dialog.R.id.text)
    RoundTextView text;
    @BindView(R.id.tv_yhtotal)
    TextView tvYHtotal;
    @BindView(R.id.tv_shouldpay)
    TextView tvShouldpay;

    /**
     * Reacts to broadcasts from other screens and utilities; each action is tested separately, and
     * an intent or action that is null is ignored.
     */
    private ItemObserver observer = intent -> {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Promotions requested by setMemberInfo arrive here; calculatDiscount(false, true)
                // re-matches them against the current amount and then reruns the coupon
                // calculation.
                if (action.equals("observer.quickpay.actlistgeted.formatched")){
                    List<ActivityBean> list = (List<ActivityBean>) intent.getSerializableExtra("ActivityList");
                    totalServiceActList.clear();
                    if (list != null && list.size() > 0) {
                        totalServiceActList.addAll(list);
                    }
                    calculatDiscount(false, true);
                }

                // Sent after GeneralUtils.verifyMemberPassWord accepts the password from the doPay
                // dialog; the dialog is closed before the order goes to the server.
                if (action.equals("observer.memberpassword.pass.forquickpay")){
                    if (passwordDialog != null && passwordDialog.isShowing()) {
                        passwordDialog.dismiss();
                    }
                    submitToServer();
                }

                // A failed or cancelled bank-card payment only turns the printer factory's notify
                // status back on; the order stays unsent so the cashier can try again.
                if (action.equals("observer.pay.failorcancle.reset")){
                    LogUtils.f("银行卡支付失败");
                    PrinterFactory.getInstance().chgNotifySatus(true);
                }
                // A bank-card success stores the terminal's trade number on the chosen method, so
                // getPayParams sends it as PayContent, and then submits the order.
                if (action.equals("observer.newbrandquick.bankpay.success")){
                    PrinterFactory.getInstance().chgNotifySatus(true);
                    String tradeno = intent.getStringExtra("bankTradeNo");
                    if (!TextUtils.isEmpty(tradeno)) {
                        if (resultPayment != null) {
                            resultPayment.setPayTradeNo(tradeno);
                        }
                    }
                    submitToServer();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without login data or its system arguments nothing on this screen can work, so the
        // activity closes before any layout is set; finish() below allows for that by checking
        // llPayments for null.
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArguments = loginBean.getSysArguments();
        }
        if (loginBean == null || sysArguments == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }
        // Views are bound before the observer and coupon callback are registered, because both
        // paths end in calculatDiscount, which reads and writes bound views.
        setContentView(R.layout.act_quick_consume);
        ButterKnife.bind(this);
        ObserverManager.getManager().registerObserver(observer);
        generalUtils.setCouponCalculateCallBack(this);

        if (NewNakeApplication.isSupportNFC()) {
            nfcManager_ = new NfcManager();
            nfcManager_.initAdapter(this);
        }
        swipeCardFactory = SwipeCardFactory.getInstance();
        // The toolbar's second right button shows a scan icon and opens the scanner with request
        // 8000, whose result is used to look up a member.
        View view = initToolbar(toolbar);

        TextView title = (TextView) view.findViewById(com.hb.dialog.R.id.title);
        LinearLayout rightlaytwo = (LinearLayout) view.findViewById(R.id.right_lay_two);
        ImageView rightimgtwo = (ImageView) view.findViewById(R.id.right_img_two);
        rightlaytwo.setVisibility(View.VISIBLE);
        rightimgtwo.setImageResource(R.drawable.sao);
        title.setText("快速收银");
        // The print switch stays hidden and off unless the cached local-print settings enable
        // local printing; its checked state later decides whether a receipt is printed after
        // payment.
        switchPrint.setVisibility(View.INVISIBLE);
        switchPrint.setChecked(false);
        LocalPrintParams mParams = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);
        if (mParams != null){
            if (mParams.isLocalPrint()){
                switchPrint.setVisibility(View.VISIBLE);
                switchPrint.setChecked(true);
            }else{
                switchPrint.setVisibility(View.INVISIBLE);
                switchPrint.setChecked(false);
            }
        }



        // couponList is static and shared with the coupon screens, so it is emptied here to drop
        // coupons left from an earlier checkout.
        if (GeneralUtils.couponList == null) GeneralUtils.couponList = new ArrayList<>();
        GeneralUtils.couponList.clear();

        if (loginBean != null){
            // The login's comma-separated installment terms become labels, for example "3,6,12"
            // gives "3个月", "6个月", "12个月"; an empty list keeps method 021 out of dealPayments.
            String qigenum_str = loginBean.getFenQiNum();
            if (!TextUtils.isEmpty(qigenum_str)){
                String[] qigenum = qigenum_str.split(",");
                int qigenumlen = qigenum.length;
                if (qigenumlen>0){
                    for (int i=0; i<qigenumlen; i++){
                        alipayFenqiMonth.add(qigenum[i]+"个月");
                    }
                }
            }
        }

        // Twelve keys in grid order: digits 1-9, ".", "0" and a delete key stored as a drawable
        // Integer, which the keypad adapter tells apart from the String keys.
        List<Object> tempList = new ArrayList<>();
        tempList.add("1");
        tempList.add("2");
        tempList.add("3");
        tempList.add("4");
        tempList.add("5");
        tempList.add("6");
        tempList.add("7");
        tempList.add("8");
        tempList.add("9");
        tempList.add(".");
        tempList.add("0");
        tempList.add(R.drawable.jsq_del);
        WgvKeyboardAdapter wgvKeyboardAdapter = new WgvKeyboardAdapter(this, tempList, R.layout.item_keyboard);
        wgvKeyboard.setAdapter(wgvKeyboardAdapter);

        morePaymentAdapter = new MorePaymentAdapter(this, morePaymentList, R.layout.item_quickpay);
        wgvPays.setAdapter(morePaymentAdapter);

        // The caller may pass a member under "data"; with none the sale starts anonymous. Starting
        // from an empty builder, dealInputKey("0") appends "0" and runs the first calculation.
        MemCardBean memCardBean = (MemCardBean) getIntent().getSerializableExtra("data");
        setMemberInfo(memCardBean);
        dealInputKey("0");

        // Deleting the member card returns the screen to anonymous mode, which rebuilds payments
        // and refetches promotions.
        del.setOnClickListener(view2 -> setMemberInfo(null));
        rightlaytwo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                linePayScan(8000);
            }
        });

        // Member search opens only when typing card IDs is allowed (IsForbidInputCardID is 0); the
        // chosen member comes back with request 2000.
        edit.setOnClickListener(v -> {
            if (sysArguments != null) {
                if (sysArguments.getIsForbidInputCardID() == 0) {
                    Intent intent = new Intent(QuickConsumeAct.this, SearchVipActivity.class);
                    intent.putExtra("SearchType", 0);
                    intent.putExtra("IsSearchDaughterCard", 1);
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(QuickConsumeAct.this, editRounlay, "input");
                    startActivityForResult(intent, 2000, compat.toBundle());
                }
            }
        });
    }

    /**
     * Rebuilds the allowed payment methods for the current member and fills the four shortcut
     * slots; setMemberInfo calls it on every member change because the member decides which
     * methods are allowed.
     */
    private void dealPayments() {
        allPaymentList.clear();
        if (sysArguments != null) {
            if (currentMember != null) {
                isEnableSecurityPwd = sysArguments.getIsEnableSecurityPwd() == 1;
            }
            List<PaymentConfigBean> paymentlist = new ArrayList<>(sysArguments.getPaymentConfig());
            if (paymentlist.size() > 0) {
                // If code 010 or 020 is configured, one synthetic entry named "扫码" with code 005
                // is placed first in the list, while 010 and 020 themselves are filtered out
                // below.
                boolean haveliandong = false;
                for (PaymentConfigBean bean : paymentlist) {
                    String code = bean.getCode();
                    if (code.equals("010") || code.equals("020")) {
                        haveliandong = true;
                    }
                }

                if (haveliandong) {
                    PaymentConfigBean lianpayconfig = new PaymentConfigBean();
                    lianpayconfig.setName("扫码");
                    lianpayconfig.setCode("005");
                    allPaymentList.add(lianpayconfig);
                }

                for (PaymentConfigBean bean : paymentlist) {
                    String code = bean.getCode();
                    if (TextUtils.isEmpty(code)) continue;
                    boolean enable = true;
                    // Stored value (002) and points (003) need a member, and daughter cards may
                    // not pay with points.
                    if (code.equals("002") || code.equals("003")) {//[储值支付]、[积分抵扣]
                        if (currentMember == null) {
                            enable = false;
                        } else if (currentMember.getIsDaughterCard() == 1 && code.equals("003")) {//使用子卡不能用积分抵扣
                            enable = false;
                        }
                    }
                    if (code.equals("010") || code.equals("020") || code.equals("006") || code.equals("007") || code.equals("008")){
                        enable = false;
                    }
                    // The installment method is offered only when at least one term was
                    // configured.
                    if (code.equals("021") && alipayFenqiMonth.size() == 0) {//[花呗分期]
                        enable = false;
                    }
                    if (enable) {
                        allPaymentList.add(bean);
                    }
                }
            }
        }


        final LinearLayout payLayOne = (LinearLayout) findViewById(R.id.ll_paytop_one);
        final ImageView payImgOne = (ImageView) findViewById(R.id.iv_paytop_one);
        final TextView payTextOne = (TextView) findViewById(R.id.tv_paytop_one);
        final LinearLayout payLayTwo = (LinearLayout) findViewById(R.id.ll_paytop_two);
        final ImageView payImgTwo = (ImageView) findViewById(R.id.iv_paytop_two);
        final TextView payTextTwo = (TextView) findViewById(R.id.tv_paytop_two);
        final LinearLayout payLayThree = (LinearLayout) findViewById(R.id.ll_paytop_three);
        final ImageView payImgThree = (ImageView) findViewById(R.id.iv_paytop_three);
        final TextView payTextThree = (TextView) findViewById(R.id.tv_paytop_three);
        final LinearLayout payLayFour = (LinearLayout) findViewById(R.id.ll_paytop_four);
        final ImageView payImgFour = (ImageView) findViewById(R.id.iv_paytop_four);
        final TextView payTextFour = (TextView) findViewById(R.id.tv_paytop_four);
        // All slots are hidden and the fourth slot's listener cleared before refilling, so a
        // shorter list after a member change leaves no stale slot behind.
        payLayOne.setVisibility(View.GONE);
        payLayTwo.setVisibility(View.GONE);
        payLayThree.setVisibility(View.GONE);
        payLayFour.setVisibility(View.GONE);
        payLayFour.setOnClickListener(null);
        // Each slot takes getBestPay's preferred method not yet used, or else getPolishPay's
        // fallback. For a member with 005, 002, 004, 001 and one other method, the slots become
        // 005, 002, 004, 001; with five methods the fourth slot then turns into "更多" (more).
        int size = allPaymentList.size();
        List<PaymentConfigBean> selectedPayment = new ArrayList<>();
        if (size > 0) {
            keyboardPayFirst = getBestPay(selectedPayment);
            if (keyboardPayFirst == null) keyboardPayFirst = getPolishPay(selectedPayment);
            selectedPayment.add(keyboardPayFirst);
            payLayOne.setVisibility(View.VISIBLE);
            payImgOne.setImageResource(GeneralUtils.setPaymentIcon(keyboardPayFirst));
            payTextOne.setText(keyboardPayFirst.getName());
            payLayOne.setOnClickListener(v -> doPay(keyboardPayFirst));
            if (size > 1) {
                keyboardPaySecond = getBestPay(selectedPayment);
                if (keyboardPaySecond == null) keyboardPaySecond = getPolishPay(selectedPayment);
                selectedPayment.add(keyboardPaySecond);
                payLayTwo.setVisibility(View.VISIBLE);
                payImgTwo.setImageResource(GeneralUtils.setPaymentIcon(keyboardPaySecond));
                payTextTwo.setText(keyboardPaySecond.getName());
                payLayTwo.setOnClickListener(v -> doPay(keyboardPaySecond));
                if (size > 2) {
                    keyboardPayThird = getBestPay(selectedPayment);
                    if (keyboardPayThird == null) keyboardPayThird = getPolishPay(selectedPayment);
                    selectedPayment.add(keyboardPayThird);
                    payLayThree.setVisibility(View.VISIBLE);
                    payImgThree.setImageResource(GeneralUtils.setPaymentIcon(keyboardPayThird));
                    payTextThree.setText(keyboardPayThird.getName());
                    payLayThree.setOnClickListener(v -> doPay(keyboardPayThird));
                    if (size > 3) {
                        keyboardPayFourth = getBestPay(selectedPayment);
                        if (keyboardPayFourth == null) keyboardPayFourth = getPolishPay(selectedPayment);
                        selectedPayment.add(keyboardPayFourth);
                        payLayFour.setVisibility(View.VISIBLE);
                        payImgFour.setImageResource(GeneralUtils.setPaymentIcon(keyboardPayFourth));
                        payTextFour.setText(keyboardPayFourth.getName());
                        payLayFour.setOnClickListener(v -> doPay(keyboardPayFourth));
                        if (size > 4) {
                            payImgFour.setImageResource(R.drawable.ic_pay_more);
                            payTextFour.setText("更多");
                            // The "more" panel lists every allowed method except the objects in
                            // the first three slots, compared by reference; the fourth slot's
                            // method shows here because that slot now shows "more". Decrementing i
                            // and the count keeps the loop on the element that shifts into the
                            // removed position.
                            payLayFour.setOnClickListener(v -> {
                                llPayments.setVisibility(View.VISIBLE);
                                morePaymentList.clear();
                                morePaymentList.addAll(allPaymentList);
                                int morelistcount = morePaymentList.size();
                                for (int i = 0; i < morelistcount; i++) {
                                    PaymentConfigBean paymentbean = morePaymentList.get(i);
                                    if (paymentbean == keyboardPayFirst || paymentbean == keyboardPaySecond || paymentbean == keyboardPayThird) {

                                        morePaymentList.remove(paymentbean);
                                        i--;
                                        morelistcount--;
                                    }
                                }
                                morePaymentAdapter.notifyDataSetChanged();
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Preference order: 005 first; then 004 and 001 for anonymous sales, or 002, 004 and 001 for
     * members. A candidate already in selectedPayment is dropped and the next code tried, and null
     * comes back when every preferred code is used or missing.
     */
    private PaymentConfigBean getBestPay(List<PaymentConfigBean> selectedPayment) {
        PaymentConfigBean bestpay = null;
        for (PaymentConfigBean paybean : allPaymentList) {
            if (paybean.getCode().equals("005")){
                bestpay = paybean;
                break;
            }
        }
        if (selectedPayment.contains(bestpay)) bestpay = null;
        if (bestpay == null) {
            if (currentMember == null) {
                for (PaymentConfigBean paybean : allPaymentList) {
                    if (paybean.getCode().equals("004")) {
                        bestpay = paybean;
                        break;
                    }
                }
                if (selectedPayment.contains(bestpay)) bestpay = null;
                if (bestpay == null) {
                    for (PaymentConfigBean paybean : allPaymentList) {
                        if (paybean.getCode().equals("001")) {
                            bestpay = paybean;
                            break;
                        }
                    }
                }
                if (selectedPayment.contains(bestpay)) bestpay = null;
            } else {
                for (PaymentConfigBean paybean : allPaymentList) {
                    if (paybean.getCode().equals("002")) {
                        bestpay = paybean;
                        break;
                    }
                }
                if (selectedPayment.contains(bestpay)) bestpay = null;
                if (bestpay == null) {
                    for (PaymentConfigBean paybean : allPaymentList) {
                        if (paybean.getCode().equals("004")) {
                            bestpay = paybean;
                            break;
                        }
                    }
                }
                if (selectedPayment.contains(bestpay)) bestpay = null;
                if (bestpay == null) {
                    for (PaymentConfigBean paybean : allPaymentList) {
                        if (paybean.getCode().equals("001")) {
                            bestpay = paybean;
                            break;
                        }
                    }
                }
                if (selectedPayment.contains(bestpay)) bestpay = null;
            }
        }
        return bestpay;
    }

    /**
     * Returns the last method in allPaymentList whose code is not yet in selectedPayment, because
     * the loop keeps overwriting the match. If none is left, it returns a new entry named "NULL"
     * with no code, so the caller never receives null.
     */
    private PaymentConfigBean getPolishPay(List<PaymentConfigBean> selectedPayment) {
        PaymentConfigBean bestpay = null;
        for (PaymentConfigBean paybean : allPaymentList) {
            boolean exist = false;
            if (selectedPayment != null && selectedPayment.size() > 0) {
                for (PaymentConfigBean selectpay : selectedPayment) {
                    if (paybean != null && selectpay != null && paybean.getCode().equals(selectpay.getCode())) {
                        exist = true;
                        break;
                    }
                }
            }
            if (!exist) {
                bestpay = paybean;
            }
        }
        if (bestpay == null) {
            bestpay = new PaymentConfigBean();
            bestpay.setName("NULL");
        }
        return bestpay;
    }

    /**
     * Shows or clears the member card and sets which discount rows are visible; every row is made
     * visible first and the cases below only hide rows.
     */
    private void setMemberInfo(MemCardBean memcardbean) {
        currentMember = memcardbean;
        llCoupon.setVisibility(View.VISIBLE);
        vCoupon.setVisibility(View.VISIBLE);
        llAct.setVisibility(View.VISIBLE);
        vAct.setVisibility(View.VISIBLE);
        if (currentMember == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);
            ctivMemHeader.setImageResource(R.drawable.header_default);
            tvMemNameShort.setText("");
            text.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
            // Anonymous sales can use coupons only when the login's module list contains the
            // anonymous-coupon module.
            if (loginBean != null && !loginBean.getSoftModuleJson().contains("marketing.center.conpon.anoanymous")) {//匿名会员不使用优惠券
                llCoupon.setVisibility(View.GONE);
                vCoupon.setVisibility(View.GONE);
            }
        } else {
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(currentMember.getAvatar())) {
                ctivMemHeader.setImageResource(R.drawable.header_default);
                String cardname = currentMember.getCardName();
                // Without an avatar, a name of three or more characters shows its last two
                // characters, for example a five-character name shows characters four and five;
                // shorter names are shown whole.
                if (cardname.length() >= 3) {
                    cardname = cardname.substring(cardname.length() - 2);
                }
                tvMemNameShort.setText(cardname);
            } else {
                String imgPath = NewNakeApplication.ImageAddr + currentMember.getAvatar();
                Glide.with(this).load(imgPath).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            // Daughter cards hide coupons and show the sub-card ID, the main card number, the
            // balance and quotas; a quota of 0 is shown as unlimited.
            if (currentMember.getIsDaughterCard() == 1) {
                llCoupon.setVisibility(View.GONE);
                vCoupon.setVisibility(View.GONE);
                text.setText("子卡号");
                tvMemName.setText(currentMember.getDauCardName());
                tvCardNumber.setText(currentMember.getDauCardID());
                tvMemPhone.setText("主卡号 " + currentMember.getCardID());
                tvTimes.setText("余额 " + "¥" + CommonUtils.showDouble(currentMember.getMoney(), true));

                if (currentMember.getIsLimitQuota() == 0) {
                    tvMoney.setText("可用额度：" + "不限额度");
                } else {
                    tvMoney.setText("可用额度 " + "¥" + CommonUtils.showDouble(currentMember.getSurplusQuota(), true));
                }

                if (currentMember.getSingleQuota() == 0) {
                    tvPoint.setText("单笔限额：" + "不限额度");
                } else {
                    tvPoint.setText("单笔限额 " + "¥" + CommonUtils.showDouble(currentMember.getSingleQuota(), true));
                }
            } else {
                text.setText("卡号");
                tvMemName.setText(currentMember.getCardName());
                tvCardNumber.setText(currentMember.getCardID());
                tvMemPhone.setText(currentMember.getMobile());
                tvPoint.setText("积分 " + CommonUtils.showDouble(currentMember.getPoint(), false));
                tvMoney.setText("余额 " + "¥" + CommonUtils.showDouble(currentMember.getMoney(), true));
                tvTimes.setText("次数 " + currentMember.getRemainingCount());
            }
        }
        // Cards flagged to skip member discounts also hide promotions and coupons, matching
        // calculatDiscount, which clears the promotions for such cards.
        if (currentMember != null && currentMember.getIsNoUseMemberDiscount() == 1) {//不使用会员优惠需要把优惠活动和会员优惠券隐藏掉

            llCoupon.setVisibility(View.GONE);
            vCoupon.setVisibility(View.GONE);
            llAct.setVisibility(View.GONE);
            vAct.setVisibility(View.GONE);
        }
        // Payments are rebuilt for the new member, and promotions are cleared and requested again;
        // the new list arrives through the observer's activity-list action, which recalculates the
        // amounts.
        dealPayments();
        totalServiceActList.clear();
        GeneralUtils.getActivityList(1, currentMember);
    }

    /**
     * Opens the promotion, coupon and staff pickers with the current state, or closes the "more"
     * panel; each picker's result is handled in onActivityResult by its request code.
     */
    @OnClick({R.id.ll_act, R.id.ll_coupon, R.id.ll_staff, R.id.v_closepay})
    public void onViewClicked(final View v) {
        switch (v.getId()) {
            case R.id.ll_act:
                // The promotion picker receives the amount after member discount and the current
                // selection, so it can show which promotions qualify and which are already chosen.
                Intent intentact = new Intent(QuickConsumeAct.this, ChooseOfferActivity.class);
                intentact.putExtra("ConsumeAmount", discountAmount);
                if (currentMember != null) {
                    intentact.putExtra("memberId", currentMember.getId());
                    intentact.putExtra("IsDaughterCard", currentMember.getIsDaughterCard());
                }
                if (selectedActList.size() > 0) {
                    intentact.putExtra("ActivityList", selectedActList);
                }
                startActivityForResult(intentact, 3000);
                break;
            case R.id.ll_coupon:
                Intent toCoupon = new Intent();
                toCoupon.putExtra("ConsumeType", 0);//快速收银固定参数 0
                // The module flag that allows anonymous coupons also chooses the anonymous coupon
                // screen over the member coupon screen.
                if (loginBean != null && loginBean.getSoftModuleJson().contains("marketing.center.conpon.anoanymous")) {//匿名会员
                    toCoupon.setClass(QuickConsumeAct.this, AnonymousCouponActivity.class);
                } else {//非匿名会员
                    toCoupon.setClass(QuickConsumeAct.this, ChooseCouponActivity.class);
                }
                if (currentMember != null) {
                    toCoupon.putExtra("MemID", currentMember.getId());
                }
                toCoupon.putExtra("needCalculate", true);
                toCoupon.putExtra("totalMoney", CommonUtils.getDoubleValue(tvInputmoney.getText().toString()));
                toCoupon.putExtra("couponCalculateAmount", discountAmount);
                // menkanAmount is the amount coupons are checked against, discountAmount minus
                // activityAmount; for example 90 after member discount with a 10 promotion gives
                // 80.
                toCoupon.putExtra("menkanAmount", CommonUtils.doubleMinus(discountAmount, activityAmount, 2));
                toCoupon.putExtra("SupportMultiple", sysArguments.getIsAllowUseManyConpon());
                toCoupon.putExtra("totalYH", activityAmount);
                toCoupon.putExtra("orderData", getPayParamsOrder());
                startActivityForResult(toCoupon, 4000);
                break;
            case R.id.ll_staff:
                Intent intent = new Intent(this, CommissionEmployeeActivity.class);
                intent.putExtra("StaffList", selectStaffList);
                intent.putExtra("StaffType", 2);
                startActivityForResult(intent, 5000);
                break;
            case R.id.v_closepay:
                llPayments.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 第三方支付回调
        switch (requestCode) {
            // Third-party payment results are handled whatever resultCode is; when data is missing
            // the method returns before any of the RESULT_OK handling below.
            case 1000:
                NewNakeApplication.getInstance().setShowNakeSplashState(2);
                break;
            case 1002:
            case 1003:
                if (data == null) {
                    LogUtils.e(" onActivityResult no Intent data ");
                    return;// 没有返回结果
                }
                LuckPayFactory.getInstance().setPayResult(this, data, 1, 0, 0, null, null, null, null);
                break;
            case 1005:
                if (data == null) {
                    LogUtils.e(" onActivityResult no Intent data ");
                    return;// 没有返回结果
                }
                LuckPayFactory.getInstance().setPayResult(this, data, 1, resultCode, 0, null, null, null, null);
                break;
        }
        if (resultCode == RESULT_OK) {
            // A member picked in search replaces the current one, which also rebuilds payments and
            // promotions.
            if (requestCode == 2000) {//搜索会员回调
                if (data != null) {
                    MemCardBean memCardBean = (MemCardBean) data.getSerializableExtra("data");
                    setMemberInfo(memCardBean);
                }
            }
            // A hand-picked promotion list replaces the selection, with names joined by commas;
            // calculatDiscount(true, true) keeps this choice rather than auto-matching, then
            // recalculates coupons.
            if (requestCode == 3000) {//优惠活动 回调

                String actname = "";
                selectedActList.clear();
                if (data != null) {
                    List<ActivityBean> list = (List<ActivityBean>) data.getSerializableExtra("ActivityList");
                    if (list != null && list.size() > 0) {
                        selectedActList.addAll(list);
                    }
                }
                if (selectedActList != null && selectedActList.size() > 0) {
                    if (selectedActList.size() == 1) {
                        actname = selectedActList.get(0).getActName();
                    } else {
                        CommonUtils.resetStringBuilder(actBuilderName);
                        for (int i = 0; i < selectedActList.size(); i++) {
                            actBuilderName.append(selectedActList.get(i).getActName());
                            if (i != selectedActList.size() - 1) actBuilderName.append(",");
                        }
                        actname = actBuilderName.toString();
                    }
                }
                tvActname.setText(actname);
                calculatDiscount(true, true);
            }

            if (requestCode == 4000) {//优惠券
                if (data != null) {
                    CalculateCouponBean couponBean  = (CalculateCouponBean) data.getSerializableExtra("calculateResult");
                    dealSelectedCoupons(couponBean);
                }
            }

            // Both staff lists are rebuilt from the picker's answer; an empty answer clears them
            // and the label.
            if (requestCode == 5000) {//提成员工
                if (data != null) {
                    selectStaffList.clear();
                    toServiceStaff.clear();
                    List<StaffAndClassBean> selectstafflist = (List<StaffAndClassBean>) data.getSerializableExtra("StaffList");
                    StringBuilder stringBuilder = new StringBuilder();
                    if (selectstafflist != null && selectstafflist.size() > 0) {
                        selectStaffList.addAll(selectstafflist);
                        for (int i = 0; i < selectstafflist.size(); i++) {
                            stringBuilder.append(selectstafflist.get(i).getStaffName());
                            if (i != selectstafflist.size() - 1) stringBuilder.append(",");
                            HXStasffBean stasffBean = new HXStasffBean();
                            stasffBean.setStaffId(selectstafflist.get(i).getId());
                            stasffBean.setCommissionMoney(selectstafflist.get(i).getCommissionMoney() + "");
                            stasffBean.setRemark(selectstafflist.get(i).getRemark());
                            toServiceStaff.add(stasffBean);
                        }
                    }
                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        tvStaffname.setText("");
                    } else {
                        tvStaffname.setText(stringBuilder.toString());
                    }
                }
            }
            // Runs when the success screen closes: clears the waiting window, coupons, promotions,
            // staff and remark, and puts the keypad back to "0".
            if (requestCode == 6000) {//支付完成后返回，重置快速收银界面
                GeneralUtils.setPayWaitingWindow(QuickConsumeAct.this, false,false,null,null);
                GeneralUtils.couponList.clear();
                llPayments.setVisibility(View.GONE);
                scMiddle.smoothScrollTo(0, 0);
                activityAmount = 0.00;
                totalServiceActList.clear();
                selectedActList.clear();
                toServiceStaff.clear();
                selectStaffList.clear();
                tvActname.setText("");
                tvStaffname.setText("");
                etRemark.setText("");

                // 保留会员时需在清空前记下当前会员
                MemCardBean reservedMember = currentMember;
                // setMemberInfo(null) clears currentMember, so the member saved just above is what
                // lets the member be reloaded when the settings keep the member between sales. The
                // lookup runs again by the daughter card ID or the card ID rather than reusing the
                // old object.
                setMemberInfo(null);
                CommonUtils.resetStringBuilder(keyInputBuilder);
                dealInputKey("0");
                if (reservedMember != null && sysArguments.getIsReservedMember() == 1) {
                    exactSearch(reservedMember.getIsDaughterCard() == 1? reservedMember.getDauCardID():reservedMember.getCardID());
                }
            }
            // A scanned payment code is checked first, then sent with the preview parameters,
            // which carry the configured method code and no RequestId, to create and pay the order
            // in one step.
            if (requestCode == 7000 && data != null) {//扫码支付回调
                String result = data.getStringExtra("scan_result");
                if (!GeneralUtils.linePaycodePass(flowerStageSelect, result)) {
                    return;
                }
                showLoading();
                OnLinePayUtil onLinePayUtil = new OnLinePayUtil();
                onLinePayUtil.setCallBack(new OnLinePayUtil.LinepayCallBack() {
                    @Override
                    public void linePaySuccess(String tradeno, final PrintBean printBean) {
                        hideLoading();
                        if (resultPayment != null) {
                            resultPayment.setPayTradeNo(tradeno);
                        }
                        if (printBean != null) {
                            GeneralUtils.payTypeVoice(printBean.getOrder());
                            Intent intent = new Intent(QuickConsumeAct.this, SuccessfulRegisterActivity.class);
                            intent.putExtra("payAmount", realConsumeAmount);
                            intent.putExtra("order_data", printBean.getOrder());
                            startActivityForResult(intent, 6000);
                            if (switchPrint.isChecked()) {
                                ActivityShareData.getmInstance().GenernalPrint(false, printBean, null, 0);
                            }
                        }

                    }

                    @Override
                    public void linePayFail() {
                        hideLoading();
                    }

                    @Override
                    public void linePayCheckNow(String tradeno) {

                    }
                });
                onLinePayUtil.createTempOrderAndPayNow("1", GeneralUtils.getGsonUtil().toJson(getPayParams(true)), currentFenqi, result, realConsumeAmount);
            }
            // A scan made from the toolbar button is used as a member search text.
            if (requestCode == 8000 && data != null) {
                String result = data.getStringExtra("scan_result");
                if (!TextUtils.isEmpty(result)) {
                    exactSearch(result);
                }
            }
            // The result is searched as a plate number with daughter cards included, and the first
            // member found is taken.
            if (requestCode == 9000 && data != null) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("PlateNumber", result);
                    map.put("IsSearchDaughterCard", "1");//0:只搜索主卡 1:需要搜索子卡
                    NetClient.postJsonAsyn("GeneralInterface/GetMemByPlateNumber", map, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
                        @Override
                        public void onSuccess(final int code,BaseResult<List<MemCardBean>, String, String> response) {
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                setMemberInfo(response.getData().get(0));
                            } else {
                                ToastUtil.show("未查询到会员信息");
                            }
                        }

                        @Override
                        public void onFailure(final int code,String errMsg) {
                            ToastUtil.show(errMsg);
                        }
                    });
                }
            }

        }
    }

    /**
     * 处理键盘输入
     */
    private void dealInputKey(String str) {
        // Keypad rules: the leading "0" is replaced by a digit ("0" then "5" gives "5") but kept
        // before a dot ("0."); a second dot is ignored; after the dot only two digits are
        // accepted, so "12.34" ignores another "5". "12." splits into one part and still accepts
        // digits.
        String inputstr = keyInputBuilder.toString();
        if (inputstr.equals("0")) {
            if (str.equals(".")) {
                keyInputBuilder.append(str);
            } else {
                keyInputBuilder.deleteCharAt(0);
                keyInputBuilder.append(str);
            }
        } else {
            if (inputstr.contains(".")) {
                String[] inputstrs = inputstr.split("\\.");
                if (!str.equals(".")) {
                    if (inputstrs.length == 2) {
                        if (inputstrs[1].length() < 2) {
                            keyInputBuilder.append(str);
                        }
                    } else {
                        keyInputBuilder.append(str);
                    }
                }
            } else {
                keyInputBuilder.append(str);
            }
        }
        double inputdouble = CommonUtils.getDoubleValue(keyInputBuilder.toString());
        // Anything above 10000000 is replaced by exactly "10000000"; for example "1000000"
        // followed by "1" would be 10000001 and is reset.
        if (inputdouble > 10000000) {
            ToastUtil.show("消费金额不能大于1000万");
            for (int i = keyInputBuilder.length(); i > 0; i--) {
                keyInputBuilder.deleteCharAt(i - 1);
            }
            keyInputBuilder.append("10000000");
        }

        tvInputmoney.setText(keyInputBuilder.toString());
        calculatDiscount(false, true);
    }

    /**
     * 优惠券调用方法
     */
    private void dealSelectedCoupons(CalculateCouponBean couponBean) {
        // couponAmount starts at 0 and is taken from the result only while coupons are selected;
        // it is then capped at discountAmount minus activityAmount, for example 30 capped to 20
        // when that difference is 20, and floored at 0.
        couponAmount = 0.00;
        if (couponBean != null) {
            if (GeneralUtils.couponList != null && GeneralUtils.couponList.size() > 0) {
                if (couponBean.getOrder() != null) {
                    couponAmount = couponBean.getOrder().getCouponAmount();
                }
                double menkanAmount = CommonUtils.doubleMinus(discountAmount, activityAmount, 2);//满减后可用金额
                if (couponAmount > menkanAmount) {
                    couponAmount = menkanAmount;
                }
                if (couponAmount <= 0) couponAmount = 0.00;

                // Per-coupon amounts are copied onto the matching shared coupon entries by send
                // ID, so getPayParams sends each coupon's own amount.
                List<CalculateCouponBean.ConponsBean> couponlist = couponBean.getConpons();
                if (couponlist != null && couponlist.size() > 0) {
                    for (CalculateCouponBean.ConponsBean retusbean : couponlist) {
                        for (ChooseCouponBean conponsBean : GeneralUtils.couponList) {
                            if (retusbean.getConponSendId().equals(conponsBean.getId())) {
                                conponsBean.setCouponAmount(retusbean.getCouponAmount());
                                break;
                            }
                        }
                    }
                }
            }
            tvCouponname.setText("¥" + CommonUtils.showDouble(couponAmount, true));
        } else {
            tvCouponname.setText("");
            if (GeneralUtils.couponList == null) GeneralUtils.couponList = new ArrayList<>();
            GeneralUtils.couponList.clear();
        }
        // The second false stops calculatDiscount from starting another coupon calculation through
        // generalUtils, whose results come back here; true keeps the activities already chosen.
        calculatDiscount(true, false);
    }


    /**
     * 根据活动、满减、积分等基本参数计算折扣
     */
    private void calculatDiscount(boolean refreshact, final boolean reflashpoint) {
        // The amount is read back from the displayed text, so tvInputmoney must already show the
        // keypad value. With a member and discounts allowed, 100 at a percent of 0.9 gives 90, and
        // the points base is that result times the card's point percent.
        double inputamount = CommonUtils.getDoubleValue(tvInputmoney.getText().toString());
        discountAmount = inputamount;
        double usepercent = 0;
        if (currentMember != null) {
            if (currentMember.getIsNoUseMemberDiscount() == 0){//使用会员折扣
                discountAmount = CommonUtils.doubleMulti(inputamount, currentMember.getDiscountPercent(), 2);
            }
            usepercent = currentMember.getPointPercent();
            pointGetedAmount = CommonUtils.doubleMulti(discountAmount, usepercent);
        }
        // activityAmount and realConsumeAmount are zeroed so nothing from the previous run leaks
        // through before calcActivity reports. couponAmount is kept, because only
        // dealSelectedCoupons and the negative case below reset it.
        activityAmount = 0.00;
        realConsumeAmount = 0.00;

        if (currentMember == null || currentMember.getIsNoUseMemberDiscount() == 0) {
            // refreshact false re-matches promotions against the discounted amount; true keeps the
            // current selection, as after the promotion picker or a coupon result.
            if (!refreshact) {
                selectedActList.clear();
                String actnames = "";
                List<ActivityBean> matchlist = CalcProductPrice.getMatchedActivity(discountAmount, totalServiceActList, currentMember != null);
                if (matchlist != null && matchlist.size() > 0) {
                    selectedActList.addAll(matchlist);
                }
                if (selectedActList != null && selectedActList.size() > 0) {
                    if (selectedActList.size() == 1) {
                        actnames = selectedActList.get(0).getActName();
                    } else {
                        CommonUtils.resetStringBuilder(actBuilderName);
                        for (int i = 0; i < selectedActList.size(); i++) {
                            actBuilderName.append(selectedActList.get(i).getActName());
                            if (i != selectedActList.size() - 1) actBuilderName.append(",");
                        }
                        actnames = actBuilderName.toString();
                    }
                }
                tvActname.setText(actnames);
            }
        } else {
            selectedActList.clear();
            tvActname.setText("");
        }
        // calcActivity reports the post-promotion amount, the points base and the promotion total
        // through this callback, and everything below uses those figures.
        CalcProductPrice.calcActivity(selectedActList, null, discountAmount, pointGetedAmount, 0, currentMember != null, usepercent, true, sysArguments, (flag, activity_profit, serviceActivity_profit, productActivity_profit, resultHashMap, discountMoney, discountmanjianAmount, pointAmount, jsonArray) -> {
            discountAmount = CommonUtils.getDoubleValue(discountmanjianAmount);
            pointGetedAmount = CommonUtils.getDoubleValue(pointAmount);
            activityAmount = CommonUtils.doubleHalfUp(activity_profit, 2);
            // A negative result zeroes every discount figure, so the payable amount and discount
            // label fall back to 0 and the input amount.
            if (discountAmount < 0) {
                discountAmount = 0.00;
                pointGetedAmount = 0.00;
                activityAmount = 0.00;
                couponAmount = 0.00;
            }
            // For example 90 after promotions, a 10 promotion and a 5 coupon give 90 - 15 = 75 to
            // pay, and the label shows 100 - 75 = 25 saved.
            realConsumeAmount = CommonUtils.doubleMinus(discountAmount, CommonUtils.doubleSum(activityAmount, couponAmount), 2);
            if (realConsumeAmount < 0) realConsumeAmount = 0.00;
            double yhTotla = CommonUtils.doubleMinus(inputamount, realConsumeAmount, 2);

            tvYHtotal.setText("已优惠 ¥" + CommonUtils.showDouble(yhTotla, true));
            tvShouldpay.setText(CommonUtils.showDouble(realConsumeAmount, true));
            if (reflashpoint) {
                // Coupons whose minimum spend is above discountAmount minus activityAmount are
                // dropped before recalculating; a 100 threshold against 90 - 10 = 80 is removed.
                // The loop steps back after each removal so no entry is skipped.
                if (GeneralUtils.couponList != null && GeneralUtils.couponList.size() > 0) {//赋值前 判断满减后是否可用
                    int size = GeneralUtils.couponList.size();
                    for (int i=0; i<size; i++){
                        ChooseCouponBean conponsBean = GeneralUtils.couponList.get(i);
                        if (CommonUtils.doubleMinus(discountAmount,activityAmount,2) < conponsBean.getWithUseAmount()){
                            GeneralUtils.couponList.remove(conponsBean);
                            i--;
                            size--;
                        }
                    }
                }

                // The result returns through couponCalculateResult or couponCalculateFail into
                // dealSelectedCoupons, which recalculates with reflashpoint false, so the loop
                // ends after one round.
                generalUtils.calculateConponAmount(QuickConsumeAct.this, 0, getPayParamsOrder(), discountAmount, activityAmount, null, null);
            }
        });
    }

    @Override
    public void couponCalculateResult(boolean success, CalculateCouponBean calculateCouponBean) {
        dealSelectedCoupons(calculateCouponBean);
    }

    @Override
    public void couponCalculateFail() {
        dealSelectedCoupons(null);
    }

    /**
     * Checks the sale and routes the chosen method: direct submit, member password check, scan,
     * installment choice or bank card. Some of these paths finish later in an observer action or
     * onActivityResult.
     */
    private void doPay(PaymentConfigBean bean) {
        if (bean != null) {
            double inputtotal = CommonUtils.getDoubleValue(tvInputmoney.getText().toString());
            if (inputtotal <= 0) {
                ToastUtil.show("请输入结算金额");
                return;
            }
            // When the settings require commission staff, payment is refused until at least one
            // staff member is chosen.
            if (sysArguments.getIsConsumeMandatoryStaff() == 1) {
                if (selectStaffList.size() == 0) {
                    ToastUtil.show("请选择提成员工");
                    return;
                }
            }
            resultPayment = bean;
            String code = resultPayment.getCode();
            // When discounts cover the whole amount nothing is charged, so the order is submitted
            // at once; getPayParams then sends an empty payment list.
            if (realConsumeAmount <= 0) {
                submitToServer();
                return;
            }
            // Codes 002 and 003 are offered only while a member is attached, so currentMember is
            // set on this path.
            if (code.equals("002") || code.equals("003")) {
                if (code.equals("003")) {
                    // Points cover the point-to-cash rate times the member's points; at 0.01 and
                    // 5000 points that is 50, so 75 due is refused.
                    double allPoint = CommonUtils.doubleMulti(sysArguments.getPointOffsetCashPrecent(), currentMember.getPoint(), 2);
                    if (realConsumeAmount > allPoint) {
                        ToastUtil.show("待收款金额大于会员积分可抵扣金额，无法支付");
                        return;
                    }
                }

                if (code.equals("002")) {
                    boolean hasbalance = GeneralUtils.judgeMemberBalance(currentMember, "002", realConsumeAmount, 0);
                    if (!hasbalance) {
                        return;
                    }
                }
                // Daughter cards use their own open-password flag, and main cards use the
                // exists-password flag.
                boolean existPwd = false;
                if (currentMember.getIsDaughterCard() == 1) {
                    if (currentMember.getIsOpenPwd() == 1) {
                        existPwd = true;
                    }
                } else {
                    if (currentMember.getIsExistPwd() == 1) {
                        existPwd = true;
                    }
                }
                if (isEnableSecurityPwd && existPwd) {
                    passwordDialog = new MDialog(this, R.style.MyDialog);
                    passwordDialog.show();
                    Window window = passwordDialog.getWindow();
                    if (window != null) {
                        window.setContentView(R.layout.dialog_memberpass);
                        final EditText editPass = (EditText) window.findViewById(R.id.et_password);
                        editPass.setHint("请输入会员密码");
                        editPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        editPass.setTransformationMethod(new PasswordTransformationMethod());
                        editPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        RoundTextView cancel = (RoundTextView) window.findViewById(R.id.cancel);
                        RoundTextView ok = (RoundTextView) window.findViewById(R.id.ok);
                        // An empty entry repeats the hint as a message; otherwise the password is
                        // stored and sent for verification, and success arrives as the observer's
                        // password action.
                        ok.setOnClickListener(v -> {
                            String result = editPass.getText().toString().trim();
                            if (TextUtils.isEmpty(result)) {
                                ToastUtil.show(editPass.getHint().toString());
                                return;
                            }
                            memberPassWord = result;
                            hintKeyBoard();
                            GeneralUtils.verifyMemberPassWord(0, QuickConsumeAct.this, currentMember, memberPassWord);
                        });
                        cancel.setOnClickListener(v -> {
                            hintKeyBoard();
                            if (passwordDialog.isShowing()) {
                                passwordDialog.dismiss();
                            }
                        });
                    }
                } else {
                    submitToServer();
                }
            } else {
                // Trade number and third-party type are cleared before a new scan, so values from
                // an earlier attempt cannot be sent with this order.
                if (code.equals("021") || code.equals("005")) {
                    flowerStageSelect = false;
                    currentFenqi = "";
                    resultPayment.setPayTradeNo("");
                    resultPayment.setPayThirdType("");
                    if (code.equals("021")) {
                        flowerStageSelect = true;
                        String[] items = alipayFenqiMonth.toArray(new String[alipayFenqiMonth.size()]);
                        new AlertDialog.Builder(this)
                                .setTitle("请选择花呗分期数")
                                .setPositiveButton("确认", (dialog, which) -> {
                                    // The confirmed label is reduced to its number, "6个月" becomes
                                    // "6", and is sent as the installment term; cancel and back
                                    // restore the last confirmed choice.
                                    currentFenqi = alipayFenqiMonth.get(recordFenqiIndex).replace("个月", "");
                                    selectFeanqiIndex = recordFenqiIndex;
                                    linePayScan(7000);
                                })
                                .setOnKeyListener((dialog, keyCode, event) -> {
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                        recordFenqiIndex = selectFeanqiIndex;
                                    }
                                    return false;
                                })
                                .setNegativeButton("取消", (dialog, which) -> {
                                    recordFenqiIndex = selectFeanqiIndex;
                                })
                                .setSingleChoiceItems(items, selectFeanqiIndex, (dialog, which) -> {
                                    recordFenqiIndex = which;
                                })
                                .show();
                    } else {
                        linePayScan(7000);
                    }
                }else if (code.equals("004")) {
                    // Only devices with a real bank terminal take cards; the terminal receives the
                    // preview parameters and the amount due, and its outcome comes back through
                    // observer actions.
                    if (LuckPayFactory.isRealBankPay()) {
                        String param = GeneralUtils.getGsonUtil().toJson(getPayParams(true));
                        bankPayUtil = new BankPayUtil();
                        bankPayUtil.openBankPay(QuickConsumeAct.this, 1, param, realConsumeAmount);
                    } else {
                        LogUtils.f(" 不支持刷银行的设备  ");
                        ToastUtil.show("该设备不支持银行卡交易");
                    }
                } else {
                    submitToServer();
                }

            }
        }
    }

    /**
     * Sends the final order with RequestId and the resolved payment code. On success it opens the
     * success screen with 6000 and prints when the switch is on; on failure it uploads an error
     * log under the cached login's company code and shows the server message.
     */
    private void submitToServer() {
        LogUtils.f("  start submitToServer  ");
        final Map<String, String> paramMap = getPayParams(false);
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/QuickConsume", paramMap, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {

            @Override
            public void onSuccess(final int code, BaseResult<PrintBean, String, String> response) {
                hideLoading();
                GeneralUtils.payTypeVoice(response.getData().getOrder());
                Intent intent = new Intent(QuickConsumeAct.this, SuccessfulRegisterActivity.class);
                intent.putExtra("payAmount", realConsumeAmount);
                intent.putExtra("order_data", response.getData().getOrder());
                startActivityForResult(intent, 6000);
                if (switchPrint.isChecked()) {
                    PrintBean printBean = response.getData();
                    ActivityShareData.getmInstance().GenernalPrint(false, printBean, null, 0);
                }
            }

            @Override
            public void onFailure(final int code, String errMsg) {
                hideLoading();
                final LoginBean loginBean = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
                // 上传日志时不带会员密码
                Map<String, String> logParams = new HashMap<>(paramMap);
                logParams.remove("MemberPwd");
                NetClient.uploadLog(loginBean.getCompCode(),"GeneralInterface/QuickConsume",logParams,null,code,errMsg);
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * isPreView true sends the configured method code and no RequestId, for scan and bank-card
     * pre-orders. The final form adds a RequestId, sends 004 as its third-party type when one is
     * set, and sends 005 always as its third-party type.
     */
    private Map<String, String> getPayParams(boolean isPreView) {
        Map<String, String> params = new HashMap<>();
        params.put("Order", getPayParamsOrder());

        params.put("MemberPwd", memberPassWord);
        if (currentMember != null && currentMember.getIsDaughterCard() == 1) {
            params.put("DaughterID", currentMember.getDaughterID());
        }

        List<ActivityForQucikPayTranse> activityList = new ArrayList<>();
        if (selectedActList.size() > 0) {
            for (ActivityBean activityBean : selectedActList) {
                ActivityForQucikPayTranse activityJson = new ActivityForQucikPayTranse();
                activityJson.setActId(activityBean.getId());
                activityJson.setActName(activityBean.getActName());
                activityJson.setActivityAmount(activityBean.getRealReduceAmount());
                activityList.add(activityJson);
            }
        }
        String activityJsonData = GeneralUtils.getGsonUtil().toJson(activityList);
        params.put("Activities", activityJsonData);

        List<CouponForQucikPayTranse> couponJsonArray = new ArrayList<>();
        if (GeneralUtils.couponList.size() > 0) {
            for (ChooseCouponBean couponBean : GeneralUtils.couponList) {
                CouponForQucikPayTranse couponJson = new CouponForQucikPayTranse();
                couponJson.setConponSendId(couponBean.getId());
                couponJson.setConponCode(couponBean.getConponCode());
                couponJson.setCouponAmount(couponBean.getCouponAmount());
                couponJsonArray.add(couponJson);
            }
        }
        String couponJsonData = GeneralUtils.getGsonUtil().toJson(couponJsonArray);
        params.put("Conpons", couponJsonData);

        params.put("Staffs", new Gson().toJson(toServiceStaff));

        List<PaymentsBean> paylist = new ArrayList<>();
        LogUtils.f("  realConsumeAmount: " + realConsumeAmount);
        // A payment entry is added only when something is due and a method was chosen; it carries
        // the full amount due and the trade number as PayContent.
        if (realConsumeAmount > 0 && resultPayment != null) {
            PaymentsBean paymentJson = new PaymentsBean();
            if (isPreView) {
                paymentJson.setPaymentCode(resultPayment.getCode());
            } else {
                params.put("RequestId", OrderCodeFactory.getRequestId(0L)); // 创建本次请求标识号（RequestId）
                if (resultPayment.getCode().equals("004")) {
                    if (TextUtils.isEmpty(resultPayment.getPayThirdType())){
                        paymentJson.setPaymentCode(resultPayment.getCode());
                    }else {
                        paymentJson.setPaymentCode(resultPayment.getPayThirdType());
                    }
                } else if (resultPayment.getCode().equals("005")) {
                    paymentJson.setPaymentCode(resultPayment.getPayThirdType());
                } else {
                    paymentJson.setPaymentCode(resultPayment.getCode());
                }
            }
            paymentJson.setPayAmount(realConsumeAmount);
            paymentJson.setPayContent(resultPayment.getPayTradeNo());
            paylist.add(paymentJson);
        }
        String paylistJsonData = GeneralUtils.getGsonUtil().toJson(paylist);
        LogUtils.f("  payments: " + paylistJsonData);
        params.put("Payments", paylistJsonData);
        return params;
    }

    /**
     * Serialises the current amounts, remark and member ID as the order JSON, used both for coupon
     * calculation and for the final order.
     */
    private String getPayParamsOrder() {
        QuickPayOrder quickPayOrder = new QuickPayOrder();
        quickPayOrder.setOrderType(1);//1表示快速收银
        quickPayOrder.setTotalMoney(CommonUtils.getDoubleValue(tvInputmoney.getText().toString()));//	消费金额
        quickPayOrder.setDiscountMoney(discountAmount);//满减后金额
        quickPayOrder.setTotalPoint(pointGetedAmount);//	返积分金额
        quickPayOrder.setActivityAmount(activityAmount);//优惠减免
        quickPayOrder.setCouponAmount(couponAmount);

        quickPayOrder.setRemark(etRemark.getText().toString().trim());
        if (currentMember != null) {
            quickPayOrder.setMemID(currentMember.getId());
        }
        return GeneralUtils.getGsonUtil().toJson(quickPayOrder);
    }

    @SuppressLint("CheckResult")
    private void linePayScan(final int requestcode) {
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (!granted) {//权限没有打开
                Toast.makeText(QuickConsumeAct.this, "权限授权失败", Toast.LENGTH_SHORT).show();
            } else {//权限打开了
                //扫描二维码
                Intent openCameraIntent = new Intent(QuickConsumeAct.this, FullScreenScanActivity.class);
                startActivityForResult(openCameraIntent, requestcode);
            }
        });
    }

    /**
     * Exact member lookup by card ID or scanned text without daughter cards. setMemberInfo runs
     * even when nothing was found, so a failed lookup also clears the current member after showing
     * the message.
     */
    private void exactSearch(String searchContent) {
        if (!TextUtils.isEmpty(searchContent)) {
            boolean isNeedDaughterCard = false;
            searchMember(true, isNeedDaughterCard, searchContent, false, ((memCardBean, memCardListBean, message) -> {
                if (memCardBean == null) {
                    if (message == null) message = "未找到会员信息";
                    ToastUtil.show(message);
                }
                setMemberInfo(memCardBean);
            }));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A tag reaches this method only while foreground dispatch is on in onResume; the block to
        // read comes from the login's M1 type, and a card ID read from it is searched.
        if (nfcManager_ != null) {
            final LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
            int blockCode = loginBean.getM1Type();
            nfcManager_.readData(intent, blockCode, (flag, cardID, defaultKey, result) -> {
                if (flag && !TextUtils.isEmpty(cardID)) {
                    exactSearch(cardID);
                }
            });
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        if (nfcManager_ != null) {
            nfcManager_.enableForegroundDispatch(this);
        }
        // A successful swipe searches the card; a failed read restarts checking so the reader
        // keeps listening. onPause removes this listener and stops checking.
        swipeCardFactory.setOnCallBackListener((flag, cardID, type, result) -> {
            if (flag) {
                exactSearch(cardID);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
        PrinterFactory.getInstance().chgNotifySatus(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcManager_ != null) {
            nfcManager_.disableForegroundDispatch(this);
        }
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void finish() {
        // While the "more" panel is open, finish() only closes it, so back closes the panel first;
        // the null check covers the early finish() in onCreate before views are bound.
        if (llPayments != null && llPayments.getVisibility() == View.VISIBLE) {
            llPayments.setVisibility(View.GONE);
        } else {
            super.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; it does nothing while the installment layout is visible.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flFlowerstage.getVisibility() != View.VISIBLE) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops broadcasts from reaching a destroyed screen and calling
        // submitToServer on it.
        ObserverManager.getManager().unRegisterObserver(observer);
        nfcManager_ = null;
        super.onDestroy();
    }

//    ---------------------ADPTER 区域-----------------------

    class WgvKeyboardAdapter extends CommonAdapter<Object> {
        WgvKeyboardAdapter(Context context, List<Object> lists, int itemLayoutId) {
            super(context, lists, itemLayoutId);
        }

        /**
         * String keys show their text and the Integer key shows the delete icon; both views are
         * hidden first because grid cells can be reused.
         */
        @Override
        public void convert(CommonVHolder holder, final Object obj, int position) {
            TextView tv_key = (TextView) holder.getView(R.id.tv_key);
            ImageView iv_key = (ImageView) holder.getView(R.id.iv_key);
            tv_key.setVisibility(View.GONE);
            iv_key.setVisibility(View.GONE);
            if (obj instanceof String) {
                tv_key.setVisibility(View.VISIBLE);
                tv_key.setText(((String) obj));
            }
            if (obj instanceof Integer) {
                iv_key.setVisibility(View.VISIBLE);
                iv_key.setImageResource((Integer) obj);
            }
            LinearLayout ll_item = (LinearLayout) holder.getView(R.id.ll_item);
            ll_item.setOnClickListener(v -> {
                if (obj instanceof String) {
                    String str = (String) obj;
                    if (str.equals("0") || str.equals("1") || str.equals("2") || str.equals("3") || str.equals("4") || str.equals("5") || str.equals("6") || str.equals("7") || str.equals("8") || str.equals("9")) {
                        dealInputKey(str);
                    }
                    if (str.equals(".")) {
                        // The dot is accepted only below the 10000000 limit, so "10000000." cannot
                        // be typed.
                        double inputtotalnow = CommonUtils.getDoubleValue(keyInputBuilder.toString());
                        double inputmaxmoney = 10000000;
                        if (inputtotalnow < inputmaxmoney) {
                            dealInputKey(".");
                        }
                    }
                }
                if (obj instanceof Integer) {
                    // Delete removes the last character; emptying the builder calls
                    // dealInputKey("0"), so "5" becomes "0", and deleting "0" also gives "0".
                    String str = keyInputBuilder.toString();
                    if (!TextUtils.isEmpty(str)) {
                        keyInputBuilder.deleteCharAt(str.length() - 1);
                    }

                    if (keyInputBuilder.toString().length() == 0) {
                        dealInputKey("0");
                    } else {
                        tvInputmoney.setText(keyInputBuilder.toString());
                        calculatDiscount(false, true);
                    }
                }
            });
        }
    }

    class MorePaymentAdapter extends CommonAdapter<PaymentConfigBean> {
        MorePaymentAdapter(Context context, List<PaymentConfigBean> lists, int itemLayoutId) {
            super(context, lists, itemLayoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final PaymentConfigBean paymentbean, int position) {
            LinearLayout ll_payitem = (LinearLayout) holder.getView(R.id.ll_payitem);
            ImageView iv_payicon = (ImageView) holder.getView(R.id.iv_payicon);
            TextView tv_payname = (TextView) holder.getView(R.id.tv_payname);
            iv_payicon.setImageResource(GeneralUtils.setPaymentIcon(paymentbean));
            tv_payname.setText(paymentbean.getName());

            // Each tile in the "more" grid pays with its own method through the same doPay checks
            // as the shortcut slots.
            ll_payitem.setOnClickListener(v->doPay(paymentbean));
        }
    }
}
