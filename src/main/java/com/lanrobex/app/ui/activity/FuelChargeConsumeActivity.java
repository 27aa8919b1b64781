/*
 * Runs a fuel checkout: the operator picks a pump gun, keys in an amount or a quantity, may attach
 * a member, and pays with one or two payment methods. Loading is a chain of network callbacks: the
 * gun list, member and gun filtering, the gun's discount rules, activities and member coupons,
 * then startMatchAndCalculate and an optional NFC quick pay. Every recalculation runs member
 * discount, activities, whole-order discount and coupons in that order, because each stage reads
 * the amount the previous one left in shared fields. payRecord snapshots these choices before
 * paying and payReset restores them on failure or cancel.
 */
package com.lanrobex.app.ui.activity;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.FuelPayActivityBean;
import com.lanrobex.app.net.http.request.FuelPayCouponBean;
import com.lanrobex.app.net.http.request.FuelPayOrderBean;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LatestConsumeBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.lanrobex.app.ui.view.SwitchButton;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 油品消费结算页面
 * Activity - 加油加气消费
 * Fuel checkout screen. It combines member discount, activities, coupons and up to two payment
 * methods into one OilsConsume request, then opens the success screen.
 */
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
    /**
     * Tapping this box opens member search through onViewClicked (request 2002), unless the system
     * arguments forbid typing card numbers, in which case only a toast appears.
     */
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.fl_record)
    FrameLayout flRecord;

    /**
     * The green stroke (0xFF00C08C) marks which box receives keypad digits; dealInputKey and the
     * two input click cases move the stroke between flInput and flInputCount and keep
     * foucusOnCountInput in step with it.
     */
    @BindView(R.id.fl_input)
    BgFrameLayout flInput;
    @BindView(R.id.tv_input)
    TextView tvInput;
    /**
     * This quantity box is only visible in OIL_CONSUME_MODE 2, where amount and quantity each have
     * their own box; in the other modes tvInputResult shows the derived value under the single box
     * instead.
     */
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

    /**
     * Confirmation panel of the payment wait overlay; payWaitShow swaps it with bgfWait when the
     * operator asks to cancel a pending online payment, and its buttons either post the
     * cancellation or return to waiting.
     */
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
    /**
     * While this overlay is visible, onKeyDown swallows the back key, so the screen cannot be
     * closed while a payment is still pending.
     */
    @BindView(R.id.fl_paywait)
    FrameLayout flPaywait;
    //-----------------------------
    private View toolBarView;
    /**
     * singleDialog and gunDialog are created once and reused on later openings, while
     * paymentDialog and passwordDialog are built again every time they are shown.
     */
    private MDialog singleDialog, paymentDialog, passwordDialog, gunDialog;
    /**
     * Views inside the payment dialog. They stay null until getPayDialog first builds that dialog,
     * which is why dealPayInputShow checks them for null before touching them.
     */
    private TextView tvPayDialogAmount;
    private EditText etPayFirst, etPaySecond;
    private LinearLayout llPayInput, ll_paytop_one, ll_paytop_two, ll_paytop_three, ll_paytop_four;
    private TextView tvPayFirst, tvPaySecond, tvPayoneShow, tvPaytwoShow, tv_paytop_one, tv_paytop_two, tv_paytop_three, tv_paytop_four;

    private ImageView iv_paytop_one, iv_paytop_two, iv_paytop_three, iv_paytop_four;

    /**
     * Row holding the quick payment shortcut buttons; initQuickKeyboard hides it when no payment
     * method is allowed for the current member, gun and discount.
     */
    private LinearLayout ll_quick_key;

    /**
     * Null when the application reports no NFC support and again after onDestroy; onNewIntent,
     * NFCResume and NFCPause each check it before use.
     */
    private NfcManager nfcManager_;
    /**
     * Gate for card lookups. While false, NFC reads and card swipes are ignored; dialogs and
     * payRecord clear it, and payReset, dialog closes and clearAllData set it again.
     */
    private boolean nfcSearchON = true;
    private SwipeCardFactory swipeCardFactory;
    // Made before the observer is registered, so the reset it sends on creation does not clear a payment.
    private BankPayUtil bankPayUtil;
    /**
     * Only meaningful in OIL_CONSUME_MODE 2: tells calculateCountORAmount whether the keypad
     * buffer is a quantity (true) or an amount (false).
     */
    private boolean foucusOnCountInput = false;

    //-----------------------------

    OnLinePayUtil payUtil;

    /**
     * Created fresh each time the payment dialog opens and bound to paymentList, so selection
     * state lives in the PaymentConfigBean items rather than in the adapter.
     */
    private PaymentAdapter paymentAdapter;
    private GunAdapter gunAdapter;
    /**
     * Payment methods allowed for the current member, gun and discount rule, refilled from
     * GeneralUtils.dealPayments by initQuickKeyboard and by getPayDialog when it is called with
     * true.
     */
    private ArrayList<PaymentConfigBean> paymentList;

    /**
     * Null for walk-in customers. Many branches test it, and daughter cards (getIsDaughterCard()
     * == 1) get no coupons, a different display and different IDs in requests.
     */
    private MemCardBean currentMember;
    /**
     * The chosen payment methods. payMain is filled first; while union payment is off payAssist
     * stays null. Their pay amounts are what getPayParams sends in Payments.
     */
    private PaymentConfigBean payMain, payAssist;
    private SysArgumentsBean sysArguments;

    /**
     * allDiscountList holds the gun's special discount rules, cacheDiscountList the ones the
     * chosen payment codes allow, and discountMenkanList the subset whose threshold the input
     * amount reaches.
     */
    private List<OilDiscountBean> allDiscountList, cacheDiscountList, discountMenkanList;
    /**
     * actTotalList is the server's activity list, filterActTotalList the activities whose
     * threshold the discounted amount meets, and selectedActList the activities currently applied
     * to the order.
     */
    private ArrayList<ActivityBean> actTotalList, selectedActList, filterActTotalList;
    /**
     * Commission staff returned by the staff screen (request 2007); sent as Staffs and required by
     * doPay when mandatory staff is switched on.
     */
    private ArrayList<StaffAndClassBean> selectedStaffList;

    /**
     * couponTotalList is every oil coupon of the member, filterCouponList those usable right now,
     * and selectedCouponList those applied to this order and sent as Conpons.
     */
    private ArrayList<ChooseCouponBean> couponTotalList, filterCouponList, selectedCouponList;

    /**
     * vipDiscount is the money the member discount takes off; vipDiscountMoney is the running
     * amount after it. calculateActivity replaces vipDiscountMoney with the value its callback
     * returns, and every later stage subtracts from that.
     */
    private double vipDiscount, vipDiscountMoney;
    /**
     * 0 means the whole-order discount was set as a ratio, 1 as a fixed amount; only the dialog
     * and the payment snapshot read it, while calculateSingle derives the saving either way.
     */
    private int singleType = 0;

    /**
     * A ratio of 1 means no whole-order discount; calculateSingle takes the saving as base times
     * (1 − ratio), so 0.9 on 90.00 gives 9.00.
     */
    private double singleRatioValue = 1;//固定比例 值 默认值  1
    private double singleMinusValue = 0;//固定金额 值 默认值  0

    /**
     * Snapshots taken by payRecord before a payment and put back by payReset when that payment
     * fails or is cancelled.
     */
    private double saveSingleRatioValue = 1;
    private double saveSingleMinusValue = 0;

    private int saveSingleType = 0;
    /**
     * Money taken off by the whole-order discount, derived in calculateSingle and subtracted
     * before coupons are applied.
     */
    private double singleAmount = 0;

    /**
     * Amount and quantity are always derived from each other by calculateCountORAmount using the
     * gun's unit price, whichever one was typed.
     */
    private double inputConsumeAmount;//输入的加油金额；
    private double inputConsumeCount;//输入的加油数量；

    /**
     * usingDiscount is the rule applied now, baseDiscount the gun's base rule from the server, and
     * saveDiscount the copy held by payRecord for payReset.
     */
    private OilDiscountBean usingDiscount, baseDiscount, saveDiscount;

    private StringBuilder keyInputBuilder;
    private double couponAmount = 0;
    private double activityAmount = 0;//优惠金额
    /**
     * The base amount seen by the last calculateSingle call. While the base is unchanged the
     * stored singleMinusValue is reused; a different base recomputes the saving from the ratio.
     */
    private double cacheSingleShouldPay;//缓存
    /**
     * Base amount the whole-order dialog was last confirmed with; reopening the dialog with a
     * different base resets it to ratio mode and rebuilds the minus value.
     */
    private double cacheSinglePopShouldPay;//缓存

    private boolean OIL_COMMON_CONSUME;//是否使用普通键盘
    private boolean OIL_SLOWPAY;
    private int OIL_CONSUME_MODE;//加油输入模式：0金额  1数量  2金额+数量
    private boolean CLOSE_AUTO_GUNSHOW;//关闭自动显示加油枪选择列表
    private boolean MEMBERDETAILS_HIDDEN;

    private MemCardBean cacheCurrentMember;

    /**
     * Set when a chosen coupon cannot share activities; actAutoMatch then empties the selected
     * activities instead of matching new ones.
     */
    private boolean actCouponFire = false;
    /**
     * Set when a chosen coupon cannot share the oil discount; calculateDiscount then shows the
     * discount as unused and offers a tap that restores it.
     */
    private boolean discountCouponFire = false;

    /**
     * Manual picks are treated specially by dealReverseAct and dealReverseCoupon when the payment
     * method changes; new input, a new gun or a reset clears both flags.
     */
    private boolean actManualSelected = false;//活动是否手动选过
    private boolean couponManualSelected = false;//券是否手动选过

    /**
     * Every gun from the server. filterGunlist permanently removes guns whose unit price is zero
     * or below, so they never reach the picker.
     */
    ArrayList<GunBean> gunTotalList;

    /**
     * Guns offered in the picker: all of gunTotalList for walk-ins, and only the guns open to the
     * member's level otherwise.
     */
    private ArrayList<GunBean> showGunList;

    private GunBean currentGunBean;//当前枪；

    /**
     * Gift items set by the gift screen through the observer broadcast rather than a result, and
     * sent as GiveawayList.
     */
    private ArrayList<OilGivenBean> selectGivenList;

    /**
     * These flags mute a TextWatcher while code writes into its field: the first pair for the two
     * payment fields, the second pair for the ratio and minus fields of the whole-order dialog.
     * Without them each paired watcher would rewrite the other in a loop.
     */
    private boolean closeFirstListen, closeSecondListen,
            closeRatioListen = false, closeMinusListen = false;
    /**
     * Whether the payment dialog allows two methods; it starts false on every opening and then
     * follows the union switch.
     */
    private boolean isUnionPayOpen;
    /**
     * Card number of the member, filled after a successful payment when the reserved-member
     * setting is on, and when the member details screen is opened.
     */
    String memberIdSave = "";
    private String memberPassWord = "";
    private String transePlateNumber = "";
    /**
     * Free-text order remark from the remark dialog, at most 100 characters without emoji, sent
     * inside the order data.
     */
    private String orderRemark = "";
    /**
     * Instalment count used for payment code 021. recordFlowerIndex holds the choice being made in
     * the picker, -1 meaning none, and selectFlowerIndex the committed one.
     */
    private String currentFlowerNumber = "";
    private int recordFlowerIndex = -1;
    private int selectFlowerIndex = 0;

    /**
     * Set by an NFC read or a card swipe so that setMemberInfo and nfcQuickPay try a quick pay;
     * nfcQuickPay clears it, and so does picking a gun by hand.
     */
    private boolean memberIsNFCsearch;//记录是否是刷卡/nfc搜索到的会员

    private LoginBean loginBean;

    /**
     * Snapshot lists filled by payRecord so that payReset can put activities and coupons back
     * after a failed or cancelled payment.
     */
    private ArrayList<ChooseCouponBean> saveSelectedCouponList = new ArrayList<>(), saveFilterCouponList = new ArrayList<>();
    private ArrayList<ActivityBean> saveSelectedActList = new ArrayList<>(), saveFilterActList = new ArrayList<>(), reverseActList = new ArrayList<>();

    /**
     * Comma-joined codes of the chosen payment methods, for example "002,004". It is only
     * non-empty inside dealReverseCalculate, so the filters that read it apply payment limits only
     * during that call.
     */
    private String receivePayCodes = "";

    /**
     * Set by doPay from getContainsPay; payNow reads them to choose the payment route, and the
     * scan result reads containsFlowerPay to pick the online or instalment code.
     */
    private boolean containsBalancePay = false;
    private boolean containsBankPay = false;
    private boolean containsOnlinePay = false;
    private boolean containsFlowerPay = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without login data or system arguments nothing can be priced, so the screen closes
        // before any layout is inflated or listener registered.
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
        setContentView(R.layout.act_fuelchargeconsume);
        ButterKnife.bind(this);

        if (NewNakeApplication.isSupportNFC()) {
            nfcManager_ = new NfcManager();
            nfcManager_.initAdapter(this);
        }
        bankPayUtil = new BankPayUtil();
        // The observer stays registered until onDestroy and brings in gift changes, password
        // results, bank payment results and member refresh requests.
        ObserverManager.getManager().registerObserver(observer);
        toolBarView = initToolbar(toolbar);
        TextView title = toolBarView.findViewById(com.hb.dialog.R.id.title);
        title.setText("油品消费");
        LinearLayout llSet = toolBarView.findViewById(R.id.right_lay_zero);
        ImageView ivSet = toolBarView.findViewById(R.id.right_img_zero);
        llSet.setVisibility(View.VISIBLE);
        ivSet.setImageResource(R.drawable.icon_oil_setting);
        // Settings open with request 2009; a RESULT_OK return reloads every setting and clears the
        // page through receiveSettingsAndClear.
        ivSet.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                Intent intent = new Intent(FuelChargeConsumeActivity.this, FuelConsumeSettingActivity.class);
                startActivityForResult(intent, 2009);
            }
        });
        LinearLayout llScan = toolBarView.findViewById(R.id.right_lay_two);
        ImageView ivScan = toolBarView.findViewById(R.id.right_img_two);
        llScan.setVisibility(View.VISIBLE);
        ivScan.setImageResource(R.drawable.sao);
        llScan.setOnClickListener(new FuelScanClickListener(this));
        // The print switch is hidden and off unless local printing is saved as enabled;
        // paySuccessOut prints a receipt only when the switch is checked.
        switchPrint.setVisibility(View.INVISIBLE);
        switchPrint.setChecked(false);
        LocalPrintParams localPrintParams = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);
        if (localPrintParams != null) {
            if (localPrintParams.isLocalPrint()) {
                switchPrint.setVisibility(View.VISIBLE);
                switchPrint.setChecked(true);
            }
        }

        // InputFilters also apply to setText on a TextView, so programmatic text in both boxes is
        // cut to 10 characters with at most 2 decimals.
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

        // The gun adapter is bound to showGunList, so filterGunlist only has to refill that list
        // and notify the adapter.
        gunAdapter = new GunAdapter(this, showGunList, R.layout.item_oilpay);

        // setFourFuctionListen reads sysArguments and loginBean, which the early return above
        // guarantees are set.
        setFourFuctionListen();

        receiveSettingsAndClear();
    }

    /**
     * 读取油品消费设置，重置页面并重新获取加油枪列表
     */
    private void receiveSettingsAndClear() {
        // The loading indicator is hidden by calculateCoupon at the end of the pricing chain that
        // this reset starts.
        showLoading();
        swipeCardFactory = SwipeCardFactory.getInstance();
        //初始化数据
        OIL_COMMON_CONSUME = MMKVCacheUtil.getBooleanMulti("OIL_COMMON_CONSUME", false);
        // With OIL_SLOWPAY on, NFC and swipe lookups never start a quick pay; they only fill in
        // the member.
        OIL_SLOWPAY = MMKVCacheUtil.getBooleanMulti("OIL_SLOWPAY", false);
        // Input mode: 0 is amount, 1 is quantity, 2 is both boxes; the branches below set hints
        // and visibility accordingly.
        OIL_CONSUME_MODE = MMKVCacheUtil.getInt("OIL_CONSUME_MODE");
        CLOSE_AUTO_GUNSHOW = MMKVCacheUtil.getBooleanMulti("CLOSE_AUTO_GUNSHOW", false);
        MEMBERDETAILS_HIDDEN = MMKVCacheUtil.getBooleanMulti("MEMBERDETAILS_HIDDEN", false);
        LogUtils.f("OIL_COMMON_CONSUME：" + OIL_COMMON_CONSUME
                + "   OIL_SLOWPAY：" + OIL_SLOWPAY
                + "  OIL_CONSUME_MODE" + OIL_CONSUME_MODE);
        // The common keyboard has fixed 100/200/300/500 keys and a confirm button. The quick
        // keyboard adds payment shortcuts; initQuickKeyboard(true) looks up the shortcut views
        // once, which later calls with false rely on.
        if (OIL_COMMON_CONSUME) {
            llCommonKey.setVisibility(View.VISIBLE);
            flQuickKey.setVisibility(View.GONE);
            initCommonKeyboard();
        } else {
            llCommonKey.setVisibility(View.GONE);
            flQuickKey.setVisibility(View.VISIBLE);
            initQuickKeyboard(true);
        }

        // Starts in the single-box layout and only switches to two boxes for mode 2, so a settings
        // change from mode 2 back to 0 or 1 is undone here.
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

        // true applies the saved MEMBERDETAILS_HIDDEN setting instead of toggling the panel.
        setMemberDetailsVisible(true);
        // clearAllData ends in setMemberInfo(null), so member, guns and every discount list are
        // empty before the gun list request goes out.
        clearAllData();
        // Asks for up to 1000 guns in one page with no oil class filter; FuelGunListCallback
        // receives the reply.
        Map<String, String> maps = new HashMap<>();
        maps.put("Page", "1");
        maps.put("Rows", "1000");
        maps.put("OilsClass", "");
        NetClient.postJsonAsyn("GeneralInterface/GetOilsGunList", maps, new FuelGunListCallback(this));
    }

    /**
     * Actions are tested one after another without else, so each intent is compared with all five
     * action names.
     */
    private ItemObserver observer = intent -> {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // The gift screen is opened with startActivity, so its list comes back here as a
                // broadcast rather than through onActivityResult.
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
                    // The password was verified elsewhere; payment continues straight to payNow
                    // because doPay's checks already passed before the password was asked for.
                    if (passwordDialog != null && passwordDialog.isShowing()) {
                        passwordDialog.dismiss();
                    }
                    LogUtils.f("密码验证通过继续付款");
                    payNow();
                }

                //银行卡支付失败或取消时重置
                if (action.equals("observer.pay.failorcancle.reset")) {
                    // A failed or cancelled bank payment turns printer notifications back on and
                    // restores the pre-payment snapshot.
                    LogUtils.f("银行卡支付失败重置");
                    PrinterFactory.getInstance().chgNotifySatus(true);
                    payReset();
                }
                //银行卡支付成功
                if (action.equals("observer.newbrandoil.bankpay.success")) {
                    // The bank trade number is written into whichever payment is the bank card
                    // before the order is posted to the server.
                    PrinterFactory.getInstance().chgNotifySatus(true);
                    String bankTradeNo = intent.getStringExtra("bankTradeNo");
                    LogUtils.f("银行卡支付成功：" + bankTradeNo);
                    bankPaySuccessToServer(bankTradeNo);
                }

                //会员详情要求刷新
                if (action.equals("observer.memberdetails.to.refreshoilmember")) {
                    // A refresh request from member details resets the whole page, including
                    // settings and the gun list.
                    receiveSettingsAndClear();
                }
            }
        }
    };


    /**
     * 设置会员信息，NFC快捷支付时校验两次刷卡是否为同一会员
     *
     * @param member      选中的会员，可为空
     * @param plateNumber 车牌号
     */
    final void setMemberInfo(final MemCardBean member, final String plateNumber) {
        // Also called with null to clear the member, which happens on every reset through
        // clearAllData and when the delete icon is tapped.
        transePlateNumber = plateNumber;
        currentMember = member;
        // Points-as-money is the point offset percent times the member's points to 2 places: a
        // percent of 0.01 and 500 points give 5.00, later used as the ceiling for points payment
        // (003).
        if (currentMember != null) {
            //计算积分抵扣钱的金额
            currentMember.setPointTranseMoney(CommonUtils.doubleMultiDown
                    (sysArguments.getPointOffsetCashPrecent(), currentMember.getPoint(), 2));
        }

        // Walk-ins and daughter cards cannot use coupons, so the coupon row and all three coupon
        // lists are cleared here.
        if (currentMember == null || currentMember.getIsDaughterCard() == 1) {
            llCoupon.setVisibility(View.GONE);
            couponTotalList.clear();
            filterCouponList.clear();
            selectedCouponList.clear();
        }

        //NFC快捷支付：第二次刷卡需与第一次为同一会员
        if (memberIsNFCsearch && !OIL_SLOWPAY) {
            // When a card lookup finds a member while a gun and amount are set and a member is
            // already shown, the two must match: daughter cards compare daughter card IDs, others
            // compare card IDs and must not follow a daughter card. A match starts nfcQuickPay, a
            // mismatch keeps the old member, and either way the page is not redrawn.
            if (currentMember != null && cacheCurrentMember != null && currentGunBean != null && inputConsumeAmount > 0) {
                boolean bgs;
                if (currentMember.getIsDaughterCard() == 1) {
                    bgs = cacheCurrentMember.getDauCardID().equals(currentMember.getDauCardID());
                } else {
                    bgs = cacheCurrentMember.getIsDaughterCard() != 1 && cacheCurrentMember.getCardID().equals(currentMember.getCardID());
                }
                if (bgs) {
                    LogUtils.f("第二次刷卡后启动NFC快捷支付");
                    nfcQuickPay();
                } else {
                    memberIsNFCsearch = false;
                    currentMember = cacheCurrentMember;
                    ToastUtil.show("两次刷卡会员信息不一致");
                }
                return;
            }
        }
        // Reached on every other path, so cacheCurrentMember mirrors the member shown. With no
        // member shown before, a swipe falls through to here and the loading chain below ends in
        // nfcQuickPay.
        cacheCurrentMember = currentMember;

        editRounlay.setVisibility(View.GONE);
        findViewById(R.id.swipe_item).setVisibility(View.GONE);
        if (currentMember == null) {
            editRounlay.setVisibility(View.VISIBLE);
            ((SwipeLinearLayout) findViewById(R.id.swipe_item)).scrollAuto(1);
            flRecord.setVisibility(View.GONE);
            flRecord.setOnClickListener(null);
        } else {
            LogUtils.f("currentMember：" + GeneralUtils.getGsonUtil().toJson(currentMember));
            findViewById(R.id.swipe_item).setVisibility(View.VISIBLE);
            String levelName = currentMember.getLevelName();
            if (!TextUtils.isEmpty(levelName)) {
                // Level names and member names longer than 6 characters are cut to their first 6
                // characters followed by dots.
                if (levelName.length() > 6) {
                    ((TextView) findViewById(R.id.tv_level)).setText("(" + levelName.substring(0, 6) + "..)");
                } else {
                    ((TextView) findViewById(R.id.tv_level)).setText("(" + levelName + ")");
                }
            }

            // Daughter cards show main-card balance, plate number, single-payment limit and
            // remaining quota, where 0 in SingleQuota or IsLimitQuota means no limit; other cards
            // show balance and the three oil account balances.
            if (currentMember.getIsDaughterCard() == 1) {
                ((BgFrameLayout) findViewById(R.id.bgf_cardtype)).setSolidColor(0xff0099cc);
                ((TextView) findViewById(R.id.tv_card_type)).setText("子卡");
                String dauCardName = currentMember.getDauCardName();
                if (!TextUtils.isEmpty(dauCardName)) {
                    if (dauCardName.length() > 6) {
                        ((TextView) findViewById(R.id.tv_mem_name)).setText(dauCardName.substring(0, 6) + "..");
                    } else {
                        ((TextView) findViewById(R.id.tv_mem_name)).setText(dauCardName);
                    }
                }
                ((TextView) findViewById(R.id.tv_card_number)).setText(currentMember.getDauCardID());
                ((TextView) findViewById(R.id.tv_first_name)).setText("主卡余额");
                ((TextView) findViewById(R.id.tv_first)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getMoney(), true));

                ((TextView) findViewById(R.id.tv_second_name)).setText("车牌号");
                ((TextView) findViewById(R.id.tv_second)).setText(currentMember.getPlateNumber());

                ((TextView) findViewById(R.id.tv_third_name)).setText("单笔限额");
                // A single-payment limit of 0 is shown as unlimited; doPay also skips the check in
                // that case.
                if (currentMember.getSingleQuota() == 0) {
                    ((TextView) findViewById(R.id.tv_third)).setText("不限额");
                } else {
                    ((TextView) findViewById(R.id.tv_third)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getSingleQuota(), true));
                }

                ((TextView) findViewById(R.id.tv_fourth_name)).setText("剩余额度");
                if (currentMember.getIsLimitQuota() == 0) {
                    ((TextView) findViewById(R.id.tv_fourth)).setText("不限额");
                } else {
                    ((TextView) findViewById(R.id.tv_fourth)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getSurplusQuota(), true));
                }

            } else {
                ((BgFrameLayout) findViewById(R.id.bgf_cardtype)).setSolidColor(0xff00c08c);
                ((TextView) findViewById(R.id.tv_card_type)).setText("卡号");
                String cardName = currentMember.getCardName();
                if (!TextUtils.isEmpty(cardName)) {
                    if (cardName.length() > 6) {
                        ((TextView) findViewById(R.id.tv_mem_name)).setText(cardName.substring(0, 6) + "..");
                    } else {
                        ((TextView) findViewById(R.id.tv_mem_name)).setText(cardName);
                    }
                }
                ((TextView) findViewById(R.id.tv_card_number)).setText(currentMember.getCardID());
                ((TextView) findViewById(R.id.tv_first_name)).setText("余额");
                ((TextView) findViewById(R.id.tv_first)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getMoney(), true));

                ((TextView) findViewById(R.id.tv_second_name)).setText("汽油余额");
                ((TextView) findViewById(R.id.tv_second)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getPetrolMoney(), true));
                ((TextView) findViewById(R.id.tv_third_name)).setText("柴油余额");
                ((TextView) findViewById(R.id.tv_third)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getDieselOilMoney(), true));
                ((TextView) findViewById(R.id.tv_fourth_name)).setText("天然气余额");
                ((TextView) findViewById(R.id.tv_fourth)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getNaturalGasMoney(), true));
            }
            // Only members have a consumption history, so the record request is sent for members
            // only.
            getLateastRecord();
        }

        // Guns are filtered again for the member's level, then discounts are reloaded for the
        // current gun; when no gun is current findDiscountTotalList requests nothing.
        filterGunlist();
        findDiscountTotalList();
    }

    /**
     * 获取近期消费情况
     */
    private void getLateastRecord() {
        //IsDaughterCard：0会员，1子卡
        flRecord.setVisibility(View.GONE);
        // The record row stays hidden until a reply arrives; a failure or empty reply leaves it
        // hidden and not clickable.
        flRecord.setOnClickListener(null);
        Map<String, String> map = new HashMap<>();
        // Daughter cards are looked up by daughter ID with IsDaughterCard 1, other cards by member
        // ID with 0; the record screen opened on tap uses the same ID.
        if (currentMember.getIsDaughterCard() == 1) {
            map.put("MemID", currentMember.getDaughterID());
            map.put("IsDaughterCard", "1");
        } else {
            map.put("MemID", currentMember.getId());
            map.put("IsDaughterCard", "0");
        }
        NetClient.postJsonAsyn("GeneralInterface/FindOilsConsumeOrderInfoByMember", map, new NetClient.ResultCallback<BaseResult<LatestConsumeBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<LatestConsumeBean, String, String> response) {
                if (response != null && response.getData() != null) {
                    LatestConsumeBean latestConsumeBean = response.getData();
                    flRecord.setVisibility(View.VISIBLE);
                    flRecord.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (currentMember != null) {
                                Intent intent = new Intent(FuelChargeConsumeActivity.this, OilPayRecordActivity.class);
                                if (currentMember.getIsDaughterCard() == 1) {
                                    intent.putExtra("MemID", currentMember.getDaughterID());
                                    intent.putExtra("isDaughter", true);
                                } else {
                                    intent.putExtra("MemID", currentMember.getId());
                                    intent.putExtra("isDaughter", false);
                                }
                                startActivity(intent);
                            }
                        }
                    });
                    // The text joins goods name, quantity with trailing zeros removed, unit and
                    // paid money.
                    String record = "近期消费：" + latestConsumeBean.getGoodsName()
                            + CommonUtils.deletePoopZero(latestConsumeBean.getTotalNum()) + latestConsumeBean.getUnit() + "，"
                            + CommonUtils.deletePoopZero(latestConsumeBean.getDiscountMoney()) + "元";
                    tvRecord.setText(record);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });

    }

    /**
     * 筛选油枪列表，单价小于等于0的去掉；选择了会员，只显示
     * 会员等级可用的油枪，未选择会员，则显示所有的
     */
    private void filterGunlist() {
        showGunList.clear();
        int size = gunTotalList.size();
        // Removing inside an index loop: size and i step back together, so the gun shifted into
        // slot i is checked next. Every gun's selected mark is cleared on the way.
        for (int i = 0; i < size; i++) {
            GunBean gb = gunTotalList.get(i);
            gb.setSelected(false);
            if (gb.getUnitPrice() <= 0) {
                gunTotalList.remove(gb);
                size--;
                i--;
            }
        }
        // Walk-ins see every priced gun; members only see guns their level may use.
        if (currentMember == null) {
            showGunList.addAll(gunTotalList);
        } else {
            String memlevelID = currentMember.getLevelID();
            boolean isHasLevelID;
            // A gun's LevelID is a comma list; an empty value admits every level, otherwise the
            // member's level must appear. Example: "3,5" admits level 5 but not level 4.
            for (GunBean g : gunTotalList) {
                //油枪未限定等级时所有会员可用
                isHasLevelID = true;
                String gbLevelID = g.getLevelID();
                if (!TextUtils.isEmpty(gbLevelID)) {
                    String[] allLevelID = gbLevelID.split(",");
                    if (allLevelID.length > 0) {
                        isHasLevelID = false;
                        for (String levelID : allLevelID) {
                            if (levelID.equals(memlevelID)) {
                                isHasLevelID = true;
                                break;
                            }
                        }
                    }
                }
                if (!isHasLevelID) {
                    continue;
                }
                if (!showGunList.contains(g)) {
                    showGunList.add(g);
                }
            }
        }

        // The current gun is kept and marked selected only if it is still offered; otherwise it is
        // dropped, which reopens the picker below for members.
        if (showGunList.size() > 0) {
            if (currentGunBean != null) {
                boolean hasCurrentGunBean = false;
                for (GunBean e : showGunList) {
                    if (currentGunBean.getId().equals(e.getId())) {
                        hasCurrentGunBean = true;
                        e.setSelected(true);
                        break;
                    }
                }
                if (!hasCurrentGunBean) {
                    currentGunBean = null;
                }
            }
            gunAdapter.notifyDataSetChanged();
            showGunInfo();
        } else {
            gunAdapter.notifyDataSetChanged();
            LogUtils.e("当前无可用油枪");
        }

        // getGunsDialog(false) does nothing when CLOSE_AUTO_GUNSHOW is set.
        if (currentMember != null && currentGunBean == null) {
            //会员未选枪时弹出选枪
            getGunsDialog(false);
        }
    }

    /**
     * 筛选优惠
     *
     * @param isPayDiscountFire 是否先按支付方式重新筛选优惠
     */
    private void filterOilDiscount(boolean isPayDiscountFire) {
        // With true, isPayDiscountFire first rebuilds cacheDiscountList for the current payment
        // codes; its return value is not used here.
        if (isPayDiscountFire) {
            isPayDiscountFire();
        }
        //筛选最优的优惠
        usingDiscount = filterDiscountMK();
        // When no special rule reaches its threshold, the gun's base discount is used.
        if (usingDiscount == null) {
            usingDiscount = baseDiscount;
        }
        //load支付方式
        if (usingDiscount != null) {
            // A special rule takes its allowed payment methods from the base discount, which
            // GeneralUtils.dealPayments later reads.
            usingDiscount.setUsablePaymentWay(baseDiscount.getUsablePaymentWay());
            usingDiscount.setUsablePaymentCodeStr(baseDiscount.getUsablePaymentCodeStr());
        }
    }

    /**
     * 获取优惠列表中的门槛优惠信息
     */
    private OilDiscountBean filterDiscountMK() {
        // Works on a copy, so cacheDiscountList keeps every rule the chosen payments allow.
        discountMenkanList.clear();
        discountMenkanList.addAll(cacheDiscountList);
        int distageSize = discountMenkanList.size();
        if (distageSize > 0) {
            // Drops rules whose threshold is above the input amount, stepping i and the size back
            // after each removal.
            for (int i = 0; i < distageSize; i++) {
                OilDiscountBean disBean = discountMenkanList.get(i);
                if (inputConsumeAmount < disBean.getConsumThreshold()) {
                    discountMenkanList.remove(disBean);
                    i--;
                    distageSize--;
                }
            }
        }
        int mksize = discountMenkanList.size();
        double mkMax = 0;
        OilDiscountBean basemk = null;
        if (mksize > 0) {
            // Picks the highest threshold reached, and >= lets a later rule win a tie. Example:
            // thresholds 0, 100 and 200 with 150.00 entered choose the 100 rule. Returns null when
            // none qualify.
            for (OilDiscountBean cpm : discountMenkanList) {
                if (cpm.getConsumThreshold() >= mkMax) {
                    mkMax = cpm.getConsumThreshold();
                    basemk = cpm;
                }
            }
        }
        return basemk;
    }


    /**
     * 判断支付和优惠，是否需要重新筛选
     *
     * @return 是否优惠需要重新获取最优
     */
    private boolean isPayDiscountFire() {
        // Rebuilds cacheDiscountList for the chosen payment codes, then reports whether the best
        // rule now differs in substance from usingDiscount.
        cacheDiscountList.clear();


        int disSize = allDiscountList.size();
        if (disSize > 0) {
            if (TextUtils.isEmpty(receivePayCodes)) {
                cacheDiscountList.addAll(allDiscountList);
            } else {
                // A rule limited to payments (PaymentWay 1) stays only if its code list contains
                // every chosen code, with 006, 007 and 008 checked as 009. Example: chosen
                // "002,007" needs both "002" and "009" in PaymentCodeStr. Rules without a payment
                // limit always stay.
                String[] payCodes = receivePayCodes.split(",");
                boolean has;
                for (OilDiscountBean dis : allDiscountList) {
                    if (dis.getPaymentWay() == 1) {
                        has = true;
                        for (String allPay : payCodes) {
                            //006、007、008按009匹配
                            if (allPay.equals("006") || allPay.equals("007")
                                    || allPay.equals("008")) {
                                if (!dis.getPaymentCodeStr().contains("009")) {
                                    has = false;
                                }
                            } else {
                                if (!dis.getPaymentCodeStr().contains(allPay)) {
                                    has = false;
                                }
                            }
                        }
                        if (has) {
                            cacheDiscountList.add(dis);
                        }
                    } else {
                        cacheDiscountList.add(dis);
                    }
                }
            }
        }
        // fire ends true only when the new best rule differs from the one in use; matching IDs, or
        // equal ConsumType and ConsumMoney, count as no change. With no rule qualifying, it fires
        // only if usingDiscount differs from the base discount in type or money.
        boolean fire = true;
        //原使用优惠是否与现选优惠一致
        OilDiscountBean nowBestDiscount = filterDiscountMK();
        if (nowBestDiscount != null) {
            if (usingDiscount == null) {
                LogUtils.i("不用重新匹");
                fire = false;
            } else if (usingDiscount == baseDiscount) {
                if (usingDiscount.getConsumType() == nowBestDiscount.getConsumType()
                        && usingDiscount.getConsumMoney() == nowBestDiscount.getConsumMoney()) {
                    fire = false;
                }
            } else {
                //原有使用各种优惠
                if (usingDiscount.getSpecialDiscountID().equals(nowBestDiscount.getSpecialDiscountID())) {
                    fire = false;
                } else if (usingDiscount.getConsumType() == nowBestDiscount.getConsumType()
                        && usingDiscount.getConsumMoney() == nowBestDiscount.getConsumMoney()) {
                    fire = false;
                }
            }
        } else {
            if (usingDiscount == null) {
                LogUtils.i("优惠券导致，不用重新匹");
                fire = false;
            } else if (usingDiscount == baseDiscount) {
                fire = false;
            } else if (usingDiscount.getConsumType() == baseDiscount.getConsumType() &&
                    usingDiscount.getConsumMoney() == baseDiscount.getConsumMoney()) {
                fire = false;
            }
        }
        // While a coupon has pushed the oil discount aside, a payment change never reselects a
        // rule.
        if (discountCouponFire) {
            fire = false;
        }
        LogUtils.f("payAndDiscountFire：" + fire);
        return fire;
    }

    /**
     * 查询当前油枪的优惠信息，之后查询活动
     */
    private void findDiscountTotalList() {
        //初始化
        actManualSelected = false;
        // A new gun or member starts fresh: manual picks and coupon conflicts are forgotten and
        // the discount and activity rows hidden until pricing shows them again.
        couponManualSelected = false;
        actCouponFire = false;
        discountCouponFire = false;
        llDiscount.setVisibility(View.GONE);
        llAct.setVisibility(View.GONE);

        usingDiscount = null;
        baseDiscount = null;
        allDiscountList.clear();

        // Without a gun nothing is requested, so the chain stops here and the coupon row and
        // totals are not refreshed.
        if (currentGunBean != null) {
            showLoading();
            Map<String, String> map = new HashMap<>();
            // Walk-ins send empty level and member IDs, so the server returns the rule for
            // non-members.
            map.put("LevelID", currentMember == null ? "" : currentMember.getLevelID());
            map.put("MemID", currentMember == null ? "" : currentMember.getId());
            map.put("OilGoodID", currentGunBean.getOilGoodID());
            NetClient.postJsonAsyn("GeneralInterface/FindConsumeOilsDiscountInfo", map, new NetClient.ResultCallback<BaseResult<OilDiscountBean, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<OilDiscountBean, String, String> response) {
                    if (response != null && response.getData() != null) {
                        baseDiscount = response.getData();
                    }
                    if (baseDiscount != null && baseDiscount.getSpecialDiscountList() != null && baseDiscount.getSpecialDiscountList().size() > 0) {
                        allDiscountList.addAll(baseDiscount.getSpecialDiscountList());
                    }
                    // The rule for the current input is picked before activities are requested,
                    // because findActivityTotalList and findCouponTotalList read its
                    // IsEnjoyActivity and IsEnjoyCoupon.
                    filterOilDiscount(true);
                    findActivityTotalList();
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    // On failure no rule is set, but the chain continues so activities and coupons
                    // still load and pricing still runs.
                    LogUtils.e("FindConsumeOilsDiscountInfo onFailure：" + error);
                    findActivityTotalList();
                }
            });
        }
    }//单笔立减的金额


    private void findActivityTotalList() {
        actTotalList.clear();

        // When the chosen rule forbids activities (IsEnjoyActivity not 1) no request is sent and
        // actTotalList stays empty; with no rule loaded, activities are still requested.
        if (usingDiscount != null && usingDiscount.getIsEnjoyActivity() != 1) {
            findCouponTotalList();
        } else {

            Map<String, String> params = new HashMap<>();
            if (currentMember != null) {
                params.put("MemID", currentMember.getId());
                params.put("IsDaughterCard", String.valueOf(currentMember.getIsDaughterCard()));
            }

            // Activities are requested with ActType 5 and the gun's oil goods ID; members also
            // send their ID and card type.
            params.put("ActType", "5");

            params.put("OilID", currentGunBean.getOilGoodID());

            NetClient.postJsonAsyn("GeneralInterface/BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
                @Override
                public void onSuccess(int stateCode, BaseResult<List<ActivityBean>, String, String> response) {
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        actTotalList.clear();
                        actTotalList.addAll(response.getData());
                    }

                    // Success and failure both continue to coupons, so the chain reaches
                    // startMatchAndCalculate in every case.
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
        couponTotalList.clear();

        // No coupon request for walk-ins, daughter cards, members excluded from member discounts,
        // or a rule that forbids coupons; pricing still runs and a pending quick pay is tried.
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
                        // The list is only filled when data comes back. An empty or failed
                        // response leaves couponTotalList empty from the clear above.
                        couponTotalList.clear();
                        couponTotalList.addAll(response.getData());
                    }
                    LogUtils.f("findCouponTotalList onSuccess");
                    // Quick pay runs last so that it pays the total priced with the loaded
                    // discount, activities and coupons.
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

        // Redraws totals and the payment shortcuts, because the methods allowed depend on the
        // discount rule just chosen.
        initQuickKeyboard(false);
    }


    //处理输入
    private void dealInputKey(boolean isDelete, boolean isClean, String key) {
        // Preset keys (isClean) move focus back to the amount box and replace whatever was typed
        // with the preset value.
        if (isClean) {
            foucusOnCountInput = false;
            flInput.setStrokeColor(0xFF00C08C);
            flInputCount.setStrokeColor(0xFFE5E5E5);
            CommonUtils.resetStringBuilder(keyInputBuilder);
        }


        String oldValue = keyInputBuilder.toString();
        // Delete on an empty buffer returns before any recalculation.
        if (isDelete) {
            //删除按钮
            if (TextUtils.isEmpty(oldValue)) {
                return;
            }
            keyInputBuilder.deleteCharAt(oldValue.length() - 1);
        } else {
            //加法
            if (!isClean && CommonUtils.getDoubleValue(oldValue) >= 10000001.0) {
                // Typing stops once the value reaches 10000001; calculateCountORAmount caps
                // anything between 1E7 and that.
                return;
            }

            // A leading dot is refused, so the buffer never starts with ".".
            if (TextUtils.isEmpty(oldValue)) {
                if (key.equals(".")) {
                    return;
                }
            }

            // A lone 0 is replaced by a digit but kept before a dot: "0" then "5" gives "5", while
            // "0" then "." gives "0.".
            if (oldValue.equals("0")) {
                if (!key.equals(".")) {
                    keyInputBuilder.deleteCharAt(0);
                }
                keyInputBuilder.append(key);
            } else if (isClean) {
                CommonUtils.resetStringBuilder(keyInputBuilder);
                keyInputBuilder.append(key);
            } else {
                // At most one dot and two decimals: "12.34" refuses further digits, while "12."
                // and "12.3" still accept them.
                if (oldValue.contains(".")) {
                    if (key.equals(".")) {
                        return;
                    }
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
        // Any input change drops manual activity and coupon picks and coupon conflicts, since they
        // were chosen for the old amount. Pricing then reruns in order: amount and quantity,
        // discount rule, member discount, activities, whole-order discount, coupons.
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

        // With no amount, the selected coupons are cleared and totals redrawn without
        // auto-picking.
        if (inputConsumeAmount > 0) {
            //共用优惠券
            calculateCoupon(false, true);
        } else {
            selectedCouponList.clear();
            calculateCoupon(false, false);
        }


    }

    //计算加油数量和加油金额
    private void calculateCountORAmount() {
        // Without a gun there is no price, so digits are only echoed into the focused box and the
        // stored amount and quantity keep their old values.
        if (currentGunBean == null) {
            if (OIL_CONSUME_MODE == 2 && foucusOnCountInput) {
                tvInputCount.setText(keyInputBuilder.toString());
            } else {
                tvInput.setText(keyInputBuilder.toString());
            }

        } else {
            boolean countInput;

            // In mode 2 the focused box decides; otherwise mode 1 means the buffer is a quantity
            // and mode 0 an amount.
            if (OIL_CONSUME_MODE == 2) {
                countInput = foucusOnCountInput;
            } else {
                countInput = OIL_CONSUME_MODE == 1;
            }


            // Both values are reset before deriving, so a failed parse leaves them at 0 rather
            // than stale.
            inputConsumeAmount = 0;
            inputConsumeCount = 0;

            double price = currentGunBean.getUnitPrice();

            if (countInput) {

                //加油数量
                double countValue = CommonUtils.getDoubleValue(keyInputBuilder.toString());

                // A quantity above 1E7 is capped and the buffer rewritten; then the amount is
                // derived as quantity times price, 20 at 7.30 giving 146.00. An amount above 1E7
                // is pulled back by converting 1E7 money into a quantity.
                if (countValue > 1E7) {
                    ToastUtil.show("单笔加油数量不能超过1000万");
                    CommonUtils.resetStringBuilder(keyInputBuilder);
                    keyInputBuilder.append("10000000");

                    countValue = 1E7;
                }

                double amountValue = CommonUtils.doubleMulti(countValue, price, 2);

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
                // Amount path: capped at 1E7, then the quantity is derived by calculateOilCount;
                // if that quantity exceeds 1E7, which needs a price below 1, the amount is lowered
                // to 1E7 times the price.
                double inputAmount = CommonUtils.getDoubleValue(keyInputBuilder.toString());

                if (inputAmount > 1E7) {
                    ToastUtil.show("单笔加油金额不能超过1000万");

                    CommonUtils.resetStringBuilder(keyInputBuilder);
                    keyInputBuilder.append("10000000");

                    inputAmount = 1E7;
                }

                double countValue = calculateOilCount(inputAmount, price);

                if (countValue > 1E7) {
                    ToastUtil.show("单笔加油数量不能超过1000万");

                    inputAmount = CommonUtils.doubleMulti(1E7, price, 2);
                    CommonUtils.resetStringBuilder(keyInputBuilder);
                    keyInputBuilder.append(String.valueOf(inputAmount));

                    countValue = calculateOilCount(inputAmount, price);
                }

                // The stored amount is re-read from the buffer so it matches exactly what the box
                // shows.
                inputConsumeAmount = CommonUtils.getDoubleValue(keyInputBuilder.toString());
                inputConsumeCount = countValue;


            }

            LogUtils.f("inputConsumeAmount：" + inputConsumeAmount + "   inputConsumeCount：" + inputConsumeCount);

            // At or above either cap the buffer is tidied with deletePoopZero before display; the
            // box not being typed into shows the derived value formatted.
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
        // OilsNumComputeWay 1 rounds half-up to 2 places, 2 rounds a remainder up, anything else
        // truncates. Example 100.00 at 7.30 (13.6986…): way 1 gives 13.70, way 2 gives 13.70
        // because the 3-place value 13.698 exceeds 13.69, and the rest give 13.69.
        int numComputeWay = sysArguments.getOilsNumComputeWay();
        if (numComputeWay == 1) {
            //四舍五入
            result = CommonUtils.doubleDivide(amount, price, 2);
        } else if (numComputeWay == 2) {
            //只入不舍
            result = CommonUtils.doubleDivideSub(amount, price, 2);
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
        boolean paymentAndActFire = false;
        // Works on reverseActList so the displayed lists stay untouched: payment-limited and
        // under-threshold activities are removed from a copy of actTotalList.
        reverseActList.clear();
        reverseActList.addAll(actTotalList);
        filterActPayments(reverseActList);

        filterActMk(reverseActList);
        // Fires when something is usable but nothing is selected, when a selected activity is no
        // longer usable, or when nothing is usable but something is still selected.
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

        // A coupon that forbids activities keeps them off whatever the payment, so this never
        // fires then.
        if (actCouponFire) {
            paymentAndActFire = false;
        }

        LogUtils.f("paymentAndActFire：" + paymentAndActFire);

        return paymentAndActFire;
    }

    //过滤需要付款方式的活动
    private void filterActPayments(List<ActivityBean> actList) {
        if (actList != null && actList.size() > 0) {
            // Without payment codes nothing is removed, which is the case outside
            // dealReverseCalculate.
            if (!TextUtils.isEmpty(receivePayCodes)) {
                String[] s = receivePayCodes.split(",");
                int size = actList.size();
                ActivityBean bean;
                for (int i = 0; i < size; i++) {
                    bean = actList.get(i);
                    // Same rule as for discounts: an activity limited to payments must list every
                    // chosen code, with 006, 007 and 008 matched as 009.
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
                            actList.remove(bean);

                            size--;

                            i--;
                        }

                    }
                }
            }
        }
    }

    /**
     * Removes in place every activity whose LimitUsedAmount is above the current discounted amount
     * vipDiscountMoney; with 93.50 left, an activity needing 100.00 is removed.
     */
    private void filterActMk(List<ActivityBean> actList) {
        if (actList != null && actList.size() > 0) {
            int size = actList.size();
            ActivityBean bean;
            for (int i = 0; i < size; i++) {
                bean = actList.get(i);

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
        // Three states: no usable activity shows a fixed text and hides the arrow; usable but none
        // chosen asks for a choice; chosen shows comma-joined names and the saving when above 0.
        // onViewClicked matches the fixed text to keep the picker closed.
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
        // temp is what remains after discount, activities and whole-order discount; UseType 2
        // coupons compare their threshold with it, UseType 3 with the raw input amount.
        double temp = CommonUtils.doubleMinus(vipDiscountMoney, CommonUtils.doubleSum(activityAmount, singleAmount), 2);

        filterCouponList.clear();
        if (couponTotalList.size() > 0) {
            for (ChooseCouponBean coupon : couponTotalList) {
                // Only categories 6 and 7 are considered; calculateCoupon treats a category 6
                // Quota as fixed money and a category 7 Quota as the share still paid.
                if (coupon.getCategory() == 6 || coupon.getCategory() == 7) {
                    //是否适用商品
                    boolean fireGoods = false;

                    // Anonymous coupons never qualify. LimitGoodsWay 1 fits every oil, 2 only
                    // listed oil goods IDs, 3 every oil except listed ones, and an empty list
                    // under 3 fits all. Example: way 2 with "12,15" fits a gun whose oil goods ID
                    // is 15.
                    if (coupon.getIsAnonymous() == 0) {
                        fireGoods = coupon.getLimitGoodsWay() == 1;
                        if (coupon.getLimitGoodsWay() == 2 || coupon.getLimitGoodsWay() == 3) {
                            if (!TextUtils.isEmpty(coupon.getLimitGoods())) {
                                String[] s = coupon.getLimitGoods().split(",");
                                if (coupon.getLimitGoodsWay() == 3) {
                                    fireGoods = true;
                                }
                                for (String id : s) {
                                    if (coupon.getLimitGoodsWay() == 2 && currentGunBean != null
                                            && currentGunBean.getOilGoodID().equals(id)) {
                                        fireGoods = true;
                                        break;
                                    }
                                    if (coupon.getLimitGoodsWay() == 3 && currentGunBean != null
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
                        // UseType 1 has no threshold.
                        if (coupon.getUseType() == 1
                                || (coupon.getUseType() == 2 && temp >= coupon.getWithUseAmount())
                                || (coupon.getUseType() == 3 && inputConsumeAmount >= coupon.getWithUseAmount())) {
                            // force, used when opening the coupon picker, skips the sharing rules
                            // so the operator sees every coupon that fits the oil and amount.
                            if (force) {
                                filterCouponList.add(coupon);
                            } else {
                                //共用会员折扣,折扣大于0且适用会员折扣，需要判断是否共用折扣
                                boolean fireMkActShared = vipDiscount > 0 ? (canUseDiscount() ? coupon.getIsUnionUseOilDiscount() == 1 : true) : true;
                                //选中活动，需要判断是否共用活动
                                boolean fireActShared = selectedActList.size() > 0 ? (coupon.getIsUnionUseActivity() == 1) : true;
                                // A coupon must allow sharing with the oil discount when a
                                // discount is applied and the rule allows it, and with activities
                                // when any are selected.
                                if (fireMkActShared && fireActShared) {
                                    filterCouponList.add(coupon);
                                }
                            }

                        }
                    }

                }
            }
        }

        // Payment limits only apply while receivePayCodes is set.
        filterCouponPayment(filterCouponList);
    }

    /**
     * 优惠计算方法
     */
    private void calculateDiscount() {
        // Without a gun there is nothing to price.
        if (currentGunBean == null) return;
        llDiscount.setVisibility(View.VISIBLE);
        llAct.setVisibility(View.VISIBLE);
        // Resets the shown per-unit price and assumes no member discount until a rule applies.
        currentGunBean.setDiscountPrice(currentGunBean.getUnitPrice());
        vipDiscountMoney = inputConsumeAmount;
        vipDiscount = 0;
        // A rule with its own unit price overrides the gun's price, and amount and quantity are
        // recomputed before the discount reads them.
        if (usingDiscount != null && currentGunBean.getUnitPrice() != usingDiscount.getUnitPrice()) {
            currentGunBean.setUnitPrice(usingDiscount.getUnitPrice());
            calculateCountORAmount();//数字变更，重算
        }
        boolean canUseDiscount = canUseDiscount();
        // canUseDiscount has already checked that usingDiscount is set, so the branch below can
        // read it.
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
                // Below one unit, whole-unit rules would floor the quantity to 0 anyway; type 1
                // money becomes 0 and type 2 rate becomes 1, both meaning no discount.
                if (inputConsumeCount < 1) {//不足1升时，按整升计算的类型不享受优惠
                    if (DISCOUNT_TYPE == 1) {
                        CONSUM_MONEY = 0;
                    }
                    if (DISCOUNT_TYPE == 2) {
                        CONSUM_MONEY = 1;
                    }
                }
                String preferential;
                // Types 1 and 3 take CONSUM_MONEY off per unit, type 1 on whole units only: 0.50
                // off with 13.7 units gives 6.50 for type 1 and 6.85 for type 3. A per-unit amount
                // above the unit price makes the order free.
                if (DISCOUNT_TYPE == 1 || DISCOUNT_TYPE == 3) {
                    if (CONSUM_MONEY > currentGunBean.getUnitPrice()) {
                        vipDiscount = inputConsumeAmount;
                        vipDiscountMoney = 0;
                        preferential = "免单";
                    } else {
                        if (DISCOUNT_TYPE == 1) {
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
                    // Types 2 and 4 treat CONSUM_MONEY as the rate paid per unit: price 8.00 at
                    // 0.95 saves 0.40 per unit, so 12.5 units give 4.80 for type 2 (12 whole
                    // units) and 5.00 for type 4.
                    double rate = CommonUtils.doubleMinus(1, CONSUM_MONEY);
                    double per_amount = CommonUtils.doubleMulti(currentGunBean.getUnitPrice(), rate, 2);//每/升 减免多少元
                    if (DISCOUNT_TYPE == 2) {
                        vipDiscount = CommonUtils.doubleMulti(per_amount, Math.floor(inputConsumeCount), 2);
                    } else {
                        vipDiscount = CommonUtils.doubleMulti(per_amount, inputConsumeCount, 2);
                    }
                    vipDiscountMoney = CommonUtils.doubleMinus(inputConsumeAmount, vipDiscount);
                    preferential = "";
                    if (CONSUM_MONEY > 0 && CONSUM_MONEY < 1) {//每/升 打x.x折
                        preferential = "每" + currentGunBean.getUnit() + CommonUtils.showDouble(CONSUM_MONEY * 10, true) + "折";
                    }
                } else if (CONSUM_MONEY > 0 && CONSUM_MONEY < 1) {
                    // The remaining type, 5 within canUseDiscount's range, is a whole-order rate:
                    // 0.9 on 100.00 leaves 90.00 and saves 10.00. Rates outside 0 to 1 give no
                    // discount.
                    preferential = "整单" + CommonUtils.showDouble(CONSUM_MONEY * 10, true) + "折";
                    vipDiscountMoney = CommonUtils.doubleMulti(inputConsumeAmount, CONSUM_MONEY, 2);//整单享受个性折扣；
                    vipDiscount = CommonUtils.doubleMinus(inputConsumeAmount, vipDiscountMoney, 2);//享受折扣之后减少多少金额
                } else {
                    preferential = "";
                }
                // The shown unit price becomes discounted money over quantity: 93.50 over 12.5
                // units shows 7.48.
                if (vipDiscount > 0) {//优惠选择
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

    /**
     * With isFilterPayment, payment-limited activities that the chosen codes do not allow are
     * excluded from matching too; dealReverseAct passes true, the other callers false.
     */
    private void actAutoMatch(boolean isFilterPayment) {
        if (actCouponFire) {
            selectedActList.clear();
        } else {
            filterActTotalList.clear();
            filterActTotalList.addAll(actTotalList);
            filterActMk(filterActTotalList);
            if (isFilterPayment) {
                filterActPayments(filterActTotalList);
            }
            selectedActList.clear();
            // CalcProductPrice.getMatchedActivity picks the activities to apply from those meeting
            // their threshold, told whether a member is present.
            List<ActivityBean> activitys = CalcProductPrice.getMatchedActivity(vipDiscountMoney, filterActTotalList, currentMember != null);
            if (activitys != null && activitys.size() > 0) {
                selectedActList.addAll(activitys);
            }
        }
        // calculateActivity runs in both branches so that activityAmount and vipDiscountMoney
        // follow the new selection.
        calculateActivity(false);
    }

    /**
     * isFilterMk first drops selected activities whose threshold the discounted amount no longer
     * reaches.
     */
    private void calculateActivity(boolean isFilterMk) {
        if (isFilterMk) {
            filterActMk(selectedActList);
        }
        activityAmount = 0;
        // The callback supplies the activity saving and a new discounted amount, which replaces
        // vipDiscountMoney. The shown unit price is recomputed from it only if a member discount
        // applied, and is 0 without a quantity.
        CalcProductPrice.calcOilActMoney(sysArguments, selectedActList, vipDiscountMoney, (actMoney, actDiscount) -> {
            vipDiscountMoney = actDiscount;
            if (currentGunBean != null) {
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
                // Capped by the discounted amount and rounded half-up to 2 places: a 120.00
                // activity on 93.50 counts 93.50. With nothing selected activityAmount stays 0.
                activityAmount = actMoney > vipDiscountMoney ? vipDiscountMoney : actMoney;//活动优惠的金额不得高于当前的折后金额
                activityAmount = CommonUtils.doubleHalfUp(activityAmount, 2);
                LogUtils.f("activityAmount：" + activityAmount);
            }
            showActDesc();
        });
    }

    /**
     * Computes the whole-order saving from what remains after member discount and activities, then
     * updates the row and button state.
     */
    private void calculateSingle() {
        llSingle.setVisibility(View.GONE);
        tvSingleName.setText("");
        tvSingleYH.setText("");
        double shouldPay = CommonUtils.doubleMinus(vipDiscountMoney, activityAmount, 2);
        LogUtils.f("calculateSingle shouldPay：" + shouldPay);
        if (shouldPay > 0) {
            // The stored minus value is reused while the base is unchanged, so an amount typed in
            // the dialog survives; a changed base recomputes it from the ratio, 0.9 on a new base
            // of 90.00 giving 9.00.
            singleAmount = singleMinusValue;
            LogUtils.f("整单优惠 singleAmount：" + singleAmount);
            if (shouldPay != cacheSingleShouldPay) {//如果不相等则意味着应付金额已经发生了改变
                double rate = CommonUtils.doubleMinus(1, singleRatioValue);
                singleAmount = CommonUtils.doubleMulti(shouldPay, rate, 2);//对应享受多少折扣后的减免金额
                LogUtils.f("整单优惠重算 singleAmount：" + singleAmount);
            }
            if (singleAmount > 0) {
                llSingle.setVisibility(View.VISIBLE);
                // A ratio of 0 or below is labelled as free; otherwise the label is the ratio
                // times 10 with a discount suffix.
                if (singleRatioValue <= 0) {
                    tvSingleName.setText("免单");
                    LogUtils.f("整单优惠免单");
                } else {
                    tvSingleName.setText(CommonUtils.doubleMultiStr(singleRatioValue, 10, 2) + "折");
                }
                // Stored back so the next call with the same base reuses this saving.
                singleMinusValue = singleAmount;
                tvSingleYH.setText("-" + CommonUtils.getRMBMark() + CommonUtils.showDouble(singleAmount, false));
            }
        } else {
            // Nothing left to pay resets the whole-order discount to ratio 1 and no saving.
            singleType = 0;
            singleAmount = 0.0;
            singleRatioValue = 1.0;
            singleMinusValue = 0.0;
        }
        LogUtils.f("singleType：" + singleType + "  singleAmount" + singleAmount + "  singleRatioValue" + singleRatioValue + "  singleMinusValue" + singleMinusValue);
        setFourFuctionSelected();
        // Cached last, after the comparison above has used the previous base.
        cacheSingleShouldPay = shouldPay;
    }

    /**
     * 根据当前应付金额与消费金额，排除不满足使用门槛的优惠券
     *
     * @param Coupons 过滤之前的所有优惠券
     */
    private void filterCouponMK(List<ChooseCouponBean> Coupons) {
        // Removes coupons whose threshold is no longer met: UseType 2 against the amount left
        // before coupons, UseType 3 against the raw input.
        int size = Coupons.size();
        double shouldPay = CommonUtils.doubleMinus(vipDiscountMoney, CommonUtils.doubleSum(activityAmount, singleAmount), 2);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ChooseCouponBean bean = Coupons.get(i);
                if (bean.getUseType() == 2 && shouldPay < bean.getWithUseAmount() || bean.getUseType() == 3 && inputConsumeAmount < bean.getWithUseAmount()) {
                    Coupons.remove(bean);
                    i--;
                    size--;
                }
            }
            // When nothing is left to pay and the coupons were auto-picked, every coupon is
            // removed; manual picks stay.
            if (!couponManualSelected && shouldPay <= 0) {
                Coupons.clear();
            }
        }
    }

    /**
     * Applies payment limits to coupons in place; does nothing without payment codes or coupons.
     */
    private void filterCouponPayment(List<ChooseCouponBean> Coupons) {
        if (TextUtils.isEmpty(receivePayCodes)) {
            return;
        }
        if (Coupons == null || Coupons.size() <= 0) {
            return;
        }
        int size = Coupons.size();
        // Paying with 002, 006, 007, 008 or 009 removes coupons flagged IsLimtBalance; paying with
        // 003 removes those flagged IsLimtPoint.
        boolean isCancelBalanceCoupon = false, isCancelPointCoupon = false;
        String[] codes = receivePayCodes.split(",");
        for (String code : codes) {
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

    /**
     * Auto-pick keeps at most one coupon, the one saving the most on what is left to pay.
     */
    private void filterCouponThin() {
        selectedCouponList.clear();
        if (inputConsumeAmount > 0) {
            filterCouponNoThin(false);
            int size = filterCouponList.size();
            double shouldPay = CommonUtils.doubleMinus(vipDiscountMoney, CommonUtils.doubleSum(activityAmount, singleAmount), 2);
            ChooseCouponBean thinResultCoupon = null;//最终确定要选择的优惠券
            if (size > 0) {
                double maxAmount = 0;//用来记录优惠券之间的比较值
                // Savings are compared as fixed money for category 6 and as what the rate takes
                // off the remaining amount for category 7: on 80.00 a 0.9 coupon saves 8.00 and
                // beats a 5.00 fixed coupon.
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
                // Every candidate saving less than the best is removed, so only ties remain.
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
                        // One survivor is taken directly; among several, if any start time
                        // contains the marker the code checks for, the coupon ending earliest
                        // wins, otherwise the first.
                        if (size == 1) {
                            thinResultCoupon = filterCouponList.get(0);
                        } else {
                            for (int i = 0; i < size; i++) {
                                if (("" + filterCouponList.get(i).getValidStartTime()).indexOf("10101000000") != -1) {
                                    hasDesign = true;
                                    break;
                                }
                            }
                            if (hasDesign) {
                                for (int i = 0; i < size; i++) {
                                    ChooseCouponBean bean = filterCouponList.get(i);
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
        // Resets the coupon saving and texts so a pass with no coupons leaves them blank.
        couponAmount = 0;
        tvCouponCount.setText("");
        tvCouponYH.setText("");
        // isThinCount picks coupons again from scratch; isFilterMk instead keeps the current picks
        // minus those whose threshold now fails.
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
            // Coupons apply in list order against a shrinking remainder, each capped by it.
            // Example: 80.00 due with a 10.00 fixed coupon then a 0.9 rate coupon gives 10.00,
            // then 7.00 on the 70.00 left, 17.00 in total.
            for (ChooseCouponBean bean : selectedCouponList) {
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
            // The total is capped at the amount due and otherwise rounded through its display
            // string.
            if (rowReduceAmount > shouldPay) {
                couponAmount = shouldPay;
            } else {
                couponAmount = CommonUtils.getDoubleValue(CommonUtils.showDouble(rowReduceAmount, true));
            }
            LogUtils.f("calculateCoupon couponAmount：" + couponAmount);
            tvCouponCount.setText("使用" + selectedCouponList.size() + "张");
            tvCouponYH.setText("-" + CommonUtils.getRMBMark() + CommonUtils.showDouble(couponAmount, true));
        }
        // Both totals are always redrawn and the loading indicator hidden here, which is how the
        // network chain's loading ends.
        tvYHamount.setText(CommonUtils.showDouble(getTotalShouldPay(false), true));
        tvShouldpay.setText(CommonUtils.showDouble(getTotalShouldPay(true), true));
        hideLoading();
    }
    @OnClick({R.id.edit, R.id.tv_changegun, R.id.ll_act, R.id.ll_member_info, R.id.ll_coupon, R.id.fl_input, R.id.fl_input_count, R.id.iv_lookmore, R.id.del, R.id.tv_discount_yh, R.id.tv_gift, R.id.iv_single_close})
    public void onViewClicked(View v) {
        // The soft keyboard is hidden before any action so it never covers a dialog or picker.
        hintKeyBoard();
        switch (v.getId()) {
            case R.id.edit://搜索
                // Member search includes daughter cards and returns through request 2002 to
                // setMemberInfo.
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
                // Clearing the member refilters guns and reloads discounts for walk-in pricing.
                setMemberInfo(null, "");
                break;
            case R.id.ll_member_info://会员信息
                getMemberDetailsDialog();
                break;

            case R.id.iv_lookmore:
                // false toggles the details panel instead of applying the saved setting.
                setMemberDetailsVisible(false);
                break;
            case R.id.fl_input_count://数量输入
                // Switching boxes reloads the keypad buffer with that box's value, or clears both
                // boxes when it holds 0 or nothing, so the next digit continues or starts fresh.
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
                // Activities need a gun. The picker gets the activities meeting their threshold,
                // the discounted amount and current picks, and returns through 2005.
                if (currentGunBean == null) {
                    ToastUtil.show("请选择油枪");
                    return;
                }
                if (tvActName.getText().toString().equals("暂无优惠活动")) return;
                filterActTotalList.clear();
                filterActTotalList.addAll(actTotalList);
                filterActMk(filterActTotalList);

                Intent intent = new Intent(this, FuelActActivity.class);
                intent.putExtra("ConsumeAmount", vipDiscountMoney);
                intent.putExtra("ActivityListTotal", filterActTotalList);
                if (selectedActList.size() > 0)
                    intent.putExtra("ActivityList", selectedActList);
                startActivityForResult(intent, 2005);
                break;
            case R.id.ll_coupon://优惠券
                // The picker receives every fitting coupon, ignoring sharing rules, and returns
                // through 2006; multiple choice follows IsAllowUseManyOilConpon.
                filterCouponNoThin(true);
                Intent i = new Intent(this, FuelCouponActivity.class);
                if (sysArguments.getIsAllowUseManyOilConpon() == 1)
                    i.putExtra("supportMultiple", true);
                i.putExtra("totalList", filterCouponList);
                i.putExtra("selectList", selectedCouponList);
                startActivityForResult(i, 2006);
                break;
            case R.id.tv_discount_yh://油品折扣
                // The restore text appears after a coupon pushed the discount aside. Tapping it
                // re-enables the discount, drops coupons that cannot share it, and reruns pricing
                // from the discount onward.
                if (tvDiscountYH.getText().toString().equals("点击使用油品折扣")) {
                    discountCouponFire = false;
                    int couponSize = selectedCouponList.size();
                    if (couponSize > 0) {
                        for (int j = 0; j < couponSize; j++) {
                            ChooseCouponBean couponBean = selectedCouponList.get(j);
                            if (couponBean.getIsUnionUseOilDiscount() != 1) {
                                selectedCouponList.remove(couponBean);
                                j--;
                                couponSize--;
                            }
                        }
                    }
                    calculateDiscount();
                    calculateActivity(true);
                    calculateSingle();
                    calculateCoupon(true, false);
                    initQuickKeyboard(false);
                }
                break;
            case R.id.tv_gift:
                // Gifts come back by broadcast to the observer rather than as a result.
                Intent selectGive = new Intent(this, OilGivenActivity.class);
                selectGive.putExtra("givenList", selectGivenList);
                startActivity(selectGive);
                break;
            case R.id.iv_single_close://清除单品优惠
                // Resets the whole-order discount to ratio 1 and amount 0; with the base
                // unchanged, calculateSingle reuses that 0 saving.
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
        // Returns the part paid by bank card (004), online (005, also matching 010 and 020) or
        // instalment (021), checking payMain before payAssist; other codes and no match give 0.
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

    /**
     * True only when a rule is set, allows the discount (IsEnjoyDiscount 1) and has a ConsumType
     * from 1 to 5, the types calculateDiscount handles.
     */
    private boolean canUseDiscount() {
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
        if (singleDialog == null) {
            singleDialog = new MDialog(this, R.style.MyDialog);
        }
        singleDialog.setCancelable(false);
        singleDialog.show();
        Window o_dialogWindow = singleDialog.getWindow();
        if (o_dialogWindow == null) return;
        LogUtils.f("singleDialog OPEN");
        // Card lookups stop while this dialog is open; both buttons turn them on again.
        nfcSearchON = false;

        // Values at opening, which cancel restores; the block below may update the type and minus
        // value first.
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

        et_ratio.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), new MoneyValueFilter().setDigits(3)});
        et_minus.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), new MoneyValueFilter().setDigits(2)});

        if (singleType == 0) {
            iv_ratio.setImageResource(R.drawable.ic_single_select);
            iv_minus.setImageResource(R.drawable.ic_no_select_circle);
        } else {
            iv_minus.setImageResource(R.drawable.ic_single_select);
            iv_ratio.setImageResource(R.drawable.ic_no_select_circle);
        }
        // Listeners are muted while the fields are filled, so the initial text computes nothing.
        closeRatioListen = true;
        closeMinusListen = true;
        et_ratio.setText(CommonUtils.showDouble(singleRatioValue, false));
        et_ratio.setSelection(et_ratio.length());
        // If the base changed since the last confirm, the dialog starts in ratio mode and rebuilds
        // the minus value from the saved ratio: 0.9 on 90.00 gives 9.00.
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
                // A ratio outside 0 to 1 is clamped in the field, which fires this watcher again
                // with the valid value. Otherwise the minus value becomes base times (1 − ratio)
                // and is written, muted, into the other field.
                if (!closeRatioListen) {
                    double inputRatio = (s != null) ? CommonUtils.getDoubleValue(s.toString()) : 0;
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
                    singleMinusValue = CommonUtils.doubleMulti(cacheSinglePopShouldPay, CommonUtils.doubleMinus(1, inputRatio), 2);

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
                // An amount outside 0 to the base is clamped; otherwise the ratio is derived back
                // to 3 places: 18.00 off 90.00 gives 0.8.
                if (!closeMinusListen) {
                    double inputValue = (s != null) ? CommonUtils.getDoubleValue(s.toString()) : 0;
                    if (inputValue < 0 || inputValue > cacheSinglePopShouldPay) {
                        ToastUtil.show("优惠输入不正确，请输入大于等于0小于等于结算价的数字且最多两位小数");
                        if (inputValue < 0)
                            et_minus.setText("0");
                        else
                            et_minus.setText(CommonUtils.showDouble(cacheSinglePopShouldPay, false));
                        et_minus.setSelection(et_minus.length());
                        return;
                    }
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
        tv_cancle.setOnClickListener(v -> {
            singleType = cancelType;
            singleRatioValue = ratioValueTemp;
            singleMinusValue = cancelMinusValue;
            nfcSearchON = true;
            singleDialog.dismiss();
        });

        // Confirm applies through calculateSingle, which reuses singleMinusValue while the base is
        // unchanged, reruns coupons with threshold filtering, and remembers the base for the next
        // opening.
        tv_confirm.setOnClickListener(v -> {
            calculateSingle();
            calculateCoupon(true, false);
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
        // Automatic openings respect CLOSE_AUTO_GUNSHOW, while taps on the gun label always open.
        if (!isManual && CLOSE_AUTO_GUNSHOW)
            return;
        int allGunSize = showGunList.size();

        if (allGunSize <= 0) {
            LogUtils.f("showGunList：0");
            ToastUtil.show("无可用油枪，请检查后台油枪设置");
            return;
        }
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
        // Rows are gun count over 4 rounded up, kept between 2 and 6, each 88dp tall: 9 guns give
        // 2.25, so 3 rows.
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
        // Tapping outside the grid closes the picker; picking a gun closes it from GunAdapter.
        dialogview.setOnClickListener(v -> gunDialog.dismiss());
    }//是否普通消费

    /**
     * 会员详情弹窗
     */
    private void getMemberDetailsDialog() {
        // Opens only for a member on screen; card lookups pause until the close icon is tapped.
        if (currentMember != null) {
            final MDialog mDialog = new MDialog(this, R.style.MyDialog);
            mDialog.setCancelable(false);
            mDialog.show();
            Window window = mDialog.getWindow();
            if (window != null) {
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

                // Opening the full details also records the card number in memberIdSave, choosing
                // the daughter card number for daughter cards.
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

                // Without an avatar, names of three or more characters show their last two;
                // shorter names show whole.
                if (TextUtils.isEmpty(currentMember.getAvatar())) {
                    String name = currentMember.getCardName();
                    int length = name.length();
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

                // Oil account balances appear only when the login's module list includes
                // oils.oilsaccount.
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
                    tv_create_time.setText(currentMember.getCreateTimeCh().split(" ")[0]);
                }
                // A pass date of 0 or below is shown as never expiring.
                if (currentMember.getPassDate() > 0) {
                    tv_pass_time.setText(TimeUtil.getYearByLong(currentMember.getPassDate()));    //到期日期
                } else {
                    tv_pass_time.setText("永久有效");
                }

                // The birthday is shown only when year, month and day are all set, with
                // single-digit month and day given a leading zero.
                if (currentMember.getBirthdayYear() > 0 && currentMember.getBirthdayMonth() > 0 && currentMember.getBirthdayDay() > 0) {
                    String birthday = "" + currentMember.getBirthdayYear();
                    birthday += "-" + (currentMember.getBirthdayMonth() < 10 ? "0" + currentMember.getBirthdayMonth() : "" + currentMember.getBirthdayMonth());
                    birthday += "-" + (currentMember.getBirthdayDay() < 10 ? "0" + currentMember.getBirthdayDay() : "" + currentMember.getBirthdayDay());
                    tv_birthday.setText(birthday);
                } else {
                    tv_birthday.setText("");
                }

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

        // Each button's own text decides its key: preset amounts replace the input, digits and the
        // dot append.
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

        // Delete removes the last character through dealInputKey.
        iv_delete.setOnClickListener(v -> dealInputKey(true, false, ""));//消除键盘输入

        // Confirm opens the payment dialog with true, which reloads payment methods, shows the
        // submit button and preselects the default method.
        tv_confirm_pay.setOnClickListener(v -> getPayDialog(true));//支付弹窗
    }

    /**
     * 快捷键盘事件
     */
    private void initQuickKeyboard(final boolean resetPayway) {
        //不使用该键盘的条件
        if (OIL_COMMON_CONSUME) {
            return;
        }

        // With resetPayway the shortcut views and keypad are looked up and bound once; later calls
        // only refresh totals and shortcuts, relying on those fields being set.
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
        // Allowed payments depend on member, gun and discount rule, so shortcuts are rebuilt after
        // each pricing pass.
        paymentList.addAll(GeneralUtils.dealPayments(currentMember, 7, currentGunBean, usingDiscount));
        ll_paytop_one.setVisibility(View.GONE);
        ll_paytop_two.setVisibility(View.GONE);
        ll_paytop_three.setVisibility(View.GONE);
        ll_paytop_four.setVisibility(View.GONE);
        ll_paytop_four.setOnClickListener(null);

        int paylength = paymentList.size();
        final List<PaymentConfigBean> tempList = new ArrayList<>();

        if (paylength > 0) {
            ll_quick_key.setVisibility(View.VISIBLE);

            //依次寻找可支付的支付方式
            PaymentConfigBean tempQuick1 = getBestPay(tempList);
            // Up to three shortcuts, each the best unused method from getBestPay or else the last
            // unused one from getPolishPay; tempList keeps chosen methods out of later picks.
            if (tempQuick1 == null) {
                tempQuick1 = getPolishPay(tempList);
            }

            tempList.add(tempQuick1);
            ll_paytop_one.setVisibility(View.VISIBLE);
            iv_paytop_one.setImageResource(GeneralUtils.setPaymentIcon(tempQuick1));    //支付图标
            tv_paytop_one.setText(tempQuick1.getName());
            final PaymentConfigBean finalTempQuick1 = tempQuick1;
            ll_paytop_one.setOnClickListener(v -> keyboardQuickPay(finalTempQuick1));//优先支付

            // With two or more methods the fourth slot becomes More, opening the payment dialog
            // where tapping a method pays at once.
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
        // Runs only after a card lookup, with OIL_SLOWPAY off, and with a member, gun and amount
        // present; the flag is cleared whatever happens.
        if (memberIsNFCsearch && !OIL_SLOWPAY && currentMember != null && currentGunBean != null && inputConsumeAmount > 0) {
            memberIsNFCsearch = false;

            //重置快捷键盘数据
            initQuickKeyboard(false);
            if (paymentList != null && paymentList.size() > 0) {
                //按油品分类取对应油品账户的支付编码
                String oilPay = "";
                // Oil classes 1, 2 and 3 use account codes 006, 007 and 008; other classes have no
                // oil account, so only the balance can pay.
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
                    // Snapshot before trying payments, so payReset can roll back.
                    payRecord();

                    // The oil account is tried first with pricing redone for it alone; it pays the
                    // full due only if its maximum covers it. Example: 60.00 in the oil account
                    // against 78.50 due falls through to the balance.
                    if (nfc_oils != null) {
                        payMain = nfc_oils;
                        payAssist = null;
                        dealReverseCalculate();

                        if (getPayMax(true, nfc_oils) >= getTotalShouldPay(true)) {
                            LogUtils.f("NFC油品账户发起了支付");
                            nextDeal = false;
                            payMain.setPayAmount(getTotalShouldPay(true));
                            doPay(true, false);
                        }

                        // Without a balance method the shortfall goes to GeneralUtils.judgeBalance
                        // and the page is rolled back.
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

                    // The balance method (002) gets the same test; failing it also ends in
                    // judgeBalance and a rollback.
                    if (nextDeal) {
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
        // After forceJudgeOK, prices with this method alone and pays in one step if its maximum
        // covers the due amount; otherwise calls judgeBalance and rolls back.
        if (forceJudgeOK()) {
            payRecord();
            payMain = payConfigBean;
            payAssist = null;
            dealReverseCalculate();

            if (getPayMax(true, payConfigBean) >= getTotalShouldPay(true)) {
                LogUtils.f("keyboardQuickPay启动快捷支付");
                // getPayMax(false) caps at the due amount, so here the pay amount equals the
                // amount due.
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
                String value = textView.getText().toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    boolean clearButton = false;
                    // Preset amounts are passed as clean input, replacing the buffer instead of
                    // appending.
                    if (value.equals("100") || value.equals("200")
                            || value.equals("300") || value.equals("500")) {
                        clearButton = true;
                        dealInputKey(false, clearButton, value);
                    } else if (value.equals("0") || value.equals("1") || value.equals("2")
                            || value.equals("3") || value.equals("4") || value.equals("5")
                            || value.equals("6") || value.equals("7") || value.equals("8")
                            || value.equals("9")) {
                        dealInputKey(false, clearButton, value);
                    } else if (value.equals(".")) {
                        // A dot is accepted only while the value is below 1E7.
                        if (CommonUtils.getDoubleValue(keyInputBuilder.toString()) < 1E07) {
                            dealInputKey(false, clearButton, ".");
                        }
                    }
                }
            });
        }
    }

    private void getPayDialog(boolean isSankeSwitch) {
        // With true, payments are reloaded and the dialog refuses to open when none apply; with
        // false the list from initQuickKeyboard is reused.
        if (forceJudgeOK()) {
            if(isSankeSwitch) {
                paymentList.clear();
                paymentList.addAll(GeneralUtils.dealPayments(currentMember, 7, currentGunBean, usingDiscount));
                if(paymentList.size() == 0){
                    ToastUtil.show("当前会员、油品暂无可用的支付方式");
                    return;
                }
            }

            // Earlier selections are cleared so each opening starts with no method chosen.
            payMain = null;
            payAssist = null;
            for(PaymentConfigBean bean : paymentList){
                bean.setSelected(false);
            }
            isUnionPayOpen = false;

            paymentDialog = new MDialog(this, R.style.TranseDialog);
            paymentDialog.setCancelable(false);
            paymentDialog.show();
            Window window = paymentDialog.getWindow();
            if (window != null) {
                LogUtils.f("PayDialog OPEN");

                // The snapshot is taken only once the dialog window exists.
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

                etPayFirst.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new MoneyValueFilter().setDigits(2)});
                etPaySecond.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new MoneyValueFilter().setDigits(2)});

                paymentAdapter = new PaymentAdapter(this, paymentList, R.layout.item_oilpay_payment);
                wgvPayment.setAdapter(paymentAdapter);

                // With true, methods are selected and paid with Submit; with false, tapping a
                // method pays at once, since union payment always starts off here.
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

                sbUnionPay.setVisibility(View.INVISIBLE);
                sbUnionPay.setChecked(false);
                // The union switch is shown only when system arguments allow two payment methods.
                if(sysArguments.getIsUnionPay() == 1){
                    sbUnionPay.setVisibility(View.VISIBLE);
                    sbUnionPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        isUnionPayOpen = isChecked;

                        // In the true mode, switching keeps the main method, drops the assistant
                        // when turning off, and reselects the main through dealItemSelect so its
                        // amount is recomputed.
                        if(isSankeSwitch){
                            if(payMain != null){
                                payMain.setPayAmount(getPayMax(false, payMain));
                            }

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
                            // In the false mode, turning on enters select mode with the previous
                            // or default method; turning off rolls back and returns to tap-to-pay.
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
                        // Muted while the other watcher writes into this field.
                        if(closeFirstListen) return;

                        if(payMain != null){
                            double numBuffer = 0;
                            if(s != null){
                                numBuffer = CommonUtils.getDoubleValue(s.toString());
                            }

                            // Cash (001) may exceed the due amount, up to 1E7, to give change;
                            // other methods are capped by getPayMax. An over-cap entry is replaced
                            // by the cap, firing this watcher again with it.
                            double ceiling = 0;
                            if(payMain.getCode().equals("001")){
                                ceiling = 10000000;
                            } else {
                                ceiling = getPayMax(false, payMain);
                            }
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
                                // Cash shows change: 100.00 cash on 78.50 due gives 21.50, stored
                                // as the change amount.
                                if(payMain.getCode().equals("001")){
                                    if(payAssist == null){
                                        closeSecondListen = true;
                                        etPaySecond.setText("");
                                        closeSecondListen = false;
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
                                    // With only one method the second field is emptied, muted so
                                    // it does not react.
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
                                            // Two non-cash methods: the second field gets the
                                            // rest, capped by its maximum. Example: 50.00 from the
                                            // balance on 78.50 due puts 28.50 in the second field.
                                            closeSecondListen = true;
                                            numBuffer = CommonUtils.doubleMinus(shouldPay, payMain.getPayAmount(), 2);
                                            if(numBuffer > getPayMax(false, payAssist)) {
                                                numBuffer = getPayMax(false, payAssist);
                                            }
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
                        // Mirrors the first field's watcher with main and assistant swapped.
                        if(closeSecondListen) return;

                        if(payAssist != null){
                            double numBuffer = 0;
                            if(s != null){
                                numBuffer = CommonUtils.getDoubleValue(s.toString());
                            }

                            double ceiling = 0;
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

                // Submit runs doPay's checks with the union flag.
                tvSubmit.setOnClickListener(view -> {
                    LogUtils.f("支付弹窗确认收款启动支付");
                    doPay(false, isUnionPayOpen);
                });
                // Closing without paying rolls back to the snapshot.
                btnClose.setOnClickListener(view -> {
                    payReset();
                    paymentDialog.dismiss();
                });
            }
        }
    }

    private boolean forceJudgeOK() {
        // Payment needs a gun, a positive amount and quantity, and a member when walk-in
        // consumption is disabled.
        if(currentGunBean == null){
            ToastUtil.show("请选择油枪");
            return false;
        }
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

    private void exactSearch(String memCode, boolean isXinyun) {
        if (!TextUtils.isEmpty(memCode)) {
            // searchMember belongs to BaseActivity. Its result, even null, replaces the member on
            // screen, so a failed lookup clears the current member.
            searchMember(true, isXinyun, memCode, false, (currentMember, authCode, err) -> {
                hideLoading();
                if(currentMember == null) {
                    if (TextUtils.isEmpty(err)) {
                        ToastUtil.show("未找到会员信息");
                    } else {
                        ToastUtil.show(err);
                    }
                }
                setMemberInfo(currentMember, "");
            });
        }
    }

    /**
     * 支付操作
     */
    private void doPay(boolean isQuickPay, boolean unionPay) {
        LogUtils.f("isQuickPay：" + isQuickPay + "   unionPay：" + unionPay);
        hintKeyBoard();

        // Quick paths roll back on failure, while dialog paths leave the dialog open for
        // correction.
        if (payMain == null && payAssist == null) {
            ToastUtil.show("请选择支付方式");
            if (isQuickPay) {
                payReset();
            }
            return;
        }

        //选则联合支付的情况
        if (unionPay) {
            // With two methods, a daughter card's balance-type parts (002, 006, 007, 008) are
            // summed and checked against its single-payment limit, where 0 means none, and its
            // remaining quota.
            double daughterCardForNum = 0.0;//0.00默认值
            //子卡额度校验
            if (currentMember != null && currentMember.getIsDaughterCard() == 1) {
                if (payMain != null && (payMain.getCode().equals("002")
                        || payMain.getCode().equals("006")
                        || payMain.getCode().equals("007")
                        || payMain.getCode().equals("008"))) {
                    daughterCardForNum = CommonUtils.doubleSum(daughterCardForNum, payMain.getPayAmount());
                }

                if (payAssist != null && (payAssist.getCode().equals("002")
                        || payAssist.getCode().equals("006")
                        || payAssist.getCode().equals("007")
                        || payAssist.getCode().equals("008"))) {
                    daughterCardForNum = CommonUtils.doubleSum(daughterCardForNum, payAssist.getPayAmount());
                }
                if (currentMember.getSingleQuota() > 0 && daughterCardForNum > currentMember.getSingleQuota()) {
                    ToastUtil.show("余额支付超出该子卡单笔限额");
                    return;
                }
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
                // Each balance-type method (002, 003, 006, 007, 008) is checked for its own part.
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
                // With one method, the balance must cover the whole amount due.
                if (!GeneralUtils.judgeBalance(currentMember, payMain.getCode(), getTotalShouldPay(true))) {
                    return;
                }
            }
        }

        //支付方式属性的判断
        double payAmount = 0;
        // Only cash counts change; if both methods are cash the assistant's change wins.
        double zhaoLingAmount = 0;
        if (payMain != null) {
            payAmount = payMain.getPayAmount();
            if (payMain.getCode().equals("001")) {//是现金才需要支持找零
                zhaoLingAmount = payMain.getZhaolingAmount();
            }
        }
        if (payAssist != null) {
            payAmount = CommonUtils.doubleSum(payAmount, payAssist.getPayAmount(), 2);
            if (payAssist.getCode().equals("001")) {//是现金才需要支持找零
                zhaoLingAmount = payAssist.getZhaolingAmount();
            }
        }

        double payAmount2 = getTotalShouldPay(true);
        // Paid minus change must equal the due amount exactly: 100.00 cash with 21.50 change
        // matches 78.50 due, while 50.00 alone does not.
        if (CommonUtils.doubleMinus(payAmount, zhaoLingAmount) != payAmount2) {
            if (isQuickPay) {
                payReset();
            }
            ToastUtil.show("支付金额与待收款不符，无法支付");
            return;
        }
        // With mandatory staff enabled, at least one commission staff member is required.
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
            // A password is asked only when a balance-type method is used, the unit enables it and
            // something is due; daughter cards need IsOpenPwd, others IsExistPwd.
            if (currentMember != null) {
                //子卡看是否开启密码，其他卡看是否设置密码
                if (currentMember.getIsDaughterCard() == 1) {
                    needShowPwdDialog = currentMember.getIsOpenPwd() == 1;
                } else {
                    needShowPwdDialog = currentMember.getIsExistPwd() == 1;
                }
            }
        }
        if (needShowPwdDialog) {
            LogUtils.f("needShowPwdDialog：true");
            passwordDialog = new MDialog(this, R.style.MyDialog);
            passwordDialog.setCancelable(false);
            passwordDialog.show();
            Window window = passwordDialog.getWindow();
            if (null != window) {
                LogUtils.f("PasswordDialog OPEN");
                window.setContentView(R.layout.dialog_memberpass);
                EditText et_password = window.findViewById(R.id.et_password);
                et_password.setHint("请输入会员密码");
                et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_password.setTransformationMethod(new PasswordTransformationMethod());
                et_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                RoundTextView cancel = window.findViewById(R.id.cancel);
                RoundTextView ok = window.findViewById(R.id.ok);
                // Verification happens elsewhere; success arrives through the observer, which
                // closes this dialog and calls payNow.
                ok.setOnClickListener(v -> {
                    hintKeyBoard();
                    CharSequence pass = et_password.getText().toString().trim();
                    if (TextUtils.isEmpty(pass)) {
                        ToastUtil.show(et_password.getHint().toString());
                        return;
                    }
                    memberPassWord = (String) pass;
                    GeneralUtils.verifyMemberPassWord(7, this, currentMember, memberPassWord);
                });
                // Cancelling the password rolls back the payment.
                cancel.setOnClickListener(v -> {
                    hintKeyBoard();
                    payReset();
                    if (passwordDialog.isShowing()) {
                        passwordDialog.dismiss();
                    }
                });
            }
        } else {
            // Taps within 2 seconds are dropped before paying.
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
        // Routes by the first matching kind: bank card, online, instalment, else a direct submit.
        // A kind whose part is 0, or nothing due, submits directly.
        if (containsBankPay) {
            if (LuckPayFactory.isRealBankPay()) {
                if (getTotalShouldPay(true) > 0 && getConusmeAmount("004") > 0) {
                    // The bank payment carries the full order parameters; success and failure come
                    // back through the observer.
                    String replace = GeneralUtils.getGsonUtil().toJson(getPayParams());
                    bankPayUtil.openBankPay(this, 10, replace, getConusmeAmount("004"));
                } else {
                    submitToServer();
                }
            } else {
                LogUtils.f(" 不支持刷银行的设备  ");
                ToastUtil.show("该设备不支持银行卡交易");
            }
            //是否支持三方扫码
        } else if (containsOnlinePay) {
            // Online payment first opens the camera scanner, and the scanned code continues in
            // onActivityResult.
            if (getTotalShouldPay(true) > 0 && getConusmeAmount("005") > 0) {
                doThirdpartyScan();
            } else {
                submitToServer();
            }
        } else if (containsFlowerPay) {
            boolean hasFlower = false;
            if (getTotalShouldPay(true) > 0 && getConusmeAmount("021") > 0) {
                // Instalment counts come from the login as a comma list: one value is used
                // directly, several open a picker defaulting to the last. Example: "3,6,12"
                // preselects 12.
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
                            selectFlowerIndex = length - 1;
                            currentFlowerNumber = nameList.get(selectFlowerIndex).replace("个月", "");

                            String[] flowerList = nameList.toArray(new String[nameList.size()]);
                            new AlertDialog.Builder(this)
                                    .setTitle("请选择花呗分期期数")
                                    .setPositiveButton("确认", (dialog, which) -> {
                                        // recordFlowerIndex is -1 unless the operator changed the
                                        // choice; confirm commits it, then opens the scanner.
                                        if (recordFlowerIndex != -1) {
                                            currentFlowerNumber = nameList.get(recordFlowerIndex).replace("个月", "");
                                            selectFlowerIndex = recordFlowerIndex;
                                        }
                                        doThirdpartyScan();
                                        recordFlowerIndex = -1;
                                    })
                                    .setNegativeButton("取消", (dialog, which) -> {
                                        // Cancel keeps the committed index for next time and rolls
                                        // back.
                                        recordFlowerIndex = selectFlowerIndex;
                                        payReset();
                                    })
                                    .setOnCancelListener(dialog -> {
                                        recordFlowerIndex = selectFlowerIndex;
                                        payReset();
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

    private void dealItemSelect(PaymentConfigBean payModel) {
        hintKeyBoard();
        // The amount is cleared first; selection recomputes it from getPayMax.
        payModel.setPayAmount(0);

        //已选中时
        if (payModel.isSelected()) {
            // Deselecting the main method promotes the assistant to main with a new amount.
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
                // Union mode allows two methods, but bank card, online and instalment (004, 005,
                // 021) exclude one another when the main is one of them.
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
                // The first pick becomes main with its maximum; a second becomes the assistant
                // with no amount until typed.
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
                // Single mode replaces the choice; re-tapping the current method does nothing.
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
        // Pricing is redone for the new methods, then the main amount is recomputed since the due
        // amount may have changed.
        dealReverseCalculate();
        //重新计算后更新第一支付方式的金额
        if (payMain != null) {
            payMain.setPayAmount(getPayMax(false, payMain));
        }
        dealPayInputShow();
    }

    private void dealPayInputShow() {
        // Input rows show only in union mode; fields are filled from payMain and payAssist and
        // disabled when the method is absent.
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

        // Cash fields keep their change text; other methods show their maximum under the field.
        if (tvPayoneShow != null) {
            if (payMain != null) {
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
            tvPayDialogAmount.setText(CommonUtils.showDouble(getTotalShouldPay(true), true));
        }
    }

    //按所选支付方式重新计算优惠
    private void dealReverseCalculate() {
        // Builds receivePayCodes, for example "002,004", so the payment-aware filters see the
        // choice during this call.
        receivePayCodes = "";
        if (payMain != null) {
            receivePayCodes += payMain.getCode();
            if (payAssist != null) {
                receivePayCodes += ",";
                receivePayCodes += payAssist.getCode();
            }
        }
        LogUtils.f("receivePayCodes：" + receivePayCodes);
        // The discount rule is reselected and recalculated only when the payment changes the best
        // rule.
        if (isPayDiscountFire()) {
            //先过滤
            filterOilDiscount(false);
            //再计算
            calculateDiscount();
        }
        // Activities are rematched only when the usable set no longer matches the selection.
        if (isPayActFire()) {
            dealReverseAct(true);
        } else {
            dealReverseAct(false);
        }
        calculateSingle();
        dealReverseCoupon();
        // Cleared so pricing outside this call ignores payment limits.
        receivePayCodes = "";
    }

    private void dealReverseAct(boolean isAutoMatch) {
        // Even manual picks are replaced by a fresh match when any were saved at payment start; a
        // manually emptied selection stays empty.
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
            // When nothing changed, the current picks stay, minus those now under threshold.
            calculateActivity(false);
        }
        showActDesc();
    }

    private void dealReverseCoupon() {
        LogUtils.f("couponManualSelected：" + couponManualSelected);
        // Manual coupons are pruned against the new state; if all are removed, auto-pick runs.
        // Auto-picked coupons are simply picked again.
        if (couponManualSelected) {
            int couponSize = selectedCouponList.size();
            if (couponSize == 0) {
                LogUtils.f("手动清空优惠券后，优惠券无需再做任何操作");
                return;
            }
            //1 手动选择的优惠券加油权益如果未勾选，则优惠券不允许一起用加油权益
            for (int i = 0; i < couponSize; i++) {
                ChooseCouponBean coupon = selectedCouponList.get(i);
                // Coupons that cannot share an applied discount are removed unless the discount is
                // already pushed aside.
                if (canUseDiscount() && (!discountCouponFire) && coupon.getIsUnionUseOilDiscount() != 1) {
                    selectedCouponList.remove(coupon);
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
                calculateCoupon(false, true);
            }
        } else {
            LogUtils.f("优惠券自动匹配的永远自动匹");
            calculateCoupon(false, true);
        }
    }

    private void bankPaySuccessToServer(String code) {
        LogUtils.f("bankPaySuccessToServer:" + code);
        // The bank trade number goes into whichever method is the bank card.
        if (payMain != null && payMain.getCode().equals("004")) payMain.setPayTradeNo(code);
        if (payAssist != null && payAssist.getCode().equals("004")) payAssist.setPayTradeNo(code);

        Map<String, String> params = getPayParams();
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
                // A server failure shows the error and rolls back the page.
                payReset();
            }
        });
    }

    private void submitToServer() {
        Map<String, String> params = getPayParams();
        // The wait overlay, without a cancel button, covers the page until the server replies.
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
        // With order data, the payment voice plays, a receipt prints if the switch is on, and
        // amount and order go to the success screen; without, the success screen opens bare. Its
        // RESULT_OK return (2010) resets the page.
        if (body != null) {
            GeneralUtils.payTypeVoice(body.getOrder());
            LogUtils.f("print switch：" + switchPrint.isChecked());
            if (switchPrint.isChecked())
                ActivityShareData.getmInstance().GenernalPrint(false, body, null, 7);
            //金额取总计金额
            Intent i = new Intent(this, SuccessfulRegisterActivity.class);
            i.putExtra("payAmount", getTotalShouldPay(true));
            //部分需要的订单数据
            i.putExtra("order_data", body.getOrder());
            i.putExtra("oilPay", true);
            startActivityForResult(i, 2010);
        } else {
            Intent i = new Intent(this, SuccessfulRegisterActivity.class);
            i.putExtra("oilPay", true);
            startActivityForResult(i, 2010);
        }
        payWaitShow(false, false, "", "");
        // Cleared, then refilled only when the reserved-member setting is on.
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
        // Daughter cards add DaughterID; MemID for the member goes inside the order data.
        if (currentMember != null && currentMember.getIsDaughterCard() == 1) {
            params.put("DaughterID", currentMember.getDaughterID());
        }
        params.put("PlateNumber", transePlateNumber);
        // Empty unless a password was entered for this payment.
        params.put("MemberPwd", memberPassWord);
        params.put("Order", getFuelPayOrderData());
        params.put("GiveawayList", new Gson().toJson(selectGivenList));
        //判断当前加油是否开启权益：
        if (canUseDiscount()) {
            //权益与优惠券联合起火
            if (discountCouponFire) {
                // With the discount pushed aside by a coupon, the rule is sent only while
                // vipDiscount is 0.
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
        // Details carry the gun, quantity, discounted amount, the sum of activity and whole-order
        // savings, and the coupon saving.
        params.put("Details", GeneralUtils.getGsonUtil().toJson(GeneralUtils.getNewOilDetails(currentGunBean, inputConsumeCount, vipDiscountMoney, CommonUtils.doubleSum(activityAmount, singleAmount, 2), couponAmount)));
        List<PaymentsBean> paymentsBeanList = new ArrayList<>();
        // Payments lists the main method first, then the assistant.
        if (payMain != null)
            paymentsBeanList.add(getTransePayment(payMain));
        if (payAssist != null)
            paymentsBeanList.add(getTransePayment(payAssist));

        params.put("Payments", GeneralUtils.getGsonUtil().toJson(paymentsBeanList));
        List<HXStasffBean> staffList = new ArrayList<>();
        // Each staff member is sent with ID, commission as text and remark.
        if (selectedStaffList.size() > 0) {
            for (StaffAndClassBean staffAndClass : selectedStaffList) {
                HXStasffBean hxStaff = new HXStasffBean();
                hxStaff.setStaffId(staffAndClass.getId());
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
                // Each coupon carries its saving from calculateCoupon, its code and its balance
                // and points limits.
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
        logParams.remove("MemberPwd");
        LogUtils.f("SubmitParams：" + GeneralUtils.getGsonUtil().toJson(logParams));
        return params;
    }

    private PaymentsBean getTransePayment(PaymentConfigBean payment) {
        PaymentsBean paymentsBean;
        if (payment != null) {
            paymentsBean = new PaymentsBean();
            paymentsBean.setPaymentCode(payment.getCode());
            // With nothing due, online code 005 is reported as 010.
            if (getTotalShouldPay(true) <= 0.0) {
                if (payment.getCode().equals("005"))
                    paymentsBean.setPaymentCode("010");
            }
            paymentsBean.setPayAmount(payment.getPayAmount());
            switch (payment.getCode()) {
                // Cash reports amount paid minus change, with the change in PayContent: 100.00 and
                // 21.50 give 78.50.
                case "001"://零钱
                    double zhaoling = payment.getZhaolingAmount();
                    if (zhaoling > 0.0) {
                        paymentsBean.setPayContent(CommonUtils.showDouble(zhaoling, true));
                    } else {
                        zhaoling = 0.0;
                        paymentsBean.setPayContent("");
                    }
                    paymentsBean.setPayAmount(CommonUtils.doubleMinus(payment.getPayAmount(), zhaoling, 2));
                    break;
                case "003"://积分抵现
                    // Points needed are amount over the percent, cut to 2 places (BigDecimal
                    // rounding mode 1 is ROUND_DOWN): 5.00 at 0.01 gives 500.00.
                    double pre = sysArguments.getPointOffsetCashPrecent();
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
     * true gives the amount due: discounted amount minus activity, whole-order and coupon savings;
     * false gives the total saving. Example: input 100.00, discounted 93.50, activity 5.00, coupon
     * 10.00: due 78.50, saving 21.50.
     */
    private double getTotalShouldPay(boolean justDiscountAmount) {
        double deduColculate = CommonUtils.doubleSum(CommonUtils.doubleSum(activityAmount, singleAmount), couponAmount);
        double discountShouldpay = CommonUtils.doubleMinus(vipDiscountMoney, deduColculate, 2);
        return justDiscountAmount ? discountShouldpay : CommonUtils.doubleMinus(inputConsumeAmount, discountShouldpay, 2);
    }

    private String getFuelPayOrderData() {
        FuelPayOrderBean order = new FuelPayOrderBean();
        // Order type 10 and source 3 are fixed for this screen; the amounts mirror the pricing
        // fields.
        order.setOrderType(10);
        order.setSource(3);
        order.setTotalMoney(inputConsumeAmount);
        order.setDiscountMoney(vipDiscountMoney);
        //加油不需要计算积分
        order.setTotalPoint(0.0);
        order.setActivityAmount(activityAmount);
        order.setSingleAmount(singleAmount);
        order.setCouponAmount(couponAmount);
        if (currentGunBean != null)
            order.setPrice(currentGunBean.getUnitPrice());

        order.setRemark(orderRemark);
        if (currentMember != null)
            order.setMemID(currentMember.getId());
        return GeneralUtils.getGsonUtil().toJson(order);
    }

    /**
     * Sorts the chosen codes into balance (002, 003, 006, 007, 008), bank (004), online (005, 010,
     * 020) and instalment (021), also setting the fields it returns.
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

    /**
     * Preselects the configured default for walk-ins or members, cash (001) if unset; a default of
     * 006, 007 or 008 picks the first oil account in the list.
     */
    private void setDefaultPayment() {
        String defaultPay;
        if (currentMember == null) {
            //散客
            defaultPay = sysArguments.getSankeDefaultPayment();
        } else {
            //会员
            defaultPay = sysArguments.getMemberDefaultPayment();
        }
        if (TextUtils.isEmpty(defaultPay)) defaultPay = "001";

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

    /**
     * Remark editor without emoji, up to 100 characters; confirm stores trimmed text and redraws
     * the buttons. Card lookups pause while it is open.
     */
    private void getRemarkInputDialog() {
        final MDialog d = new MDialog(this, R.style.TranseDialog);
        d.setCancelable(false);
        d.show();
        Window window = d.getWindow();
        if (window != null) {
            nfcSearchON = false;
            window.setContentView(R.layout.dialog_oil_remark);
            EditText editText = window.findViewById(R.id.et_remark);
            TextView tvDialogsure = window.findViewById(R.id.tv_confirm);
            TextView tvDialogcancle = window.findViewById(R.id.tv_cancle);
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
     * Listeners are rebound on every call so confirm cancels the latest order number through
     * CancelPay; without one it just hides the overlay. Cancel asks for confirmation, and backing
     * out restores the wait view.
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
            if (!TextUtils.isEmpty(orderNum)) {
                Map<String, String> params = new HashMap<>();
                params.put("OutTradeNo", orderNum);
                if (TextUtils.isEmpty(initPayType)) {
                    params.put("PayType", "");
                } else {
                    params.put("PayType", initPayType);
                }
                showLoading();
                NetClient.postJsonAsyn("GeneralInterface/CancelPay", params, new FuelCancelPayCallback(this));
            } else {
                payWaitShow(false, false, "", "");
            }
        });
    }
    /**
     * Camera permission is required; refusal rolls back, otherwise the scanner opens with request
     * 2008.
     */
    private void doThirdpartyScan(){
        new RxPermissions(FuelChargeConsumeActivity.this).request(Manifest.permission.CAMERA).subscribe(b -> {
            if (!b) {
                Toast.makeText(FuelChargeConsumeActivity.this, "权限授权失败", Toast.LENGTH_SHORT).show();
                payReset();
                return;
            }else{
                Intent intent = new Intent(FuelChargeConsumeActivity.this, FullScreenScanActivity.class);
                startActivityForResult(intent, 2008 );
            }
        });
    }
    /**
     * Priority: online (005); then bank card (004) and cash (001) for walk-ins, or balance (002),
     * bank card and cash for members. Methods in exceptList are skipped, and null means none
     * remain.
     */
    private PaymentConfigBean getBestPay(List<PaymentConfigBean> exceptList){
        PaymentConfigBean result = null ;
        for (PaymentConfigBean config : paymentList) {
            if (config.getCode().equals("005")) {
                result = config;
                break;
            }
        }
        if (exceptList.contains(result))result = null;
        if (result == null){
            if (currentMember == null ){
                for (PaymentConfigBean config : paymentList) {
                    if (config.getCode().equals("004")) {
                        result = config;
                        break;
                    }
                }
                if (exceptList.contains(result))result = null;
                if (result == null){
                    for (PaymentConfigBean config : paymentList) {
                        if (config.getCode().equals("001")) {
                            result = config;
                            break;
                        }
                    }
                }
                if (exceptList.contains(result))result = null;
            }else {
                for (PaymentConfigBean config : paymentList) {
                    if (config.getCode().equals("002")) {
                        result = config;
                        break;
                    }
                }
                if (exceptList.contains(result))result = null;
                if (result == null){
                    for (PaymentConfigBean config : paymentList) {
                        if (config.getCode().equals("004")) {
                            result = config;
                            break;
                        }
                    }
                }
                if (exceptList.contains(result))result = null;
                if (result == null){
                    for (PaymentConfigBean config : paymentList) {
                        if (config.getCode().equals("001")) {
                            result = config;
                            break;
                        }
                    }
                }
                if (exceptList.contains(result))result = null;
            }
        }
        return result;
    }

    /**
     * Fallback: the last method not in exceptList; if every method is used, a placeholder named
     * NULL.
     */
    private PaymentConfigBean getPolishPay( List<PaymentConfigBean> exceptList) {
        PaymentConfigBean result = null;

        for (PaymentConfigBean config : paymentList) {
            boolean exist = false;
            if (exceptList != null && exceptList.size() > 0) {
                for (PaymentConfigBean config1 : exceptList) {
                    if (config != null && config1 != null && config.getCode().equals(config1.getCode())) {
                        exist = true;
                        break;
                    }
                }
            }
            if (!exist) {
                result = config;
            }
        }
        if (result == null) {
            result = new PaymentConfigBean();
            result.setName( "NULL" );
        }
        return result;
    }



    /**
     * Ceiling for a method: balance and oil accounts from the member, points as money, anything
     * else the amount due. false also caps by the due amount: 200.00 balance with 78.50 due gives
     * 78.50, or 200.00 with true.
     */
    private double getPayMax(boolean withOutOrder, PaymentConfigBean config){
        double result = 0;
        if (config != null){
            String code = config.getCode();
            if (!TextUtils.isEmpty( code )){
                switch (code){
                    case "002":
                        result = GeneralUtils.getVipBalanceMax( currentMember );
                        break;
                    case "003":
                        result = currentMember == null? 0 : currentMember.getPointTranseMoney();
                        break;
                    case "006":
                        result = GeneralUtils.getVipOilBalanceMax( currentMember,code );
                        break;
                    case "007":
                        result = GeneralUtils.getVipOilBalanceMax( currentMember,code );
                        break;
                    case "008":
                        result = GeneralUtils.getVipOilBalanceMax( currentMember,code );
                        break;
                    default:
                        result = getTotalShouldPay( true );
                        break;
                }
                if (!withOutOrder && result > getTotalShouldPay( true )){
                    result = getTotalShouldPay( true );
                }
            }
        }
        return result;
    }
    /**
     * Hint text: the uncapped maximum for balance and oil accounts, the points value for 003,
     * empty otherwise.
     */
    private String getPayMaxShow(PaymentConfigBean config){
        String result = "";
        if (config != null){
            String code = config.getCode();
            if (!TextUtils.isEmpty( code )){
                if (code.equals( "002" ) || code.equals( "006" ) || code.equals( "007" ) || code.equals( "008" )){
                    result = "最多可用"+CommonUtils.getRMBMark()+ CommonUtils.showDouble( getPayMax( true, config ), true) ;
                }else if (code.equals( "003" )){
                    result = "可抵扣"+CommonUtils.getRMBMark()+ CommonUtils.showDouble( getPayMax( true, config ) ,true) ;
                }
            }
        }
        return result;
    }



    /**
     * Two switches: device payment results first, then this screen's pickers and scanners.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1000:
                NewNakeApplication.getInstance().setShowNakeSplashState(2 );
                break;
            case 1002:
            case 1003:
                // A missing result rolls back the payment.
                if (data == null){
                    payReset();
                    LogUtils.e( " onActivityResult no Intent data "  );
                    return;
                }
                LuckPayFactory.getInstance().setPayResult(this, data,1, 0,0,null, null,null,null);
                break;
            case 1005 :
                if (data == null){
                    payReset();
                    LogUtils.e( " onActivityResult no Intent  data" );
                    return;
                }
                LuckPayFactory.getInstance().setPayResult(this, data,1, resultCode,0,null, null,null,null);
                break;

        }
        switch (requestCode) {
            case 2001:// 车牌号查询会员
                if (data != null) {
                    String result = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(result)) {

                        // A plate number from 2001 is looked up, including daughter cards;
                        // FuelPlateMemberCallback handles the reply.
                        Map<String, String> args = new HashMap<>();
                        args.put("PlateNumber", result);
                        args.put("IsSearchDaughterCard", "1");

                        showLoading();
                        NetClient.postJsonAsyn( "GeneralInterface/GetMemByPlateNumber", args, new FuelPlateMemberCallback(this, result));

                    }
                }
                break;
            case 2002:// 会员验证
                // The search screen returns the chosen member object directly.
                if (data != null ){
                    MemCardBean member = (MemCardBean) data.getSerializableExtra( "data" );
                    setMemberInfo(member,"");
                }
                break;
            case 2003:// 摄像头输入
                // Scanned and handheld codes both go through exactSearch.
                if (data != null) {
                    exactSearch(data.getStringExtra("scan_result"),true);
                }
                break;
            case 2004:// 手持输入
                if (data != null) {
                    exactSearch(data.getStringExtra("CardID"),false);
                }
                break;
            case 2005:// 活动
                if (data != null) {
                    // Chosen activities become manual; coupons that cannot share activities are
                    // removed before pricing is redone from activities onward.
                    actManualSelected = true;
                    actCouponFire = false;
                    selectedActList.clear();
                    List list = (List) data.getSerializableExtra("ActivityList");
                    if (list != null && list.size() > 0) {
                        selectedActList.addAll(list);
                        //移除不能与活动同用的优惠券
                        int size = selectedCouponList.size();
                        if (size > 0){
                            for (int i = 0; i < size; i++) {
                                ChooseCouponBean couponBean =  selectedCouponList.get( i );
                                if (couponBean.getIsUnionUseActivity() != 1){
                                   selectedCouponList.remove( couponBean );
                                   i--;
                                   size--;
                                }
                            }
                        }
                    }
                    calculateActivity(false);
                    calculateSingle();
                    calculateCoupon(true,false);
                }
                break;
            case 2006:// 抵用券
                if (data != null) {
                    // Chosen coupons become manual. If any cannot share an applied discount the
                    // discount is pushed aside, and if any cannot share activities those are
                    // cleared, before whole-order and coupon totals are redone.
                    couponManualSelected = true;
                    actCouponFire = false;
                    selectedCouponList.clear();
                    List list = (List) data.getSerializableExtra("selectCouponList");
                    if (list != null && list.size() > 0) {
                        selectedCouponList.addAll(list);
                        boolean getupActBack = false;
                        boolean getupDisBack = false;
                        for (ChooseCouponBean couponBean : selectedCouponList) {
                            if (vipDiscount > 0 && canUseDiscount() && couponBean.getIsUnionUseOilDiscount() != 1){
                                getupDisBack = true;
                            }
                            if (couponBean.getIsUnionUseActivity() != 1){
                                getupActBack = true;
                            }
                        }

                        if (getupDisBack) {
                            LogUtils.f( "couponreback_discountCanNotUse：true");
                            discountCouponFire = true;
                            calculateDiscount();
                            actAutoMatch(false);
                        }
                        if (getupActBack){
                            LogUtils.f("couponreback_actcountCanNotUse：true");
                            actCouponFire = true;
                            actAutoMatch(false);
                        }
                    }
                    calculateSingle();
                    calculateCoupon(false,false);
                }
                break;
            case 2007:// 员工
                if (data != null) {
                    // An empty return clears staff.
                    selectedStaffList.clear();
                    List list = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");
                    if (list != null && list.size() > 0) {
                        selectedStaffList.addAll(list);
                    }
                    setFourFuctionSelected();
                }
                break;
            case 2008://第三方回调
                if (data == null){
                    payReset();
                }else {
                    String result = data.getStringExtra("scan_result");
                    // The scanned code is checked first; then a temporary order is created and
                    // paid for the online or instalment part only.
                    if (!GeneralUtils.linePaycodePass(containsFlowerPay, result)){
                        payReset();
                        return;
                    }
                    showLoading();
                    // Holds the pending-check flag inside an array so the callback can change it.
                    final boolean[] alreadyCheck = {false};
                    payUtil = new OnLinePayUtil();
                    payUtil.setCallBack( new OnLinePayUtil.LinepayCallBack() {
                        @Override
                        public void linePaySuccess(String orderNo, PrintBean printOrderBean) {
                            hideLoading();
                            paySuccessOut( printOrderBean );
                        }
                        @Override
                        public void linePayCheckNow(String orderNo) {
                            if (alreadyCheck[0]) return ;
                            hideLoading();
                            payWaitShow( true,true,orderNo,"" );
                            alreadyCheck[0] = true;
                        }
                        @Override
                        public void linePayFail() {
                            hideLoading();
                            payReset();
                            payWaitShow( false,false,"","" );
                        }
                    } );
                    String paramsTxt = GeneralUtils.getGsonUtil().toJson( getPayParams() );
                    final String paymentCode = containsFlowerPay? "021" : "005";
                    double totalShouldPay = getConusmeAmount( paymentCode );
                    payUtil.createTempOrderAndPayNow("10", paramsTxt, currentFlowerNumber,  result , totalShouldPay );
                }
                break;
            case 2009://设置
                if (resultCode == RESULT_OK){
                    LogUtils.f( "设置重置："+requestCode);
                    receiveSettingsAndClear();
                }
                break;
            // After a paid order, the NFC and card readers are paused at 1.5 s and restarted at
            // 2.5 s, once the closing success screen has let go of them.
            case 2010://支付成功后重置，并延时恢复刷卡查询
                if (resultCode == RESULT_OK){
                    LogUtils.f( "支付成功重置："+requestCode);
                    receiveSettingsAndClear();
                    repairNFCSwipe( false ,1500);
                    repairNFCSwipe( true,2500);
                }
                break;
        }
    }

    /**
     * After mesc milliseconds restarts (open) or pauses the NFC and card readers, on the UI thread.
     */
    private void repairNFCSwipe(boolean open , int mesc){
        // A new Timer is created for each call.
        Timer timer = new Timer();
        TimerTask task = new FuelNfcSwitchTask(this, open);
        timer.schedule( task , mesc);
    }


    /**
     * Snapshots whole-order values, the discount rule, and activity and coupon lists before a
     * payment, and pauses card lookups.
     */
    private void payRecord(){
        LogUtils.f( "支付方式进入时数据记录" );
        nfcSearchON = false;
        saveSingleType = singleType;
        saveSingleRatioValue = singleRatioValue;
        saveSingleMinusValue = singleMinusValue;
        saveDiscount = usingDiscount;

        saveSelectedActList.clear();
        saveSelectedActList.addAll( selectedActList );

        saveFilterActList.clear();
        saveFilterActList.addAll( filterActTotalList );

        saveSelectedCouponList.clear();
        saveSelectedCouponList.addAll( selectedCouponList );

        saveFilterCouponList.clear();
        saveFilterCouponList.addAll( filterCouponList );
    }

    /**
     * Restores that snapshot, clears the chosen methods, resumes lookups and reruns pricing
     * without auto-picking coupons.
     */
    private void payReset(){
        LogUtils.f( "支付方式返回重置" );
        nfcSearchON = true;
        payMain = null;
        payAssist = null;
        singleType = saveSingleType;
        singleRatioValue = saveSingleRatioValue;
        singleMinusValue = saveSingleMinusValue;
        usingDiscount = saveDiscount;

        selectedActList.clear();
        selectedActList.addAll( saveSelectedActList );

        filterActTotalList.clear();
        filterActTotalList.addAll( saveFilterActList );

        selectedCouponList.clear();
        selectedCouponList.addAll( saveSelectedCouponList );

        filterCouponList.clear();
        filterCouponList.addAll( saveFilterCouponList );
        calculateDiscount();
        calculateActivity(false);
        calculateSingle();
        calculateCoupon(false,false);
    }



    /**
     * Whole-order appears only when system arguments allow changing the total, gifts only with the
     * gift module; staff and remark are always bound.
     */
    private void setFourFuctionListen(){
        //整单 按钮交互
        tvSingleSet.setVisibility(View.GONE);
        if (sysArguments.getIsAllowModifyOrderTotal() == 1){
            tvSingleSet.setVisibility(View.VISIBLE);
            tvSingleSet.setOnClickListener( new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    hintKeyBoard();
                    if (forceJudgeOK()){
                        //注意 优惠之后的值
                        double realSingableTotal = CommonUtils.doubleMinus( vipDiscountMoney, activityAmount, 2);
                        // The dialog's base is the amount after discount and activities.
                        if (realSingableTotal > 0){
                            getSingleDialog( realSingableTotal );
                        }else{
                            ToastUtil.show( "结算金额为0，无需整单优惠" );
                        }
                    }
                }
            } );
        }else {
            LogUtils.f( "系统参数未开启整单优惠");
        }
        //业绩员工
        tvStaff.setOnClickListener( new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                Intent employWithTypeIntent = new Intent(FuelChargeConsumeActivity.this, CommissionEmployeeActivity.class);
                employWithTypeIntent.putExtra("StaffList", selectedStaffList);
                employWithTypeIntent.putExtra("StaffType", 4);
                startActivityForResult(employWithTypeIntent, 2007);}
        } );
        //赠品
        tvGift.setVisibility(View.GONE);
        if (loginBean.getSoftModuleJson().contains("goods.giveaway.manage")){//有赠品功能权限才显示
            tvGift.setVisibility(View.VISIBLE);
            tvGift.setOnClickListener( new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    hintKeyBoard();
                    Intent giftIntent = new Intent(FuelChargeConsumeActivity.this, OilGivenActivity.class);
                    giftIntent.putExtra("givenList", selectGivenList);
                    startActivity(giftIntent);
                }
            } );
        }else{
            LogUtils.f( "当前无赠品功能权限" );
        }
        //备注
        tvRemark.setOnClickListener( (View v) -> {
            hintKeyBoard();
            getRemarkInputDialog();
        } );
    }

    //设置四个功能的样式
    private void setFourFuctionSelected(){
        // Highlights each button holding a value: whole-order saving, staff, gifts, remark; hidden
        // buttons are left alone.
        if (tvSingleSet.getVisibility() == View.VISIBLE){
            if (singleAmount > 0) {
                tvSingleSet.setSelected(true);
            } else {
                tvSingleSet.setSelected(false);
            }
        }

        if ( selectedStaffList.size() > 0) {
            tvStaff.setSelected(true);
        } else {
            tvStaff.setSelected(false);
        }

        if (tvGift.getVisibility() == View.VISIBLE){
            if ( selectGivenList.size() > 0) {
                tvGift.setSelected(true);
            } else {
                tvGift.setSelected(false);
            }
        }

        if (TextUtils.isEmpty(orderRemark)){
            tvRemark.setSelected(false);
        }else {
            tvRemark.setSelected(true);
        }
    }


    /**
     * isAuto true applies the saved hide setting; false toggles. Daughter cards, or logins with
     * the oil account module, show the account rows.
     */
    private void setMemberDetailsVisible(boolean isAuto) {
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
                if (loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
                    //未开通子账号，点击可开通
                    findViewById(R.id.ll_multyaccount).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_petrol).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_multyaccount).setVisibility(View.GONE);
                    findViewById(R.id.ll_petrol).setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Shows gun and price and, by mode, the unit labels and derived value: mode 1 the amount, mode
     * 0 the quantity, mode 2 neither.
     */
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
     * Resets every order field, list and display. gunTotalList is emptied too, so the gun list
     * request after it refills the guns.
     */
    private void clearAllData() {
        //清除所有数据
        actManualSelected = false;//是否手动选择了活动
        couponManualSelected = false;//是否手动选择了优惠券
        discountCouponFire = false;//会员优惠和优惠券产生冲突
        actCouponFire = false;//活动优惠和优惠券产生冲突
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

        setMemberInfo(null, "");//重置会员信息
    }


    /**
     * NFC tags arrive here; a read searches only while lookups are enabled and marks the result as
     * a card lookup for quick pay.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("NFC onNewIntent");
        if (nfcManager_ != null) {
            // The M1 card type comes from login, 0 without it.
            int type = loginBean != null ? loginBean.getM1Type() : 0;
            nfcManager_.readData(intent, type, (success, idString, idType, card) -> {
                LogUtils.f("nfcSearchON：" + nfcSearchON);
                if (nfcSearchON && success) {
                    memberIsNFCsearch = true;
                    exactSearch(idString, true);
                }
            });
        }
    }

    /**
     * Card lookups start with the screen in front and stop in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NFCResume();
    }

    /**
     * Enables NFC dispatch and the card reader; a failed read restarts checking, a success
     * searches the member.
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

    /**
     * Stops NFC dispatch and the reader callback so nothing searches while the screen is in the
     * background.
     */
    final void NFCPause() {
        try {
            LogUtils.i("NFC onPause");
            if (nfcManager_ != null) {
                nfcManager_.disableForegroundDispatch(this);
            }
            swipeCardFactory.setOnCallBackListener(null);
            swipeCardFactory.stopCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back closes the screen except while the payment wait overlay is up; the key is always
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flPaywait.getVisibility() != View.VISIBLE) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }//是否可以寻卡

    /**
     * Unregisters the observer registered in onCreate.
     */
    @Override
    public void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);
        this.nfcManager_ = null;
        super.onDestroy();
    }

    /**
     * Gun picker cells; the selected gun is filled solid green with white text.
     */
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

            // Choosing a gun cancels any pending quick pay, recomputes amount or quantity at its
            // price, reloads its discounts and closes the picker.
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

    /**
     * Quick keypad cells: String items are keys, and the Integer item is the delete icon's
     * resource ID.
     */
    class WgvKeyboardAdapter extends CommonAdapter<Object> {
        WgvKeyboardAdapter(Context context, List<Object> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, Object bean, int position) {

            TextView tv_key = (TextView) holder.getView(R.id.tv_key);
            ImageView iv_key = (ImageView) holder.getView(R.id.iv_key);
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
                // Digits append; 10E6 equals 1E7, so a dot is accepted only below that value.
                if (bean instanceof String) {
                    String mStr = (String) bean;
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
                // The Integer item deletes the last character.
                if (bean instanceof Integer) {
                    outerActivity().dealInputKey(true, false, "");
                }
            });
        }

        private FuelChargeConsumeActivity outerActivity() {
            return FuelChargeConsumeActivity.this;
        }
    }

    /**
     * Payment tiles; directPay true pays at once through keyboardQuickPay, false toggles selection
     * through dealItemSelect.
     */
    class PaymentAdapter extends CommonAdapter<PaymentConfigBean> {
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
}
