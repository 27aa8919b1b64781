package com.lanrobex.app.ui.activity;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.flyco.roundview.RoundLinearLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonStrs;
import com.lanrobex.app.common.util.JSONUtil;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.lanrobex.app.ui.view.SwitchButton;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class FuelChargeConsumeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switch_print)
    SwitchButton switchPrint;
    @BindView(R.id.tv_gunname)
    TextView tv_gunname;
    @BindView(R.id.tv_oilprice)
    TextView tv_oilprice;
    @BindView(R.id.tv_changegun)
    TextView tv_changegun;//选择加油枪

    @BindView(R.id.iv_gunmark)
    ImageView iv_gunmark;
    @BindView(R.id.iv_gunchange_mark)
    ImageView iv_gunchange_mark;

    @BindView(R.id.ll_common_key)
    LinearLayout llCommonKey;
    @BindView(R.id.fl_quick_key)
    FrameLayout flQuickKey;

    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_act)
    LinearLayout llAct;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_discount_yh)
    TextView tvDiscountYH;//折扣优惠的相关值；

    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.tv_single_yh)
    TextView tvSingleYH;
    @BindView(R.id.tv_yhamount)
    TextView tvYHamount;//显示总优惠；

    @BindView(R.id.tv_shouldpay)
    TextView tvShouldpay;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.fl_record)
    FrameLayout flRecord;

    @BindView(R.id.fl_input)
    BgFrameLayout flInput;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.fl_input_count)
    BgFrameLayout flInputCount;
    @BindView(R.id.tv_input_count)
    TextView tvInputCount;
    @BindView(R.id.tv_input_result)
    TextView tvInputResult;

    @BindView(R.id.tv_unit)
    TextView tvUnit;//单位；
    @BindView(R.id.tv_unit_count)
    TextView tvUnitCount;//单位；

    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;//优惠券张数；
    @BindView(R.id.tv_coupon_yh)
    TextView tvCouponYH;
    @BindView(R.id.tv_act_name)
    TextView tvActName;
    @BindView(R.id.tv_act_yh)
    TextView tvActYH;

    @BindView(R.id.tv_discount_name)
    TextView tvDiscountName;

    @BindView(R.id.tv_single_name)
    TextView tvSingleName;

    @BindView(R.id.tv_remark)
    TextView tvRemark;//加油备注；
    @BindView(R.id.tv_staff)
    TextView tvStaff;//加油员
    @BindView(R.id.iv_act_arrow)
    ImageView ivActArrow;

    @BindView(R.id.bgf_cancle_confirm)
    BgFrameLayout bgfCancleConfirm;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_single_set)
    TextView tvSingleSet;
    @BindView(R.id.tv_dialogsure)
    TextView tvDialogsure;
    @BindView(R.id.tv_dialogcancle)
    TextView tvDialogcancle;

    @BindView(R.id.bgf_wait)
    BgFrameLayout bgfWait;
    @BindView(R.id.fl_paywait)
    FrameLayout flPaywait;
    //-----------------------------
    private View toolBarView;
    private MDialog singleDialog, paymentDialog, passwordDialog, gunDialog;
    private TextView tvPayDialogAmount;
    private EditText etPayFirst, etPaySecond;
    private LinearLayout llPayInput, ll_paytop_one, ll_paytop_two, ll_paytop_three, ll_paytop_four;
    private TextView tvPayFirst, tvPaySecond, tvPayoneShow, tvPaytwoShow, tv_paytop_one, tv_paytop_two, tv_paytop_three, tv_paytop_four;

    private ImageView iv_paytop_one, iv_paytop_two, iv_paytop_three, iv_paytop_four;

    private LinearLayout ll_quick_key;

    private NfcManager nfcManager_;
    private boolean nfcSearchON = true;
    private SwipeCardFactory swipeCardFactory;
    private boolean foucusOnCountInput = false;

    //-----------------------------

    OnLinePayUtil payUtil;

    private PaymentAdapter paymentAdapter;
    private GunAdapter gunAdapter;
    private ArrayList<PaymentConfigBean> paymentList;

    private MemCardBean currentMember;
    private PaymentConfigBean payMain, payAssist;
    private SysArgumentsBean sysArguments;

    private List<OilDiscountBean> allDiscountList, cacheDiscountList, discountMenkanList;
    private ArrayList<ActivityBean> actTotalList, selectedActList, filterActTotalList;
    private ArrayList<StaffAndClassBean> selectedStaffList;

    private ArrayList<ChooseCouponBean> couponTotalList, filterCouponList, selectedCouponList;

    private double vipDiscount, vipDiscountMoney;
    private int singleType = 0;

    /**
     * The ratio default of 1 and the minus default of 0 match the starting values of the saved
     * copies below.
     */
    private double singleRatioValue = 1;//固定比例 值 默认值  1
    private double singleMinusValue = 0;//固定金额 值 默认值  0

    private double saveSingleRatioValue = 1;
    private double saveSingleMinusValue = 0;

    private int saveSingleType = 0;
    private double singleAmount = 0;

    private double inputConsumeAmount;//输入的加油金额；
    private double inputConsumeCount;//输入的加油数量；

    private OilDiscountBean usingDiscount, baseDiscount, saveDiscount;

    private StringBuilder keyInputBuilder;
    private double couponAmount = 0;
    private double activityAmount = 0;//优惠金额
    private double cacheSingleShouldPay;//缓存
    private double cacheSinglePopShouldPay;//缓存

    private boolean OIL_COMMON_CONSUME;//是否使用普通键盘
    private boolean OIL_SLOWPAY;
    private int OIL_CONSUME_MODE;//加油输入模式：0金额  1数量  2金额+数量
    private boolean CLOSE_AUTO_GUNSHOW;//关闭自动显示加油枪选择列表
    private boolean MEMBERDETAILS_HIDDEN;

    private MemCardBean cacheCurrentMember;

    private boolean actCouponFire = false;
    private boolean discountCouponFire = false;

    private boolean actManualSelected = false;//活动是否手动选过
    private boolean couponManualSelected = false;//券是否手动选过

    ArrayList<GunBean> gunTotalList;

    private ArrayList<GunBean> showGunList;

    private GunBean currentGunBean;//当前枪；

    private ArrayList<OilGivenBean> selectGivenList;

    private boolean closeFirstListen, closeSecondListen,
            closeRatioListen = false, closeMinusListen = false;
    private boolean isUnionPayOpen;
    String memberIdSave = "";
    private String memberPassWord = "";
    private String transePlateNumber = "";
    private String orderRemark = "";
    private String currentFlowerNumber = "";
    /**
     * -1 means no index has been recorded yet, while selectFlowerIndex starts at the first entry.
     */
    private int recordFlowerIndex = -1;
    private int selectFlowerIndex = 0;

    private boolean memberIsNFCsearch;//记录是否是刷卡/nfc搜索到的会员

    private LoginBean loginBean;

    private ArrayList<ChooseCouponBean> saveSelectedCouponList = new ArrayList<>(), saveFilterCouponList = new ArrayList<>();
    private ArrayList<ActivityBean> saveSelectedActList = new ArrayList<>(), saveFilterActList = new ArrayList<>(), reverseActList = new ArrayList<>();

    private String receivePayCodes = "";

    private boolean containsBalancePay = false;
    private boolean containsBankPay = false;
    private boolean containsOnlinePay = false;
    private boolean containsFlowerPay = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArguments = loginBean.getSysArguments();
        }
        // Checked before setContentView, so a missing login or missing system arguments closes the
        // page before any view is bound or any observer registered. Nothing below may run without
        // sysArguments.
        if (loginBean == null || sysArguments == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }
        setContentView(R.layout.act_fuelchargeconsume);
        ButterKnife.bind(this);

        // Left null on devices without NFC, so every later use of nfcManager_ has to allow for
        // null.
        if (NewNakeApplication.isSupportNFC()) {
            nfcManager_ = new NfcManager();
            nfcManager_.initAdapter(this);
        }
        // The observer field is built with the instance, so it is non-null here. It is only
        // registered once login data has been checked.
        ObserverManager.getManager().registerObserver(observer);
        toolBarView = initToolbar(toolbar);
        TextView title = toolBarView.findViewById(com.hb.dialog.R.id.title);
        title.setText("油品消费");
        LinearLayout llSet = toolBarView.findViewById(R.id.right_lay_zero);
        ImageView ivSet = toolBarView.findViewById(R.id.right_img_zero);
        llSet.setVisibility(View.VISIBLE);
        ivSet.setImageResource(R.drawable.icon_oil_setting);
        ivSet.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                Intent intent = new Intent(FuelChargeConsumeActivity.this, FuelConsumeSettingActivity.class);
                // The settings result comes back under request code 2009.
                startActivityForResult(intent, 2009);
            }
        });
        LinearLayout llScan = toolBarView.findViewById(R.id.right_lay_two);
        ImageView ivScan = toolBarView.findViewById(R.id.right_img_two);
        llScan.setVisibility(View.VISIBLE);
        ivScan.setImageResource(R.drawable.sao);
        llScan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                // The cast selects the Activity constructor, so the scan result is delivered to
                // this activity's onActivityResult.
                IntentIntegrator grExecut = new IntentIntegrator((Activity) FuelChargeConsumeActivity.this);
                grExecut.setPrompt("");
                grExecut.setCaptureActivity(ZxingActivity.class);
                grExecut.initiateScan(new ArrayList<String>() {
                    {
                        // Devices on Lollipop or older scan plain QR codes only. Newer ones accept
                        // every type in IntentIntegrator.QR_CODE_TYPES.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                            add("QR_CODE");
                        } else {
                            addAll(IntentIntegrator.QR_CODE_TYPES);
                        }
                    }
                });
            }
        });
        // Printing starts hidden and off. It is turned on only when the cached "localprint"
        // parameters exist and ask for local printing.
        switchPrint.setVisibility(View.INVISIBLE);
        switchPrint.setChecked(false);
        LocalPrintParams localPrintParams = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);
        if (localPrintParams != null) {
            if (localPrintParams.isLocalPrint()) {
                switchPrint.setVisibility(View.VISIBLE);
                switchPrint.setChecked(true);
            }
        }

        // Both inputs are capped at 10 characters, and MoneyValueFilter is set to 2 digits. The
        // amount box and the count box use the same limits.
        tvInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new MoneyValueFilter().
                setDigits(2)});
        tvInputCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new MoneyValueFilter().
                setDigits(2)});

        keyInputBuilder = new StringBuilder();

        paymentList = new ArrayList<>();
        gunTotalList = new ArrayList<>();
        showGunList = new ArrayList<>();
        selectGivenList = new ArrayList<>();

        allDiscountList = new ArrayList<>();
        cacheDiscountList = new ArrayList<>();
        discountMenkanList = new ArrayList<>();

        actTotalList = new ArrayList<>();
        selectedActList = new ArrayList<>();
        filterActTotalList = new ArrayList<>();

        couponTotalList = new ArrayList<>();
        filterCouponList = new ArrayList<>();
        selectedCouponList = new ArrayList<>();
        selectedStaffList = new ArrayList<>();

        // The adapter is built over showGunList, which must already exist. That list is created
        // just above.
        gunAdapter = new GunAdapter(this, showGunList, R.layout.item_oilpay);

        setFourFuctionListen();

        // Called last because it resets the page and fills the lists created above.
        receiveSettingsAndClear();
    }

    /**
     * 读取油品消费设置，重置页面并重新获取加油枪列表
     */
    private void receiveSettingsAndClear() {
        showLoading();
        swipeCardFactory = SwipeCardFactory.getInstance();
        //初始化数据
        OIL_COMMON_CONSUME = MMKVCacheUtil.getBooleanMulti("OIL_COMMON_CONSUME", false);
        OIL_SLOWPAY = MMKVCacheUtil.getBooleanMulti("OIL_SLOWPAY", false);
        // Read again on each call, so a change made on the settings page or a member refresh takes
        // effect without recreating the activity.
        OIL_CONSUME_MODE = MMKVCacheUtil.getInt("OIL_CONSUME_MODE");
        CLOSE_AUTO_GUNSHOW = MMKVCacheUtil.getBooleanMulti("CLOSE_AUTO_GUNSHOW", false);
        MEMBERDETAILS_HIDDEN = MMKVCacheUtil.getBooleanMulti("MEMBERDETAILS_HIDDEN", false);
        LogUtils.f("OIL_COMMON_CONSUME：" + OIL_COMMON_CONSUME
                + "   OIL_SLOWPAY：" + OIL_SLOWPAY
                + "  OIL_CONSUME_MODE" + OIL_CONSUME_MODE);
        if (OIL_COMMON_CONSUME) {
            llCommonKey.setVisibility(View.VISIBLE);
            flQuickKey.setVisibility(View.GONE);
            initCommonKeyboard();
        } else {
            llCommonKey.setVisibility(View.GONE);
            flQuickKey.setVisibility(View.VISIBLE);
            initQuickKeyboard(true);
        }

        flInputCount.setVisibility(View.GONE);
        tvInputResult.setVisibility(View.VISIBLE);//默认只有输入金额一种；
        flInput.setStrokeColor(0xFF00C08C);//设置输入框边框颜色，且只有输入一个输入框
        flInputCount.setStrokeColor(0xFFE5E5E5);
        //根据OIL_CONSUME_MODE设置对应的输入框和提示语：0金额  1数量  2金额+数量
        if (OIL_CONSUME_MODE == 2) {
            flInputCount.setVisibility(View.VISIBLE);
            tvInputResult.setVisibility(View.GONE);
            tvInput.setHint("请输入加油金额");
            tvInputCount.setHint("请输入加油数量");
        } else {
            if (OIL_CONSUME_MODE == 1) {
                tvInput.setHint("请输入加油数量");
            } else {
                tvInput.setHint("请输入加油金额");
            }
        }

        setMemberDetailsVisible(true);
        // Runs on every call, so reloading the settings also drops the current input, member and
        // discounts before the gun list is fetched again.
        clearAllData();
        Map<String, String> maps = new HashMap<>();
        maps.put("Page", "1");
        // Only page 1 with up to 1000 rows is requested. Guns beyond the first 1000 never reach
        // gunTotalList.
        maps.put("Rows", "1000");
        maps.put("OilsClass", "");
        NetClient.postJsonAsyn("GeneralInterface/GetOilsGunList", maps, new NetClient.NetCallBack() {
            @Override
            public void onFailed(String message) {
                dismissLoading();
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(String responseData) {
                LogUtils.e("获取枪列表：" + responseData);
                // The loading view is dismissed before parsing, so a malformed reply or a missing
                // "code" or "msg" key still clears it. The error is only printed and the page
                // shows no message.
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if (CommonStrs.SUCCESSCODE.equals(code)) {
                        String data = jsonObject.getString("data");
                        gunTotalList = (ArrayList<GunBean>) JSONUtil.StringToArray(data, GunBean.class);
                        // A null result or an empty list leaves no gun chosen and opens the gun
                        // selection state. It is shown only when member details are not hidden.
                        if (gunTotalList == null || gunTotalList.size() <= 0) {
                            showGunsStatus(MEMBERDETAILS_HIDDEN ? false : true);
                        } else {
                            //如果只有一把，直接选上；
                            if (gunTotalList.size() == 1) {
                                currentGunBean = gunTotalList.get(0);
                                tv_gunname.setText(currentGunBean.getGunName() + "#");
                                tv_oilprice.setText(" | ： " + currentGunBean.getGunSellPrice() + "元");
                            } else {
                                showGunsStatus(MEMBERDETAILS_HIDDEN ? false : true);
                            }
                        }
                    } else {
                        ToastUtil.show(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private ItemObserver observer = intent -> {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Replaces the whole gift selection. A null or empty list leaves it empty, and the
                // four function rows are refreshed either way.
                if (action.equals("observer.oilpayact.given.change")) {
                    List<OilGivenBean> list = (List<OilGivenBean>) intent.getSerializableExtra("givenList");
                    selectGivenList.clear();
                    if (list != null && list.size() > 0) {
                        selectGivenList.addAll(list);
                    }
                    setFourFuctionSelected();
                }

                //会员密码验证通过
                if (action.equals("observer.memberpassword.pass.oilpay")) {
                    // The password dialog is closed before payment continues, so it is never left
                    // open over the pay flow.
                    if (passwordDialog != null && passwordDialog.isShowing()) {
                        passwordDialog.dismiss();
                    }
                    LogUtils.f("密码验证通过继续付款");
                    payNow();
                }

                //银行卡支付失败或取消时重置
                if (action.equals("observer.pay.failorcancle.reset")) {
                    LogUtils.f("银行卡支付失败重置");
                    // Printer notifications are turned back on whether the bank card payment fails
                    // or succeeds.
                    PrinterFactory.getInstance().chgNotifySatus(true);
                    payReset();
                }
                //银行卡支付成功
                if (action.equals("observer.newbrandoil.bankpay.success")) {
                    PrinterFactory.getInstance().chgNotifySatus(true);
                    String bankTradeNo = intent.getStringExtra("bankTradeNo");
                    LogUtils.f("银行卡支付成功：" + bankTradeNo);
                    // Only the bank trade number is passed on. The order is completed by reporting
                    // it to the server.
                    bankPaySuccessToServer(bankTradeNo);
                }

                //会员详情要求刷新
                if (action.equals("observer.memberdetails.to.refreshoilmember")) {
                    // A member refresh is handled as a full reload: settings are re-read, the page
                    // is cleared and guns are fetched again.
                    receiveSettingsAndClear();
                }
            }
        }
    };

}
