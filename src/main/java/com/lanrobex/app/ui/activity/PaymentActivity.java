/*
 * Checkout screen that takes payment for a quick sale, a goods sale, a member top-up or a count
 * top-up (consumeType 0 to 3), using the totals, member card and activity discounts passed in the
 * launching Intent. The payable amount starts as the discounted total minus activity savings. The
 * price-edit dialog, zero-erasing and coupon results then rewrite consumeDiscountMoney and
 * couponAmount, and each such change ends in payTypeValueChanged, which rebalances the one or two
 * payment rows and recomputes needPayAmount. The collect button runs doPay, which requires
 * needPayAmount to round to zero cents, may ask for and verify a member password, and then either
 * opens the scanner or posts the order through submitToServer. getParamBeforePay builds the
 * request from these same shared fields, so they must be settled before submission.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.CalculateCouponBean;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.ConsumeOrderBean;
import com.lanrobex.app.net.http.request.RechargeOrderBean;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.PaymentOneRvAdapter;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 收款页面
 */
public class PaymentActivity extends BaseActivity implements GeneralUtils.CouponCalculateCallBack {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.IvVipImage)
    CircleTextImageView IvVipImage;
    @BindView(R.id.TvMemberName)
    TextView TvMemberName;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.TvIdCard)
    TextView TvIdCard;
    @BindView(R.id.LlVipMessage)
    LinearLayout LlVipMessage;
    @BindView(R.id.bgf_cardtypemark)
    BgFrameLayout bgfCardtypemark;
    @BindView(R.id.cl_staff)
    ConstraintLayout clStaff;
    @BindView(R.id.TvStaff)
    TextView TvStaff;
    @BindView(R.id.cl_coupon)
    ConstraintLayout clCoupon;
    @BindView(R.id.TvPreferentialAmount)
    TextView TvPreferentialAmount;
    @BindView(R.id.TvAmountDue)
    TextView TvAmountDue;
    @BindView(R.id.IvEdit)
    ImageView IvEdit;
    @BindView(R.id.TvDiscount)
    TextView TvDiscount;
    @BindView(R.id.TvRemarks)
    EditText TvRemarks;
    @BindView(R.id.EtPayPassword)
    EditText EtPayPassword;
    @BindView(R.id.RlPassword)
    RelativeLayout RlPassword;
    @BindView(R.id.bgf_wait)
    BgFrameLayout bgfWait;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    private TextView titleView;
    /**
     * Launching Intent, kept so that getParamBeforePay can read IsModify and AccountType when it
     * builds a top-up order.
     */
    private Intent receiveIntentBean;
    //会员信息
    private MemCardBean memberInfo = null;
    //是否开启联合收银
    private boolean stateUnion = false;

    /**
     * Stays -1 until receiveIntentData reads ConsumeType. 0 quick sale, 1 goods sale, 2 member
     * top-up, 3 count top-up, matching the title switch, getOrderType and the endpoint switch in
     * submitToServer. Any other value leaves the title, order type and endpoint empty or zero.
     */
    private int consumeType = -1;
    private double consumeTotalMoney = 0;//商品或充值的总金额
    private double consumeDiscountMoney = 0;//消费折扣的总金额
    private double orderDiscountAmount = 0;//优惠券计算及商品明细使用的折后金额
    /**
     * Assigned only in receiveIntentData, to the payable after activity savings, so repeated price
     * edits are always computed from the same base and never compound on each other.
     */
    private double originalDiscountMoney = 0;//改价、抹零计算的基数

    /**
     * Read only when a member is present, otherwise it stays 0. Deductible cash is points times
     * this value, cut to two decimals. Example: 0.01 with 1234 points gives 12.34.
     */
    private double pointCashPrecent = 0;//积分抵现比例
    /**
     * True only for a member checkout whose system setting IsEnableSecurityPwd is 1. doPay then
     * decides per method whether the card actually needs a password.
     */
    private boolean isNeedPassword = false;//是否启用安全密码

    //sysArguments系统配置
    private SysArgumentsBean sysArguments = null;


    /**
     * Set by setMemData from IsDaughterCard == 1. It hides the coupon row and selects the
     * open-password rule in doPay.
     */
    private boolean isDaughterConsume = false;    //是否子卡消费
    private double giveMoney = 0.0; //VIP充值赠送金额

    /**
     * Not interpreted here; it is passed unchanged to the coupon screen as SupportMultiple.
     */
    private int couponSupportMultiple = 0;//是否允许使用多张优惠券
    private boolean hasChargeCountGoods = false;//是否含有计次商品
    private List<ActivityBean> activityList = null;
    private ArrayList<ShowGoodsBean> goodsList = null;
    /**
     * Subtracted from consumeDiscountMoney in payTypeValueChanged and doPay. calculateCoupon keeps
     * it between 0 and the current payable.
     */
    private double couponAmount = 0.0;//当前会员选择的优惠券的总金额
    private String billCode = "";//票据代码


    private Drawable swFocus;
    private Drawable swUnFocus;
    @BindView(R.id.BtnUnion)
    Button BtnUnion;


    /**
     * Points the order earns, taken from the GetPoint extra and sent as TotalPoint in the order
     * JSON.
     */
    private double getConsumePoint = 0.0;

    /**
     * 抹零相关参数
     */
    private double zeroAmount = 0.0;//整单抹零金额，按系统抹零设置计算得来
    /**
     * Price-edit reduction. getTotalYH adds it to activityAmount and zeroAmount, and
     * getConsumeOrderData adds that sum back to rebuild the pre-discount total.
     */
    private double singleAmount = 0.0;//改价优惠金额
    /**
     * Set from the zero-erasing switch when the edit dialog is confirmed. zeroUnit selects the
     * rounding rule in getZeroResult.
     */
    private boolean zeroState = false;
    private int zeroUnit = 0;
    /**
     * Meaning depends on singleState. In mode 1 it is a multiplier from 0 to 1 (0.9 leaves 90
     * percent). In mode 2 it is an absolute reduction amount, capped at originalDiscountMoney.
     */
    private double singleRatio = 1.0;
    private int singleState = 1;
    private double activityAmount = 0;//在订单里面记录所有参与活动的总额
    /**
     * Amount not yet covered by the payment rows. doPay refuses to continue unless it rounds to
     * zero cents.
     */
    private double needPayAmount = 0.0;//当前需要支付的金额
    @BindView(R.id.TvCollection)
    TextView TvCollection;
    //请求ID
    private String requestId = "";

    /**
     * 支付部分参数
     */
    @BindView(R.id.cl_printticket)
    ConstraintLayout clPrintticket;
    @BindView(R.id.RvPayUnion)
    RecyclerView RvPayUnion;
    private PaymentOneRvAdapter paymentAdapter;
    /**
     * 可以用的支付方式
     */
    private ArrayList<PaymentConfigBean> selectedPayment = new ArrayList<>();
    /**
     * Backing list of the payment grid adapter. It is filled from GeneralUtils.dealPayments and
     * its beans' selected flags drive the grid highlight.
     */
    private ArrayList<PaymentConfigBean> allPaymentList = new ArrayList<>();
    @BindView(R.id.ll_FirstPay)
    LinearLayout llFirstPay;
    @BindView(R.id.ll_SecondPay)
    LinearLayout llSecondPay;
    @BindView(R.id.STicketPrinting)
    SwitchButton STicketPrinting;
    
    @BindView(R.id.TvFirstPay)
    TextView TvFirstPay;
    @BindView(R.id.EtFirstPay)
    EditText EtFirstPay;
    @BindView(R.id.TvSecondPay)
    TextView TvSecondPay;
    @BindView(R.id.EtSecondPay)
    EditText EtSecondPay;

    @BindView(R.id.TvFirstShow)
    TextView TvFirstShow;
    @BindView(R.id.TvSecondShow)
    TextView TvSecondShow;

    /**
     * Computed in payTypeValueChanged as cash typed beyond what is still due. getPaymentDetail
     * subtracts it from the cash entry so only the kept cash is reported.
     */
    private double change = 0.0;      //现金找零金额
    /**
     * Amount assigned to the scan (005) or installment (021) row by processPayType. Mixed payments
     * use it as the scanner amount, and the scan result builds its parameters from it.
     */
    private double scanPayAmount = 0.0;
    /**
     * Amount assigned to the 004 row by processPayType.
     */
    private double unionPayAmount = 0.0;

    private String thirdpartyPassword = null;       //三方扫码的临时变量
    private String thirdPayType = ""; //三方扫码的方式名称
    private PaymentConfigBean thirdpartyPaymentConfigBean = null;   //微信支付宝扫描时的payment配置
    private double thirdpartyPayAmount = 0.0;     //微信支付宝扫描时的支付金额

    /**
     * Both lists are created on the first staff-picker click and rebuilt together when the picker
     * returns. Staffs is sent only when toServiceStaff is non-empty.
     */
    private ArrayList<StaffAndClassBean> selectStaffList = null;
    private ArrayList<HXStasffBean> toServiceStaff = null;

    /**
     * Set false around code that hides rows or rewrites their text. Otherwise a focused amount
     * field losing focus would rebalance the amounts in the middle of the change.
     */
    private boolean processOnFocusChange = true;

    /**
     * Etditext上面键盘的处理 + 处理软输入盘的键盘的隐藏
     */
    private boolean keyboardIsShow = false;
    private View rootView = null;
    private ViewTreeObserver.OnGlobalLayoutListener listener = null;

    private LoginBean loginBean = null;

    /**
     * 蓝牙打印机设置返回后继续支付使用的支付方式
     */
    private PaymentConfigBean printsettingPaymentConfigBean = null;


    private double unionPayAmountTemp = 0.0;
    private PaymentConfigBean paymentConfigBeanTemp = null;
    /**
     * 标记当前是否在线支付
     */
    private boolean onlinePaySelect = false;
    private boolean flowerStageSelect = false;


    /**
     * 标记当前是否正在支付
     */
    private boolean isClickedPay = false;
    @BindView(R.id.fl_flowerstage)
    FrameLayout flFlowerstage;
    @BindView(R.id.bgf_dialog)
    BgFrameLayout bgfDialog;
    @BindView(R.id.tv_dialogcancle)
    TextView tvDialogcancle;
    @BindView(R.id.tv_dialogsure)
    TextView tvDialogsure;
    @BindView(R.id.tv_hbfq1)
    TextView tvHbfqFirst;

    //花呗分期数列表
    private ArrayList<String> hbfqMonthList = new ArrayList<>();
    private String currentFenqi = "";

    /**
     * recordIndex is the choice picked in the open dialog (-1 means nothing picked).
     * currentSelectIndex is the committed choice and starts at the last configured period.
     */
    private int recordIndex = -1;
    private int currentSelectIndex = 0;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_threee)
    TextView tvThreee;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_hbfq2)
    TextView tvHbfqSecond;
    @BindView(R.id.bgf_hbfq1)
    BgFrameLayout bgfHbfqFirst;
    @BindView(R.id.bgf_hbfq2)
    BgFrameLayout bgfHbfqSecond;
    @BindView(R.id.v_empty)
    View vEmpty;
    @BindView(R.id.v_payunionunable)
    View vPayunionunable;



    private GeneralUtils generalUtils = new GeneralUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without login info or system arguments the screen cannot price or pay, so it finishes
        // before setContentView. All later code assumes both are non-null.
        loginBean = NakeApplication.getInstance().getLoginInfo();

        if (loginBean == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }
        sysArguments = loginBean.getSysArguments();

        if (sysArguments == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }

        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        View view = initToolbar(toolbar);
        titleView = view.findViewById(com.hb.dialog.R.id.title);
        LinearLayout ll_finsh_op = view.findViewById(R.id.ll_finsh_op);
        ll_finsh_op.setOnClickListener(v -> finish());

        // 设置优惠券计算的回调
        generalUtils.setCouponCalculateCallBack(this);

        //接受意图带来的数据
        receiveIntentBean = getIntent();
        // Must run after ButterKnife.bind, because it writes TvAmountDue, TvCollection and
        // TvDiscount. It must also run before the title switch and setMemData, which read
        // consumeType and memberInfo.
        receiveIntentData();


        //处理分期数据
        String fenqi =  loginBean.getFenQiNum();
        // Example: "3,6,12" becomes three entries with the month suffix, index 2 is committed,
        // currentFenqi becomes "12", and both period labels show the last entry.
        if(!TextUtils.isEmpty(fenqi)){
            String [] array = fenqi.split(",");
            if(array != null && array.length > 0){
                int len = array.length;
                for (int i = 0 ; i < len ; i ++ ){
                    hbfqMonthList.add(array[i] + "个月");
                }
                currentSelectIndex = len -1;
                currentFenqi = hbfqMonthList.get(currentSelectIndex).replace("个月","");
                tvHbfqFirst.setText(hbfqMonthList.get(currentSelectIndex));
                tvHbfqSecond.setText(hbfqMonthList.get(currentSelectIndex));
            }
        }


        //设置是否拥有商米云支付权限 默认false
        loginBean.setIsShangMiCashier(0);
        BtnUnion.setVisibility(View.GONE);
        // The union (two-method) button appears only when the IsUnionPay system setting is 1.
        if (sysArguments.getIsUnionPay() == 1) {
            BtnUnion.setVisibility(View.VISIBLE);
        }
        swFocus = getResources().getDrawable(R.drawable.order_btn_focus);
        swUnFocus = getResources().getDrawable(R.drawable.order_btn_unfocus);

        // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set here
        // before the union button swaps these icons.
        swFocus.setBounds(0, 0, swFocus.getMinimumWidth(), swFocus.getMinimumHeight());
        swUnFocus.setBounds(0, 0, swUnFocus.getMinimumWidth(), swUnFocus.getMinimumHeight());


        //本地打印参数
        LocalPrintParams params = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);
        // With no cached print settings the switch and the print row keep their layout defaults.
        // When local printing is off, the row is hidden and the switch unchecked.
        if (params != null) {
            if (!params.isLocalPrint()) { //关闭的话
                clPrintticket.setVisibility(View.GONE);
            }
            STicketPrinting.setChecked(params.isLocalPrint());
            LogUtils.f(" 本机打印是否打开 " + params.isLocalPrint());
        }


        //初始化优惠券的列表
        if (GeneralUtils.couponList == null)
            GeneralUtils.couponList = new ArrayList<ChooseCouponBean>();
        // couponList is static and shared with the coupon screens. Clearing it here and again in
        // onDestroy keeps coupons from one checkout out of the next.
        GeneralUtils.couponList.clear();

        //初始化商品列表
        goodsList = NakeApplication.getSelectshoplist();
        LogUtils.d("确认订单页面的商品清单：   " + goodsList);


        //清空商品上的优惠券金额，并为每个商品生成GID
        if (goodsList != null && goodsList.size() > 0) {
            // Each goods line loses any old coupon share and gets a fresh GID. calculateCoupon
            // matches coupon details by GoodsID and GID, so two lines of the same product stay
            // distinct.
            for (ShowGoodsBean bean : goodsList) {
                bean.setCouponAmount(0.0);
                bean.setGID(CommonUtils.getGid());
            }
        }

        NakeApplication.getInstance().setQuitActivity(PaymentActivity.this, false, false);

        requestId = OrderCodeFactory.getRequestId(0);


        //监听键盘高度  改变或者隐藏支付数额输入框的键盘
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);

        // 支付方式列表
        paymentAdapter = new PaymentOneRvAdapter(PaymentActivity.this, 1, allPaymentList);
        showRv(RvPayUnion, paymentAdapter, PaymentActivity.this, 4);
        String title = "";

        switch (consumeType){
            case 0:
                title = "快速消费支付";
                break;
            case 1:
                title = "商品消费支付";
                break;
            case 2:
                title = "会员充值支付";
                break;
            case 3:
                title = "会员充次支付";
                break;
        }
        titleView.setText(title);
        //设置会员信息
        setMemData(memberInfo);

        // Walk-in customers see coupons only when the soft module list contains the anonymous
        // coupon module. Members lose the row when IsNoUseMemberDiscount is 1 for types 0, 1 and
        // 102, and always for daughter cards and top-ups.
        if (memberInfo == null) {
            if (loginBean != null) {
                if (!loginBean.getSoftModuleJson().contains("marketing.center.conpon.anoanymous")) {
                    clCoupon.setVisibility(View.GONE);
                }
            }
        } else {
            if (memberInfo.getIsNoUseMemberDiscount() == 1 && (consumeType == 1 || consumeType == 0 || consumeType == 102)) {
                clCoupon.setVisibility(View.GONE);
            }
            if (isDaughterConsume || consumeType == 2) {
                //如果是子卡或者充值的话，则不需要优惠券
                clCoupon.setVisibility(View.GONE);
            }
        }


        // The notUseCoupons extra hides the coupon row whatever the rules above decided.
        boolean b =  receiveIntentBean.getBooleanExtra("notUseCoupons",false);
        if(b){
            clCoupon.setVisibility(View.GONE);
        }




        if (sysArguments != null) {
            if (memberInfo != null) {
                pointCashPrecent = sysArguments.getPointOffsetCashPrecent();
                isNeedPassword = sysArguments.getIsEnableSecurityPwd() == 1;
            }
            couponSupportMultiple = sysArguments.getIsAllowUseManyConpon();
            // 是否允许修改订单金额
            if (consumeType != 2 && sysArguments.getIsAllowModifyOrderTotal() == 1) {
                singleRatio = 1.0;

            } else {
                IvEdit.setVisibility(View.GONE);
            }
            zeroUnit = sysArguments.getZeroErasingUnit();
            LogUtils.f("当前抹零设置为：   " + zeroUnit);
        }


        // The method list depends on member presence and consume type. It is rebuilt before the
        // default method is looked up below.
        allPaymentList.clear();
        allPaymentList.addAll(GeneralUtils.dealPayments(memberInfo, consumeType));
        paymentAdapter.notifyDataSetChanged();
        // With counting goods the password requirement is fixed here. payTypeChanged resets
        // needVerifypass only when there are no counting goods.
        if (isNeedPassword && hasChargeCountGoods) {
            needVerifypass = true;
        }


        // In single mode a tap on the selected method does nothing, and a tap on another one
        // clears every selection so payTypeChanged appends it as the only entry. In union mode the
        // tap goes straight to payTypeChanged, which toggles the method.
        paymentAdapter.setOnItemClickListener((position, item) -> {
            //没有开启联合收银时候的处理
            if (stateUnion == false) {     //判断是否单选
                if (item.isSelected()) {//当前点击的支付状态被选中，因此不处理
                    return;
                }
                for (PaymentConfigBean bean : selectedPayment) {
                    bean.setSelected(false);
                }
                selectedPayment.clear();
            }
            payTypeChanged(true, item);
        });

        // 获取键盘高度的处理 + 处理软输入盘的键盘的隐藏
        if (rootView != null) {
            // Runs on every layout pass and treats the keyboard as shown when more than 100 dp of
            // the root is covered, e.g. 200 px at density 2.0. When the keyboard hides, the
            // focused amount field is normalised ("" becomes "0") and rebalanced, as it would be
            // on focus loss.
            listener = () -> {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                rootView.getWindowVisibleDisplayFrame(r);
                DisplayMetrics dm = rootView.getResources().getDisplayMetrics();

                int visible = rootView.getBottom() - r.bottom;

                boolean keyboardShow = (visible > (dm.density * 100));

                if (!keyboardShow && keyboardIsShow) {
                    EditText tempEditText = null;
                    if (EtFirstPay.hasFocus()) {
                        tempEditText = EtFirstPay;
                    } else if (EtSecondPay.hasFocus()) {
                        tempEditText = EtSecondPay;
                    }
                    if (tempEditText != null) {
                        String temp = tempEditText.getText().toString();
                        if (temp.length() == 0) {
                            temp = "0";
                        }
                        tempEditText.setText(temp);
                        payTypeValueChanged(0, tempEditText);
                    }
                }
                keyboardIsShow = keyboardShow;

            };
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }

        //监听输入框的焦点，获得焦点时去掉¥前缀，失去焦点时重新计算金额
        View.OnFocusChangeListener onFocusListener = (v, isFocus) -> {

            if (processOnFocusChange) {
                EditText editText = null;
                if (v == EtFirstPay) {
                    editText = EtFirstPay;
                } else if (v == EtSecondPay) {
                    editText = EtSecondPay;
                }
                if (editText != null) {
                    String value = editText.getText().toString();
                    if (isFocus) {
                        if (value.indexOf("¥") == 0) {
                            value = value.substring(1);
                            editText.setText(value);
                        }
                    } else {
                        if (value.length() == 0) {
                            value = "0";
                        }
                        editText.setText(value);
                        payTypeValueChanged(0, editText);
                    }
                }
            }
        };

        EtFirstPay.setOnFocusChangeListener(onFocusListener);
        EtSecondPay.setOnFocusChangeListener(onFocusListener);

        // Walk-ins and members use different configured default methods; an empty setting falls
        // back to code 001. If the code is not in the offered list, nothing is preselected.
        String tempCode = "";
        if (sysArguments != null) {
            if (memberInfo == null) {
                tempCode = sysArguments.getSankeDefaultPayment();
            } else {
                tempCode = sysArguments.getMemberDefaultPayment();
            }
        }
        if (TextUtils.isEmpty(tempCode)) {
            tempCode = "001";
        }

        //此时应该取出默认的支付方式，没有配置时默认现金支付
        if (allPaymentList.size() > 0) {
            PaymentConfigBean cachePaymentConfig = null;
            for (PaymentConfigBean bean : allPaymentList) {
                if (tempCode.equals(bean.getCode())) {
                    cachePaymentConfig = bean;
                    break;
                }
            }
            if (cachePaymentConfig != null)
                payTypeChanged(true, cachePaymentConfig);
        }


    }

    /**
     * 接受意图带来的数据
     */
    private void receiveIntentData() {
        // With no Intent every amount keeps its zero default and consumeType stays -1.
        if (receiveIntentBean == null) {
            LogUtils.e("错误：intent为null，其他页面并没有传来支付数据！");
            return;
        }
        consumeType = receiveIntentBean.getIntExtra("ConsumeType", -1);
        LogUtils.f(" 消费类型：consumeType: " + consumeType);
        hasChargeCountGoods = receiveIntentBean.getBooleanExtra("hasCountingGood", false);
        memberInfo = (MemCardBean) receiveIntentBean.getSerializableExtra("MemberInfo");

        getConsumePoint = receiveIntentBean.getDoubleExtra("GetPoint", 0.00);
        LogUtils.f(" 获得积分：getConsumePoint: " + getConsumePoint);

        consumeTotalMoney = receiveIntentBean.getDoubleExtra("TotalMoney", 0.00);
        // Amounts are rounded half up to two decimals through BigDecimal.valueOf, e.g. 10.005
        // becomes 10.01.
        consumeTotalMoney =  BigDecimal.valueOf(consumeTotalMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        LogUtils.f(" 消费总额：consumeTotalMoney: " + consumeTotalMoney);

        billCode = receiveIntentBean.getStringExtra("BillCode");
        LogUtils.v(" 票据代码：billCode: " + billCode);
        giveMoney = receiveIntentBean.getDoubleExtra("GiveMoney", 0.00);

        giveMoney = BigDecimal.valueOf(giveMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // Both fields read the same extra. orderDiscountAmount keeps the value before activity
        // savings, for coupon calculation and goods details. consumeDiscountMoney has the activity
        // amount removed below.
        consumeDiscountMoney = receiveIntentBean.getDoubleExtra("DiscountMoney", 0.00);

        orderDiscountAmount = receiveIntentBean.getDoubleExtra("DiscountMoney", 0.00);

        LogUtils.f(" 应付金额：consumeDiscountMoney: " + consumeDiscountMoney);
        activityAmount = receiveIntentBean.getDoubleExtra("ActivityAmount", 0.00);

        activityAmount = BigDecimal.valueOf(activityAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        LogUtils.f(" 优惠活动：activityAmount: " + activityAmount);
        activityList = (List<ActivityBean>) receiveIntentBean.getSerializableExtra("ActivityList");

        // Example: DiscountMoney 100 and ActivityAmount 15.5 give a payable of 84.5. That value
        // also becomes originalDiscountMoney and needPayAmount.
        consumeDiscountMoney = consumeDiscountMoney - activityAmount;
        LogUtils.f(" 减去优惠活动优惠后的应付金额：consumeDiscountMoney: " + consumeDiscountMoney);

        needPayAmount =  originalDiscountMoney = consumeDiscountMoney;
        // Only the displayed and required amount is clamped at zero; consumeDiscountMoney itself
        // keeps any negative value.
        if (needPayAmount <= 0) {
            needPayAmount = 0.0;
        }
        TvAmountDue.setText(CommonUtils.showDouble(needPayAmount, true));
        TvCollection.setText(CommonUtils.showDouble(needPayAmount, true));

        TvDiscount.setText("已优惠" + CommonUtils.showDouble(activityAmount, true));

    }

    /**
     * 会员数据
     */
    private void setMemData(MemCardBean memberInfo) {

        if (memberInfo == null) {
            LlVipMessage.setVisibility(View.GONE);
        } else {

            LogUtils.v("会员消费");

            LlVipMessage.setVisibility(View.VISIBLE);

            isDaughterConsume = false;
            // This flag selects which card's name, number and quota lines are shown below.
            if (memberInfo.getIsDaughterCard() == 1) {
                isDaughterConsume = true;
            }
            // Without an avatar, the image shows the last two characters of a card name of three
            // or more characters, e.g. "王小明" shows "小明". Shorter names are shown whole.
            if (TextUtils.isEmpty(memberInfo.getAvatar())) {
                String cardName = "";
                if(isDaughterConsume){
                    cardName = memberInfo.getDauCardName();
                }else {
                    cardName = memberInfo.getCardName();
                }
                if (cardName != null && cardName.length() >= 3) {
                    int len = cardName.length();
                    cardName = cardName.substring(len -2);

                }
                IvVipImage.setText(cardName);

            } else {
                // The avatar URL is the application image prefix followed by the stored avatar
                // path, loaded into the circle view through Glide.
                String url = NakeApplication.ImageAddr + memberInfo.getAvatar();
                Glide.with(PaymentActivity.this).load(url).into(IvVipImage);
            }


            if(isDaughterConsume){
                tvCardType.setText("子卡");
                bgfCardtypemark.setSolidColor(0xFF0498FC);
                TvMemberName.setText(memberInfo.getDauCardName());
                TvIdCard.setText(memberInfo.getDauCardID());
            }else {
                tvCardType.setText("卡号");
                bgfCardtypemark.setSolidColor(0xFF00C08C);
                TvMemberName.setText(memberInfo.getCardName());
                TvIdCard.setText(memberInfo.getCardID());
            }

            // Daughter cards show the main card number, available quota (IsLimitQuota 0 means
            // unlimited), balance and single-payment limit (0.0 means unlimited). Main cards show
            // phone, balance, remaining count and points.
            if(isDaughterConsume){
                tvOne.setText("主卡号 " + memberInfo.getCardID());
                int isLimitQuota = memberInfo.getIsLimitQuota();
                if(isLimitQuota == 0){
                    tvTwo.setText("可用额度：不限额度" );
                }else {
                    tvTwo.setText("可用额度 ¥" + CommonUtils.showDouble(memberInfo.getSurplusQuota(),true));
                }
                tvThreee.setText("余额 ¥" + CommonUtils.showDouble(memberInfo.getMoney(),true));
                double singleQuota = memberInfo.getSingleQuota();
                if(singleQuota == 0.0){
                    tvFour.setText("单笔限额：不限额度" );
                }else {
                    tvFour.setText("单笔限额 ¥" + CommonUtils.showDouble(memberInfo.getSingleQuota(),true));
                }
            }else {
                tvOne.setText("手机号 " + memberInfo.getMobile());
                tvTwo.setText("余额 ¥" + CommonUtils.showDouble(memberInfo.getMoney(),true));
                tvThreee.setText("次数 " + memberInfo.getRemainingCount());
                tvFour.setText("积分 " + CommonUtils.showDouble(memberInfo.getPoint(),false));
            }




        }

    }

    /**
     * 支付方式变化的流程
     *
     * @param bean 当前点击的支付方式的配置Bean
     */
    private void payTypeChanged(boolean typeSelect, PaymentConfigBean bean) {

        // Toggles one method. A selected bean is removed and its row cleared; an unselected one is
        // appended into the first free row. changeType becomes -10 for removal or 10 for addition
        // and drives the rebalance in payTypeValueChanged.
        int changeType = 0;

        // Copied so it can be lowered on removal; the check further down then knows whether one
        // method remains.
        int selectCount = selectedPayment.size();
        if (bean.isSelected()) {
            // Position of the matched bean counted from 1: 1 is the first row, 2 the second.
            int index = 0;
            for (PaymentConfigBean tempBean : selectedPayment) {
                index++;
                if (bean == tempBean) {
                    selectCount--;
                    String payCode = bean.getCode();


                    //只有点击了有取消点击了，才能改变下面的两个参数
                    if (payCode.equals("005")) {
                        onlinePaySelect = false;
                        scanPayAmount = 0;
                    }
                    if (payCode.equals("021")) {
                        flowerStageSelect = false;
                        scanPayAmount = 0;
                    }
                    // Hiding and clearing a focused field would fire the focus listener, so it is
                    // disabled for these writes.
                    if (index == 1) {
                        processOnFocusChange = false;
                        llFirstPay.setVisibility(View.GONE);
                        TvFirstPay.setText("");
                        EtFirstPay.setText("");
                        processOnFocusChange = true;

                    } else if (index == 2) {
                        processOnFocusChange = false;
                        llSecondPay.setVisibility(View.GONE);
                        TvSecondPay.setText("");
                        EtSecondPay.setText("");
                        processOnFocusChange = true;

                    }

                    break;
                }
            }
            changeType = -10;

            bean.setSelected(false);
            selectedPayment.remove(bean);

            // When the first of two methods is removed, the other moves to list index 0. Its name,
            // amount and hint are copied from the second row to the first and the second row is
            // hidden, so the rows stay aligned with selectedPayment.
            if (selectCount > 0) {
                if (index == 1) {
                    llFirstPay.setVisibility(View.VISIBLE);
                    processOnFocusChange = false;
                    llSecondPay.setVisibility(View.GONE);
                    processOnFocusChange = true;

                    TvFirstPay.setText(TvSecondPay.getText());
                    EtFirstPay.setText(EtSecondPay.getText().toString());
                    //注意要判断第二个的Show是否在显示，如果正在显示，则让第一个的也显示
                    if (TvSecondShow.getVisibility() == View.VISIBLE) {
                        TvFirstShow.setText(TvSecondShow.getText());
                        TvFirstShow.setVisibility(View.VISIBLE);
                    } else {
                        processOnFocusChange = false;
                        TvFirstShow.setVisibility(View.GONE);
                        processOnFocusChange = true;
                    }
                }
            }
        } else {

            // Two selections already present means the limit is reached. In single mode the click
            // listener has already emptied the list, so this branch only applies in union mode.
            if (selectCount > 1) {
                ToastUtil.show("最多只能选择二种支付方式");
                return;
            }

            String payCode = bean.getCode();
            // Only union mode needs this check. Selecting the scan method while installment is
            // selected, or the reverse, is refused with a toast before anything changes.
            if (stateUnion) { //混合支付是 花呗分期和在线支付是互斥的
                if (payCode.equals("005")) {
                    if (flowerStageSelect) {
                        ToastUtil.show("扫码、花呗分期不能联合使用");
                        return;
                    }
                    onlinePaySelect = true;
                } else if (payCode.equals("021")) {
                    if (onlinePaySelect) {
                        ToastUtil.show("花呗分期、扫码不能联合使用");
                        return;
                    }
                    flowerStageSelect = true;
                }
            }

            changeType = 10;
            String subStr = "";
            if (!TextUtils.isEmpty(payCode)) {
                // Hint text per method: cash resets change and shows zero change, balance and oil
                // accounts show the usable maximum, points show the deductible cash. Other codes
                // get no hint and the hint view is hidden.
                switch (payCode) {
                    case "001" :
                        change = 0;//需要重置一下
                        subStr = "找零¥" + 0;
                        break;
                    case "002" :
                        subStr = "最多可用¥" + CommonUtils.showDouble(GeneralUtils.getVipBalanceMax(memberInfo), true);
                        break;
                    case "006" :
                    case "007" :
                    case "008" :
                        subStr = "最多可用¥" + CommonUtils.showDouble(GeneralUtils.getVipOilBalanceMax(memberInfo, payCode), true);
                        break;
                    case "003" :
                        subStr = "可抵扣¥" + CommonUtils.showDouble(BigDecimal.valueOf(pointCashPrecent * memberInfo.getPoint()).
                                setScale(2, BigDecimal.ROUND_DOWN).doubleValue(), true);
                        break;
                }
            }

            bean.setSelected(true);
            selectedPayment.add(bean);
            // With nothing selected before this addition the method takes the first row, otherwise
            // the second row.
            if (selectCount == 0) {
                llFirstPay.setVisibility(View.VISIBLE);
                TvFirstPay.setText(bean.getName());
                EtFirstPay.setText("");
                if (!TextUtils.isEmpty(subStr)) {
                    TvFirstShow.setText(subStr);
                    TvFirstShow.setVisibility(View.VISIBLE);
                } else {
                    processOnFocusChange = false;
                    TvFirstShow.setVisibility(View.GONE);
                    processOnFocusChange = true;
                }

            } else {
                llSecondPay.setVisibility(View.VISIBLE);
                TvSecondPay.setText(bean.getName());
                EtSecondPay.setText("");
                if (!TextUtils.isEmpty(subStr)) {
                    TvSecondShow.setText(subStr);
                    TvSecondShow.setVisibility(View.VISIBLE);
                } else {
                    processOnFocusChange = false;
                    TvSecondShow.setVisibility(View.GONE);
                    processOnFocusChange = true;
                }

            }
        }

        // Period selectors are hidden first and then shown beside whichever row's label equals the
        // installment method's display name. The match uses the label text, not the method code.
        bgfHbfqFirst.setVisibility(View.GONE);
        bgfHbfqSecond.setVisibility(View.GONE);

        if(flowerStageSelect && hbfqMonthList.size() > 0){
           if(TvFirstPay.getText().toString().equals("花呗分期")) {
               bgfHbfqFirst.setVisibility(View.VISIBLE);
               tvHbfqFirst.setText(hbfqMonthList.get(currentSelectIndex));
               tvHbfqFirst.setOnClickListener(view -> {
                   getHBFQMonthsDialog(tvHbfqFirst,null);
               });
           }
           if(TvSecondPay.getText().toString().equals("花呗分期")){
               bgfHbfqSecond.setVisibility(View.VISIBLE);
               tvHbfqSecond.setText(hbfqMonthList.get(currentSelectIndex));
               tvHbfqSecond.setOnClickListener(view -> {
                   getHBFQMonthsDialog(tvHbfqSecond,null);
               });
           }
        }

        // Every addition or removal rebalances the amounts, so the new or remaining row is filled
        // with what is still due.
        if (changeType != 0) {
            payTypeValueChanged(changeType, null);
        }


        //切换支付方式后要重新判定一下，是否需要输入密码
        if (isNeedPassword && !hasChargeCountGoods) {
            needVerifypass = false;
            for (PaymentConfigBean tempBean : selectedPayment) {
                if (tempBean.getCode().equals("002") || tempBean.getCode().equals("006")
                        || tempBean.getCode().equals("007") || tempBean.getCode().equals("008")
                        || tempBean.getCode().equals("003")) {
                    needVerifypass = true;
                    break;
                }
            }
        }
        // Redraws the grid so the selected flags changed above are visible.
        paymentAdapter.notifyDataSetChanged();
    }

    /**
     * Fills one payment row and returns what is still unpaid. When etVal is null the row takes the
     * whole remainder; otherwise the typed value is used, capped at the remainder. Balance, oil
     * and points are also capped by what the member holds. Example: remainder 50 with a balance
     * maximum of 30 writes 30.00 and returns 20.
     */
    private double processPayType(EditText editText, TextView TvShow, PaymentConfigBean paymentConfigBean, double leftAmount, EditText etVal) {
        // A negative remainder is treated as zero, so a row filled after others already cover the
        // total shows 0.00.
        if (leftAmount < 0) {
            leftAmount = 0;
        }
        String payCode = paymentConfigBean.getCode();
        if (!TextUtils.isEmpty(payCode)) {

            //如果传入了etVal，则以其输入值为准（不超过leftAmount），否则用leftAmount作为基准值
            double amount = leftAmount;
            if (etVal != null) {
                String value = etVal.getText().toString();
                if (value.indexOf("¥") == 0) {
                    value = value.substring(1);
                }
                // Text that does not parse, such as "abc", counts as 0.
                try {
                    amount = Double.valueOf(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    amount = 0;
                }

                if (amount > leftAmount) {
                    amount = leftAmount;
                }
            }


            switch (payCode) {
                // The cash row's hint is reset here; the real change is computed afterwards in
                // payTypeValueChanged from the cash field.
                case "001":
                    change = 0.0;
                    TvShow.setText("找零¥0.00");
                    break;
                case "002":
                    double max2 = GeneralUtils.getVipBalanceMax(memberInfo);
                    if (amount > max2) {
                        amount = max2;
                    }
                    break;
                case "006":
                case "007":
                case "008":
                    double oilBalance = GeneralUtils.getVipOilBalanceMax(memberInfo, payCode);
                    if (amount > oilBalance) {
                        amount = oilBalance;
                    }
                    break;
                case "003":
                    double intergral = BigDecimal.valueOf(pointCashPrecent * memberInfo.getPoint())
                            .setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    if (amount > intergral) {
                        amount = intergral;
                    }
                    break;
                case "004":
                    unionPayAmount = amount;
                    break;
                case "005":
                    scanPayAmount = amount;
                    break;
                case "021":  //花呗分期暂时处理方式
                    scanPayAmount = amount;
                    break;

            }


            // The clamped amount is written back with two decimals, so the field shows exactly
            // what was counted against the total.
            editText.setText(String.format("%.2f", amount));

            leftAmount -= amount;

        }

        return leftAmount;

    }


    /**
     * 支付方式每一项的值变化后的流程
     *
     * @param changeType   0代表输入框内容改变，10代表新增一种支付方式，-10代表删除一种支付方式
     */
    private void payTypeValueChanged(int changeType, EditText excludeEditText) {

        // Starts from the payable after price edits minus coupons; each handled row subtracts its
        // share and the remainder becomes needPayAmount. Called with 10 after an addition, -10
        // after a removal, 0 with the edited field after typing, and 1 after coupon or price
        // changes. Value 1 matches no case and so auto-fills every row.
        double leftAmount = consumeDiscountMoney - couponAmount;

        int count = selectedPayment.size();
        boolean isSelect = count == 0 ? false : true;

        int excludeIndex = -1;
        switch (changeType) {
            // With two methods, the loop runs once and subtracts the first row's typed amount;
            // then the new row (excludeIndex count - 1) absorbs the rest. Example: total 100 with
            // 60 in the first row gives the new row 40. With one method it takes everything.
            case 10: //新增一种方式时，先扣除第一个输入框已有的金额，再配平新增的一项
                if (count > 0) {
                    for (int i = 0; i < count - 1; i++) {
                        if (i == 0) {
                            String value = EtFirstPay.getText().toString();
                            if (value.indexOf("¥") == 0) {
                                value = value.substring(1);
                            }
                            try {
                                double tempAmount = Double.valueOf(value);
                                leftAmount -= tempAmount;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    excludeIndex = count - 1;
                }
                break;
            // After a removal at most one method remains; it sits at index 0 and absorbs the whole
            // amount. If none remain, no row is touched and the full amount stays due.
            case -10: //当delete一中方式时，需要自动配平
                if (count > 0) {
                    excludeIndex = 0;
                }
                break;
        }

        // With no method selected, nothing is subtracted and the full amount shows as due.
        if (isSelect) {
            if (excludeIndex != -1) {
                TextView TvShow;
                EditText EtAmount;
                if (excludeIndex == 0) {
                    EtAmount = EtFirstPay;
                    TvShow = TvFirstShow;
                } else {
                    EtAmount = EtSecondPay;
                    TvShow = TvSecondShow;
                }

                PaymentConfigBean paymentConfigBean = selectedPayment.get(excludeIndex);


                leftAmount = processPayType(EtAmount, TvShow, paymentConfigBean, leftAmount, null);

            } else {

                TextView TvShowCash = null;
                EditText EtCash = null;
                // Typing path: the loop finds the cash row and the edited row and stops early once
                // both are known.
                if (excludeEditText != null) {
                    PaymentConfigBean paymentConfigBean = null;
                    TextView TvShowExclude = null;
                    EditText EtExclude = null;
                    int index = 0;
                    for (PaymentConfigBean tempBeen : selectedPayment) {
                        TextView TvShow;
                        EditText EtAmount;
                        if (index == 0) {
                            EtAmount = EtFirstPay;
                            TvShow = TvFirstShow;
                        } else {
                            EtAmount = EtSecondPay;
                            TvShow = TvSecondShow;
                        }
                        //逻辑前提：找零的值不参与互斥值的总和计算

                        if (tempBeen.getCode().equals("001")) {   //现金支付逻辑处理
                            EtCash = EtAmount;
                            TvShowCash = TvShow;
                            if (EtExclude != null) {
                                break;
                            }
                        }


                        //当前是否是要排除的条目
                        if (excludeEditText == EtAmount) {
                            paymentConfigBean = tempBeen;
                            EtExclude = EtAmount;
                            TvShowExclude = TvShow;
                            if (EtCash != null) {
                                break;
                            }
                        }
                        index++;
                    }
                    // A non-cash edited row is clamped using its typed value. When a cash row
                    // exists the return value is dropped, because the non-cash rows are summed
                    // into fullAmount below instead. An edited cash row is left as typed so that
                    // overpayment can become change.
                    if (EtCash == null || EtCash != EtExclude) {
                        if (EtCash != null) {
                            processPayType(EtExclude, TvShowExclude, paymentConfigBean, leftAmount, EtExclude);
                        } else {
                            leftAmount = processPayType(EtExclude, TvShowExclude, paymentConfigBean, leftAmount, EtExclude);
                        }
                    }

                    //对于混合支付，现金找零过程中的特殊处理（找零不参与互斥值得计算）
                    double fullAmount = 0.0;

                    int payTypeCount = 0;
                    for (PaymentConfigBean tempPaymentBean : selectedPayment) {
                        TextView TvShow;
                        EditText EtAmount;
                        if (payTypeCount == 0) {
                            EtAmount = EtFirstPay;
                            TvShow = TvFirstShow;
                        } else {
                            EtAmount = EtSecondPay;
                            TvShow = TvSecondShow;
                        }
                        if (EtCash != null) {
                            if (EtAmount != EtCash) {
                                String value = EtAmount.getText().toString();
                                if (value.indexOf("¥") == 0) {
                                    value = value.substring(1);
                                }
                                try {
                                    double tempAmount = Double.valueOf(value);
                                    fullAmount += tempAmount;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (EtAmount != EtExclude) {
                            leftAmount = processPayType(EtAmount, TvShow, tempPaymentBean, leftAmount, null);
                        }

                        payTypeCount++;
                    }
                    leftAmount -= fullAmount;
                } else {

                    // No specific field was edited, so every row is auto-filled in list order: the
                    // first takes all that is due and the second what remains, 0.00 if nothing
                    // does.
                    int index = 0;
                    for (PaymentConfigBean tempBeen : selectedPayment) {
                        TextView TvShow = null;
                        EditText EtAmount = null;
                        if (index == 0) {
                            EtAmount = EtFirstPay;
                            TvShow = TvFirstShow;
                        } else {
                            EtAmount = EtSecondPay;
                            TvShow = TvSecondShow;
                        }

                        leftAmount = processPayType(EtAmount, TvShow, tempBeen, leftAmount, null);

                        index++;
                    }
                }

                //处理现金找零
                if (EtCash != null) {
                    String value = EtCash.getText().toString();
                    if (value.indexOf("¥") == 0) {
                        value = value.substring(1);
                    }

                    double amount = 0.0;
                    try {
                        amount = Double.valueOf(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double exceed = 0;

                    if (amount > leftAmount) {
                        exceed = amount - leftAmount;
                    }

                    leftAmount -= (amount - exceed);

                    change = exceed;
                    TvShowCash.setText(String.format("找零¥%.2f", exceed));
                }
            }

        }

        // The due amount is shown clamped at zero, and the discount label is refreshed with the
        // combined activity, price-edit and zero-erasing savings.
        needPayAmount = leftAmount;
        if (needPayAmount <= 0) {
            needPayAmount = 0.0;
        }
        TvCollection.setText(CommonUtils.showDouble(needPayAmount, true));

        TvDiscount.setText("已优惠" + CommonUtils.showDouble(getTotalYH(),true));

    }


    /**
     * 剔除应付金额不满足使用门槛的优惠券，然后重新计算优惠券金额
     */
    private void reMatchAndCalculateCoupon(){
        // Removing while indexing forward needs i and len stepped back, otherwise the element that
        // slides into the removed slot would be skipped. Example: thresholds 100 and 50 with 80
        // payable removes the first, then checks the second at index 0.
        if(GeneralUtils.couponList != null && GeneralUtils.couponList.size() > 0){
            int  len = GeneralUtils.couponList.size();

            for (int i = 0 ; i < len ; i ++){
                ChooseCouponBean bean = GeneralUtils.couponList.get(i);
                //当应付金额低于规则使用金额时，不满足使用条件
                if(consumeDiscountMoney < bean.getWithUseAmount()){
                    GeneralUtils.couponList.remove(bean);
                    i --;
                    len --;
                }
            }

        }else {
            // With no coupons selected, coupon amounts on the order and on every goods line are
            // zeroed and the preferential label is reset.
            calculateCoupon(null);
            //因为优惠券已经被清空了，需要调回初始值
            resetCoupon();
        }

        // A recalculation is requested whether or not coupons remain; its result comes back
        // through couponCalculateResult and is applied by calculateCoupon.
        generalUtils.calculateConponAmount(PaymentActivity.this,consumeType,getConsumeOrderData(),orderDiscountAmount,getTotalYH(),null,goodsList);
    }

    private void calculateTotalPriceEdit(){

        // Mode 1 derives the reduction from the ratio. Example: base 84.5 with ratio 0.9 gives
        // 8.45.
        if(singleState ==1){  //折扣率

            LogUtils.f("    singleState: " + singleState + "   originalDiscountMoney: " + originalDiscountMoney + "  singleRatio: " + singleRatio);
            singleAmount = originalDiscountMoney * (1 - singleRatio);
            LogUtils.f("  singleAmount: " + singleAmount);

        }
        // Mode 2 takes the ratio field as the reduction itself, capped at the base so the total
        // cannot go below zero here.
        if(singleState ==2){

            if(singleRatio > originalDiscountMoney){
                singleRatio = originalDiscountMoney;
            }
            singleAmount = singleRatio;

        }


        LogUtils.f("  singleState:  " + singleState + "  singleRatio: " + singleRatio + "  singleAmount: " + singleAmount);
        // Locale.US formatting makes the rounded text use a dot decimal point, so Double.valueOf
        // can parse it back.
        singleAmount = Double.valueOf(String.format(Locale.US, "%.2f", singleAmount));

        LogUtils.f("  singleAmount: " + singleAmount);

        if (singleAmount <= 0) {
            singleAmount = 0.0;
        }
        // Zero-erasing applies to the edited total. Example: 84.5 - 8.45 = 76.05 with zeroUnit 2
        // gives 76, and zeroAmount becomes 0.05.
        double totalPrice = originalDiscountMoney - singleAmount;
        if (zeroState) {
            double tempMoney = getZeroResult(true, totalPrice);
            zeroAmount = totalPrice - tempMoney;
            zeroAmount = Double.valueOf(String.format(Locale.US, "%.2f", zeroAmount));
            totalPrice = tempMoney;
        } else {
            zeroAmount = 0.0;
        }
        // The edited total replaces the payable for all later balancing, coupon thresholds and
        // order data.
        consumeDiscountMoney = totalPrice;

        needPayAmount = consumeDiscountMoney;

        TvAmountDue.setText(CommonUtils.showDouble(needPayAmount, true));

        //这个函数的调用必不可少
        payTypeValueChanged(1, null);

        // Coupons whose threshold no longer fits the new payable are dropped and the rest
        // recalculated.
        reMatchAndCalculateCoupon();

    }

    private void resetCoupon(){
        // Zeroes the order coupon amount and each goods line's share; the preferential label shows
        // ¥0.
        couponAmount = 0.0;
        TvPreferentialAmount.setText("¥" + 0);
        if(goodsList != null && goodsList.size() > 0){
            for(ShowGoodsBean bean : goodsList){
                if(bean != null){
                    bean.setCouponAmount(0.0);
                }
            }
        }
    }


    @OnClick({2131296319, 2131296427, 2131296326, 2131296439, 2131296332, 2131296381, 2131296291, 2131296275})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Collect: clicks within one second of the previous one, or while a payment is in
            // progress, are ignored.
            case R.id.BtnPayCollection:
                LogUtils.d("  check click 确认收款  ");
                if (CommonUtils.isFasterClickT(1000)) {
                    LogUtils.e("  click too fast  1000 ms");
                    return;
                }
                if (isClickedPay) {
                    LogUtils.e("  is paying process .... ");
                    return;
                }
                int count = selectedPayment.size();
                if (count > 0) {

                    // Union mode passes a null method, so doPay works from both rows. Single mode
                    // recomputes the scan and installment flags from the only selection.
                    // Installment first asks for a period, and the dialog calls doPay when
                    // confirmed.
                    if (stateUnion) {
                        doPay(null, isNeedPassword, null);
                    } else {
                        PaymentConfigBean bean = selectedPayment.get(0);
                        if (!TextUtils.isEmpty(bean.getCode())) {

                            onlinePaySelect = false;
                            flowerStageSelect = false;
                            if (bean.getCode().equals("005")) {
                                onlinePaySelect = true;
                            }

                            if (bean.getCode().equals("021")) {
                                flowerStageSelect = true;

                                getHBFQMonthsDialog(null,bean);
                                return;
                            }


                            doPay(bean, isNeedPassword, null);
                        }
                    }
                } else {
                    ToastUtil.show("请选择支付方式");
                }
                break;

            case R.id.TvStaff:
            case R.id.IvStaffRight:
                // Staff type 2 is used for sales, 3 for top-ups and -1 otherwise. The lists are
                // created here so that the picker result can clear and refill them.
                int topUpType = 2;
                switch (consumeType) {
                    case 0:
                    case 1:
                        topUpType = 2;
                        break;
                    case 2:
                    case 3:
                        topUpType = 3;
                        break;
                    default:
                        topUpType = -1;
                        break;
                }
                if (selectStaffList == null) {
                    selectStaffList = new ArrayList<StaffAndClassBean>();
                }
                if (toServiceStaff == null) {
                    toServiceStaff = new ArrayList<HXStasffBean>();
                }
                Intent intent = new Intent(PaymentActivity.this, CommissionEmployeeActivity.class);
                intent.putExtra("StaffList", selectStaffList);
                intent.putExtra("StaffType", topUpType);
                startActivityForResult(intent, 0X0C9);
                break;
            case R.id.IvEdit:
                modifyOrderAmount();
                break;
            case R.id.BtnUnion:
                // Switching mode clears every selection. Each pass removes index 0 through
                // payTypeChanged; setSelected(true) makes it take the removal path. The password
                // field is emptied too.
                stateUnion = !stateUnion;

                onlinePaySelect = false;
                flowerStageSelect = false;

                if (stateUnion) {
                    BtnUnion.setCompoundDrawables(swFocus, null, null, null);
                } else {
                    BtnUnion.setCompoundDrawables(swUnFocus, null, null, null);
                }

                int currentCount = selectedPayment.size();
                while (currentCount > 0) {
                    PaymentConfigBean bean = selectedPayment.get(0);
                    bean.setSelected(true);
                    payTypeChanged(true, bean);
                    currentCount--;
                }
                EtPayPassword.setText("");

                break;
            case R.id.TvPreferentialAmount:
            case R.id.IvPreferentialAmountRight:
                // With the anonymous coupon module the anonymous coupon screen opens; otherwise
                // the member coupon screen opens with needCalculate. couponCalculateAmount carries
                // the pre-activity discounted amount and menkanAmount the current payable used as
                // the threshold.
                Intent couponIntent = new Intent();
                if (loginBean != null && loginBean.getSoftModuleJson().contains("marketing.center.conpon.anoanymous")) {
                    couponIntent.setClass(PaymentActivity.this, CouponAnonymousActivity.class);
                } else {
                    couponIntent.putExtra("needCalculate", true);
                    couponIntent.setClass(PaymentActivity.this, CouponActivity.class);
                }
                couponIntent.putExtra("ConsumeType", consumeType);
                if (memberInfo != null) {
                    couponIntent.putExtra("MemID", memberInfo.getId());
                }
                couponIntent.putExtra("totalMoney", consumeTotalMoney);
                couponIntent.putExtra("couponCalculateAmount", orderDiscountAmount);//这个用于优惠券计算
                couponIntent.putExtra("menkanAmount", consumeDiscountMoney);


                couponIntent.putExtra("goodsList", goodsList);
                couponIntent.putExtra("SupportMultiple", couponSupportMultiple);
                couponIntent.putExtra("totalYH",  getTotalYH());
                couponIntent.putExtra("orderData",getConsumeOrderData());
                LogUtils.d("跳转到选择优惠卷的界面传输过去的金额   ConsumeAmount:    "+consumeDiscountMoney);
                startActivityForResult(couponIntent, 0X0CA);
                break;
        }
    }

    /**
     * IvEdit 点击后修改订单金额的对话框
     */
    private void modifyOrderAmount() {

        // The dialog is shown before its window content is replaced, so the custom layout is set
        // on a live window.
        MDialog dialog = new MDialog(PaymentActivity.this, R.style.MyDialog);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_changeprice);
            TextView TvPayValue = window.findViewById(R.id.tv_payvalue);
            ImageView IvStatusDiscountRatio = window.findViewById(R.id.iv_status_discountratio);
            TextView TvDiscountRatio = window.findViewById(R.id.tv_discountratio);
            EditText EtDiscountRatio = window.findViewById(R.id.et_discountratio);


            ImageView IvStatusDiscountValue = window.findViewById(R.id.iv_status_discountvalue);
            TextView TvDiscountValue = window.findViewById(R.id.tv_discountvalue);
            EditText EtDiscountValue = window.findViewById(R.id.et_discountvalue);

            SwitchButton sbZero = window.findViewById(R.id.sb_zero);
            EditText EtPayValue = window.findViewById(R.id.ev_discountamount);
            RoundTextView cancle = window.findViewById(R.id.cancel);
            RoundTextView ok = window.findViewById(R.id.ok);
            // Saved so that cancel can restore the mode. singleRatio and zeroState change only
            // when OK is pressed.
            int originSingleState = singleState;
            LogUtils.f("  singleState: "+ singleState + "  originalDiscountMoney: " + originalDiscountMoney + "  consumeDiscountMoney: " + consumeDiscountMoney);
            // The base before any edit and the current payable are shown with two decimals.
            TvPayValue.setText(String.format("%.2f", originalDiscountMoney));
            EtPayValue.setText(String.format("%.2f", consumeDiscountMoney));

            switch (singleState) {
                case 1:
                    EtDiscountValue.setEnabled(false);
                    EtDiscountRatio.setText(String.format("%.2f", singleRatio));
                    EtDiscountRatio.setSelection(EtDiscountRatio.length());
                    IvStatusDiscountRatio.setImageResource(R.drawable.ic_single_select);
                    break;
                case 2:
                    EtDiscountRatio.setEnabled(false);
                    EtDiscountValue.setText(String.format("%.2f", singleRatio));
                    EtDiscountValue.setSelection(EtDiscountValue.length());
                    IvStatusDiscountValue.setImageResource(R.drawable.ic_single_select);
                    break;
            }

            if (zeroState) {
                sbZero.setChecked(true);
            }

            // Switching to ratio mode recomputes the previewed total. discountAmountNoAutoChange
            // makes the watcher on the total field ignore this write.
            View.OnClickListener discountRatioSelectListener = view -> {
                if (singleState != 1) {
                    singleState = 1;
                    LogUtils.f("  change singleState ： " + singleState);
                    EtDiscountValue.setEnabled(false);
                    EtDiscountRatio.setEnabled(true);
                    IvStatusDiscountRatio.setImageResource(R.drawable.ic_single_select);
                    IvStatusDiscountValue.setImageResource(R.drawable.ic_no_select_circle);

                    discountAmountNoAutoChange = true;
                    totalAmountChanged(EtDiscountRatio,EtDiscountValue,sbZero.isChecked(),EtPayValue,false);
                    discountAmountNoAutoChange = false;
                }
            };
            IvStatusDiscountRatio.setOnClickListener(discountRatioSelectListener);
            TvDiscountRatio.setOnClickListener(discountRatioSelectListener);

            // Switching to amount mode recomputes the previewed total from the reduction field,
            // with the same guard against the total field's watcher.
            View.OnClickListener discountValueSelectListener = view -> {
                if (singleState != 2) {
                    singleState = 2;
                    EtDiscountRatio.setEnabled(false);
                    EtDiscountValue.setEnabled(true);
                    IvStatusDiscountValue.setImageResource(R.drawable.ic_single_select);
                    IvStatusDiscountRatio.setImageResource(R.drawable.ic_no_select_circle);

                    discountAmountNoAutoChange = true;
                    totalAmountChanged(EtDiscountRatio,EtDiscountValue,sbZero.isChecked(),EtPayValue,false);
                    discountAmountNoAutoChange = false;
                }
            };
            IvStatusDiscountValue.setOnClickListener(discountValueSelectListener);
            TvDiscountValue.setOnClickListener(discountValueSelectListener);


            // Typing a total forces amount mode and derives the reduction from it. A value above
            // the base is replaced by the base, and more than two decimals are cut, e.g. "12.345"
            // becomes "12.34". discountValueNoAutoChange keeps the reduction field's watcher from
            // feeding back.
            TextWatcher tw =  new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s == null) {
                        LogUtils.e("  s is null ");
                        return;
                    }
                    discountValueNoAutoChange = true;
                    if(!discountAmountNoAutoChange){
                        if (!TextUtils.isEmpty(s.toString())) {
                            if ((CommonUtils.getDoubleValue(s.toString()) > originalDiscountMoney)) {
                                LogUtils.e(" input > originalDiscountMoney ");
                                double tempString = originalDiscountMoney;
                                EtPayValue.setText(String.valueOf(tempString));
                            }
                        }
                        if (singleState != 2) {
                            singleState = 2;
                            LogUtils.f("  change singleState ： " + singleState);
                            EtDiscountRatio.setEnabled(false);
                            EtDiscountValue.setEnabled(true);
                            IvStatusDiscountValue.setImageResource(R.drawable.ic_single_select);
                            IvStatusDiscountRatio.setImageResource(R.drawable.ic_no_select_circle);
                        }

                        String str = s.toString();
                        if (!str.isEmpty() && str.contains(".") && (str.length() - 1 - str.indexOf(".")) > 2) {
                            s = s.subSequence(0, str.indexOf(".") + 3);
                            EtPayValue.setText(s);
                            EtPayValue.setSelection(s.length());
                        }

                        totalAmountChanged(EtDiscountRatio,EtDiscountValue,sbZero.isChecked(),EtPayValue,true);

                    }
                    discountValueNoAutoChange = false;
                }

                @Override
                public void afterTextChanged(Editable s) {
                        if(s != null){
                            LogUtils.f(" etDiscountamount value: " + s.toString());
                        }

                }
            };
            EtPayValue.addTextChangedListener(tw);



            // The reduction field reacts only in amount mode and only when the total field did not
            // write it. It marks its own write into the total field so that write is not treated
            // as typing.
            EtDiscountValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    discountAmountNoAutoChange = true;
                    if (!discountValueNoAutoChange && singleState == 2) {
                        String str = s.toString();
                        if (!str.isEmpty() && str.contains(".") && (str.length() - 1 - str.indexOf(".")) > 2) {
                            s = s.subSequence(0, str.indexOf(".") + 3);
                            EtDiscountValue.setText(s);
                            EtDiscountValue.setSelection(s.length());
                        }
                        totalAmountChanged(EtDiscountRatio,EtDiscountValue,sbZero.isChecked(),EtPayValue,false);

                    }
                    discountAmountNoAutoChange = false;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Ratio input above 1 is cleared with a toast, e.g. "1.2" is rejected and "0.85" kept.
            // Text that does not parse, such as ".", is ignored and the preview still runs.
            EtDiscountRatio.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    discountAmountNoAutoChange = true;
                    if (singleState == 1) {
                        String str = s.toString();
                        if (!str.isEmpty()) {
                            if (str.contains(".") && (str.length() - 1 - str.indexOf(".")) > 2) {
                                s = s.subSequence(0, str.indexOf(".") + 3);
                                EtDiscountRatio.setText(s);
                                EtDiscountRatio.setSelection(s.length());
                            }

                            try {
                                double ratioValue = Double.valueOf(str);
                                if (ratioValue > 1) {
                                    hideLoading();
                                    EtDiscountRatio.setText("");
                                    ToastUtil.show("折扣输入不正确，请输入大于等于0小于等于1的数字且最多两位小数");
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        totalAmountChanged(EtDiscountRatio,EtDiscountValue,sbZero.isChecked(),EtPayValue,false);

                    }
                    discountAmountNoAutoChange = false;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Both guards are set so neither watcher reacts while the preview total is rewritten
            // for the new switch state.
            sbZero.setOnCheckedChangeListener((view, isChecked) -> {
                discountValueNoAutoChange = true;
                discountAmountNoAutoChange = true;
                totalAmountChanged(EtDiscountRatio,EtDiscountValue,isChecked,EtPayValue,false);

                discountValueNoAutoChange = false;
                discountAmountNoAutoChange = false;
            });

            // The current mode's field is parsed into singleRatio. An empty or unparsable value
            // shows the field hint as a toast and keeps the dialog open. Only then do zeroState
            // and calculateTotalPriceEdit update the shared amounts.
            ok.setOnClickListener(view -> {

                if (singleState == 1) {
                    String ratioStr = EtDiscountRatio.getText().toString().trim();
                    if (ratioStr.isEmpty()) {
                        ToastUtil.show(EtDiscountRatio.getHint().toString());
                        return;
                    }
                    try {
                        singleRatio = Double.valueOf(ratioStr);
                    } catch (NumberFormatException e) {
                        ToastUtil.show(EtDiscountRatio.getHint().toString());
                        return;
                    }
                }

                if (singleState == 2) {
                    String ratioStr = EtDiscountValue.getText().toString().trim();
                    if (ratioStr.isEmpty()) {
                        ToastUtil.show(EtDiscountValue.getHint().toString());
                        return;
                    }
                    try {
                        singleRatio = Double.valueOf(ratioStr);
                    } catch (NumberFormatException e) {
                        ToastUtil.show(EtDiscountValue.getHint().toString());
                        return;
                    }
                }

                LogUtils.f("  singleState:  " + singleState + "  singleRatio: "+ singleRatio);


                zeroState = sbZero.isChecked();
                calculateTotalPriceEdit();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            // Cancel only restores the mode; the preview fields are discarded with the dialog.
            cancle.setOnClickListener(view -> {
                singleState = originSingleState;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            // The layout listener is removed so it no longer runs for a destroyed screen.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        NakeApplication.getInstance().setQuitActivity(null, true, true);
        selectedPayment = null;
        // couponList is static, so it is cleared here to keep it from outliving this checkout.
        GeneralUtils.couponList.clear();
        toServiceStaff = null;
        selectStaffList = null;
        requestId = "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen unless the payment waiting overlay is visible. The key is
            // consumed either way.
            if (flFlowerstage.getVisibility() != View.VISIBLE) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.f("  requestCode: "+ requestCode + "  resultCode: "+ resultCode);


        LogUtils.d(" ------> Trace set isClickedPay  false ");
        // Every returning screen, including the scanner, ends the in-progress state so collect can
        // be pressed again.
        isClickedPay = false;
        // Returning from the success screen passes OK back and closes this one.
        if (requestCode == 0x0C8) {
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        }

        switch (requestCode) {
            // After the printer settings screen, the stored method is paid only if the printer is
            // now connected.
            case 0X12C:
                if (BluetoothPrinter.getInstance().isConnected()) {
                    doPay(printsettingPaymentConfigBean, isNeedPassword, null);
                } else {
                    ToastUtil.show("蓝牙打印机未连接");
                }
                printsettingPaymentConfigBean = null;
                break;
            case 0x0CB:
                if (resultCode == RESULT_OK && data != null) {

                    String payCode = data.getStringExtra("scan_result");

                    // The scanned code is checked by GeneralUtils.linePaycodePass, which also
                    // receives the installment flag; a rejected code stops here.
                    if (!GeneralUtils.linePaycodePass(flowerStageSelect, payCode)) {
                        return;
                    }

                    showLoading();

                    String orderType = getOrderType() + "";


                    OnLinePayUtil payUtil = new OnLinePayUtil();
                    payUtil.setCallBack(new OnLinePayUtil.LinepayCallBack() {
                        // On success the overlay is hidden, the receipt printed when the switch is
                        // on, and the success screen opened with the payable minus coupons.
                        @Override
                        public void linePaySuccess(String outTradeNO, PrintBean printBean) {

                            hideLoading();
                            vPayunionunable.setVisibility(View.GONE);
                            resetFlowerStage(false,false,"");

                            isClickedPay = false;
                            //传递到成功界面
                            Intent intent = new Intent(PaymentActivity.this, SuccessPayActivity.class);
                            intent.putExtra("payAmount", CommonUtils.doubleMinus(consumeDiscountMoney,couponAmount));

                            if (printBean != null) {
                                intent.putExtra("order_data", printBean.getOrder());
                                GeneralUtils.payTypeVoice(printBean.getOrder());
                                if (STicketPrinting.isChecked()) {
                                    ActivityShareData.getmInstance().GenernalPrint(false,false,printBean,null,consumeType);
                                }
                            } else {
                                LogUtils.f("linePaySuccess printBean NULL");
                            }

                            startActivityForResult(intent, 0x0C8);
                        }

                        @Override
                        public void linePayFail() {
                            hideLoading();
                        }

                        @Override
                        public void linePayCheckNow(String outTradeNo) {

                        }
                    });

                    // Parameters are built from the values stored before the scanner opened. The
                    // scanner amount and the chosen period are passed separately to
                    // createTempOrderAndPayNow.
                    Map<String, String> paramMap = getParamBeforePay(thirdpartyPaymentConfigBean, scanPayAmount, thirdpartyPassword, "", "", false);

                    String paymentConfigStr = GeneralUtils.getGsonUtil().toJson(paramMap);


                    payUtil.createTempOrderAndPayNow(orderType + "", paymentConfigStr, currentFenqi,payCode, thirdpartyPayAmount);
                } else {
                    hideLoading();
                }
                break;

            // 优惠券列表选择返回后的处理
            case 0x0CA:
                // The coupon screen returns its calculation, which is applied to the order,
                // coupons and goods lines. Any other result only hides loading.
                if (resultCode == RESULT_OK) {
                    LogUtils.i("YHQLIST"+new Gson().toJson(GeneralUtils.couponList));
                    if (data != null) {
                        CalculateCouponBean calculateCouponBean = (CalculateCouponBean) data.getSerializableExtra("calculateResult");
                        LogUtils.i("calculateResult"+GeneralUtils.getGsonUtil().toJson(calculateCouponBean));
                        calculateCoupon(calculateCouponBean);
                    }
                } else {
                    hideLoading();
                }
                break;
            case 0x0C9:
                // The picker result replaces both staff lists. Names are joined with commas, e.g.
                // two staff give "A,B". Each entry also becomes a commission record with id,
                // amount and remark.
                if (resultCode == RESULT_OK && data != null) {
                    selectStaffList.clear();
                    toServiceStaff.clear();
                    ArrayList<StaffAndClassBean> ss = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");
                    StringBuilder names = new StringBuilder();
                    if (ss != null && ss.size() > 0) {
                        selectStaffList.addAll(ss);
                        for (int i = 0; i < ss.size(); i++) {
                            names.append(ss.get(i).getStaffName());
                            if (i != ss.size() - 1) {
                                names.append(",");
                            }
                            HXStasffBean bean = new HXStasffBean();
                            bean.setStaffId(ss.get(i).getId());
                            bean.setCommissionMoney("" + ss.get(i).getCommissionMoney());
                            bean.setRemark(ss.get(i).getRemark());
                            toServiceStaff.add(bean);
                        }
                    }
                    if (TextUtils.isEmpty(names.toString())) {
                        TvStaff.setText("");
                    } else {
                        TvStaff.setText(names.toString());
                    }

                } else {
                    hideLoading();
                }

                break;
            default:
                hideLoading();
                break;
        }
    }

    /**
     * 计算优惠券的优惠金额
     * @param calculateCouponBean 优惠券计算的Bean
     */
    private void calculateCoupon(CalculateCouponBean calculateCouponBean){
        // Coupon amount is capped at the payable. Each chosen coupon's share is matched by
        // ConponSendId against its id, and goods shares by GoodsID and GID. A null result zeroes
        // every goods line's share.
        couponAmount = 0.0;
        if(calculateCouponBean != null){
            if (calculateCouponBean.getOrder() != null)
                couponAmount = Double.parseDouble(CommonUtils.showDouble(calculateCouponBean.getOrder().getCouponAmount(), true));
            if(couponAmount > consumeDiscountMoney){
                couponAmount = Double.parseDouble(CommonUtils.showDouble(consumeDiscountMoney,true)) ;
            }else {
                LogUtils.f(" couponAmount: " + couponAmount);
            }
            if (couponAmount <= 0) {
                couponAmount = 0.0;
            }
            //处理优惠券的金额
            List<CalculateCouponBean.ConponsBean> ycouponsList = calculateCouponBean.getConpons();
            if (ycouponsList != null && ycouponsList.size() > 0) {
                for (CalculateCouponBean.ConponsBean ycouponsBean : ycouponsList) {
                    for (ChooseCouponBean ycouponBean : GeneralUtils.couponList) {
                        if (ycouponsBean.getConponSendId().equals(ycouponBean.getId())) {
                            ycouponBean.setCouponAmount((ycouponsBean.getCouponAmount()));
                            break;
                        }
                    }

                }
            }
            //处理商品优惠券的金额
            if (goodsList != null && goodsList.size() > 0) {
                List<CalculateCouponBean.DetailsBean> detailsBeanList = calculateCouponBean.getDetails();
                if(detailsBeanList != null && detailsBeanList.size() >0){

                    for (CalculateCouponBean.DetailsBean detailsBean : detailsBeanList) {
                        String tempID = detailsBean.getGID();
                        for (ShowGoodsBean showGoodsBean : goodsList) {
                            if (detailsBean.getGoodsID().equals(showGoodsBean.getGoodsID())
                                    && tempID.equals(showGoodsBean.getGID())  //增加一个GID的判断
                                   ) {
                                showGoodsBean.setCouponAmount((detailsBean.getCouponAmount()));

                                break;
                            }
                        }
                    }
                }
            }
        }else {
            if (goodsList != null && goodsList.size() > 0) {
                for (ShowGoodsBean showGoodsBean : goodsList) {
                    showGoodsBean.setCouponAmount(0);
                }
            }
        }

        TvPreferentialAmount.setText("¥" + CommonUtils.showDouble(couponAmount, true));

        // Changing coupons alters what is due, so the rows are rebalanced.
        payTypeValueChanged(1, null);
    }

    /**
     * 按抹零设置计算抹零后的金额
     *
     * @return 抹零后的金额
     */
    private double getZeroResult(boolean iszero, double money) {

        // Casting to long truncates, so positive amounts are always rounded down. Example, unit 1:
        // 3.56 * 10 = 35.6, truncated to 35, giving 3.5.
        if (iszero) {
            switch (zeroUnit) {
                case 1: //抹到角 3.56 -> 3.5
                    money = ((long) (money * 10)) / 10.0;
                    break;
                case 2://抹到元 3.2 -> 3
                    money = ((long) money);
                    break;
                case 3://抹到十元 35.5 -> 30
                    money = (((long) (money / 10)) * 10.0);
                    break;
                case 0: //不抹零
                default:
                    break;
            }
        }
        return money;
    }

    /**
     * True while the total field is written by code, so its watcher ignores the change.
     */
    private boolean discountAmountNoAutoChange = false;

    /**
     * True while the total field's watcher or the zero switch is running, so the reduction field's
     * watcher ignores the resulting writes.
     */
    private boolean discountValueNoAutoChange = false;

    private void totalAmountChanged(EditText etDiscountratio, EditText etDiscountValue, boolean isChecked,
                                             EditText etDiscountamount, boolean isForce) {
        // Preview only; no shared amounts change until OK. Mode 1 gives reduction = base * (1 -
        // ratio). Mode 2 gives either base minus the typed total (forced) or the typed reduction.
        // Example: base 84.5 with ratio 0.9 gives 8.45 off, 76.05, and 76.00 with unit-2
        // zero-erasing.
        double discountAmount = 0;
        double totalAmount = 0;
        double origin = originalDiscountMoney;
        if(singleState  ==1){
            double ratio = CommonUtils.getDoubleValue(etDiscountratio.getText().toString());
            discountAmount = CommonUtils.doubleMulti(originalDiscountMoney,1-ratio);
        }else if(singleState == 2){
            if(isForce){
                String value = etDiscountamount.getText().toString();
                discountAmount = CommonUtils.doubleMinus(origin,CommonUtils.getDoubleValue(value));
            }else {
                String value = etDiscountValue.getText().toString();
                discountAmount = CommonUtils.getDoubleValue(value);
            }
        }
        totalAmount = CommonUtils.doubleMinus(origin,discountAmount);
        if(totalAmount < 0){
            totalAmount = 0;
        }
        if(isChecked){
            totalAmount = getZeroResult(true,totalAmount);
        }

        // A forced call came from editing the total, so only the reduction field is refreshed;
        // otherwise only the total is.
        if(isForce){
            //这里说明需要总价去算总折扣
            etDiscountValue.setText(String.format("%.2f",discountAmount));
        }else {
            //折扣计算出来的总价
            etDiscountamount.setText(String.format("%.2f",totalAmount));
        }
    }

    /**
     * 展示RecyclerView
     *
     * @param recyclerView:当前需要展示数据的RecyclerView
     * @param adapter:RecyclerView需要的Adapter
     * @param context:上下文环境
     * @param count:一行展示的列数
     */
    private void showRv(RecyclerView recyclerView, RecyclerView.Adapter adapter, Context context, int count) {
        // Grid layout with the given column count; the adapter's data decides the rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, count));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 是否需要验证支付密码
     */
    private boolean needVerifypass = false;


    /**
     * 当支付方式需要密码的时候，首次校验密码是否正确
     *
     * @param paymentConfigBean
     * @param password
     * @param textDialog
     */
    private void verifyPassword(PaymentConfigBean paymentConfigBean, String password, MDialog textDialog) {

        // A password check is only possible for a member. The request carries member id, password
        // and source 3, plus DaughterID for daughter cards.
        if (memberInfo == null) {
            ToastUtil.show("未获取到会员信息");
            return;
        }
        showLoading();

        Map<String, String> param = new HashMap<>();
        param.put("MemId", memberInfo.getId());
        param.put("MemberPwd", password);
        param.put("Source", "3");
        if (memberInfo.getIsDaughterCard() == 1) {
            param.put("DaughterID", memberInfo.getDaughterID());
        }
        NetClient.postJsonAsyn("GeneralInterface/CheckMemberPwd", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {

                hideLoading();

                if (textDialog != null && textDialog.isShowing()) {
                    textDialog.dismiss();
                }

                // After a successful check doPay runs again with the prompt disabled and the
                // password supplied, so it is sent in MemberPwd.
                doPay(paymentConfigBean, false, password);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });

    }


    /**
     * Validates and dispatches a payment; a non-null method means single payment, null means the
     * mixed selection. Order of checks: bank card (004) refused, rows balanced to the cent, member
     * funds checked, optional password prompt, then scanner or direct submission.
     */
    private void doPay(PaymentConfigBean paymentConfigBean, boolean isNeedPassword, String password) {

        if (paymentConfigBean != null) {
            if (paymentConfigBean.getCode().equals("004")){
                LogUtils.f(" 该设备不支持银行卡交易 ");
                ToastUtil.show("该设备不支持银行卡交易");
                return;
            }
        } else {   //处理混合支付的情况
            for (PaymentConfigBean tempBean : selectedPayment) {
                if (tempBean != null && tempBean.getCode().equals("004")) {
                    LogUtils.f(" 该设备不支持银行卡交易 ");
                    ToastUtil.show("该设备不支持银行卡交易");
                    return;
                }
            }
        }
        //判断当前需要支付的金额是否已配平
        long payAmount = Math.round(needPayAmount * 100);
        if (payAmount > 0) {
            ToastUtil.show("待收款金额大于0，无法支付");
            return;
        }
        if (payAmount < 0) {
            ToastUtil.show("支付的总金额大于折后金额，无法支付");
            return;
        }

        showLoading();

        paymentConfigBeanTemp = null;
        // Amount charged is the payable minus coupons, at two decimals.
        double amount = CommonUtils.doubleMinus(consumeDiscountMoney, couponAmount, 2);
        //需要三方扫码支付的金额
        double thirdAmount = 0.0;

        // When discounts and coupons cover everything, the order is submitted at once with the
        // overlay shown, skipping fund checks, password and scanner.
        if (amount <= 0) {
            resetFlowerStage(true,false,"");

            vPayunionunable.setVisibility(View.VISIBLE);
            submitToServer(false,paymentConfigBean, amount, password, null, null);
            return;
        }

        if (paymentConfigBean != null) {
            LogUtils.f("   consumeDiscountMoney: " + consumeDiscountMoney + "   couponAmount: " + couponAmount);
            //选中的是支付方式，校验单种支付方式所带来的限制
            String payCode = paymentConfigBean.getCode();
            LogUtils.f("  payCode: "+ payCode);
            // In single mode the scan and installment methods send the whole amount to the
            // scanner.
            if (payCode.equals("005") || payCode.equals("021")) {
                thirdAmount = amount;
            } else {
                switch (payCode) {
                    case "002":
                    case "006" :
                    case "007" :
                    case "008" :
                        // Balance and oil checks use the amounts typed in the rows, found by their
                        // labels in getBanlanceInput.
                        if (!GeneralUtils.judgeMemberBalance(memberInfo, payCode, getBanlanceInput(true), getBanlanceInput(false))) {
                            hideLoading();
                            return;
                        }
                        break;
                    case "003":
                        // Points can cover at most the deductible cash, cut to two decimals; a
                        // larger amount is refused.
                        double intergral = BigDecimal.valueOf(pointCashPrecent * memberInfo.getPoint())
                                .setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        if (amount > intergral) {
                            hideLoading();
                            ToastUtil.show("待收款金额大于会员积分可抵扣金额，无法支付");
                            return;
                        }
                        break;
                    default:
                        LogUtils.e(" 未处理的支付类型 !" + payCode);
                        break;
                }
            }
        } else {

            // In mixed mode each balance or oil row is checked, and the scanner amount is the scan
            // row's share.
            for (PaymentConfigBean tempBean : selectedPayment) {
                if (tempBean.getCode().equals("002") || tempBean.getCode().equals("006") || tempBean.getCode().equals("007")|| tempBean.getCode().equals("008") ) {

                    if (!GeneralUtils.judgeMemberBalance(memberInfo, tempBean.getCode(), getBanlanceInput(true), getBanlanceInput(false))) {
                        hideLoading();
                        return;
                    }
                }

            }

            thirdAmount = scanPayAmount;
            double cloudpayamount = unionPayAmount;


        }


        //直接关系到是否需要调用验证会员支付密码的接口。

        boolean isPassword = false;
        // Mixed mode uses needVerifypass. Single mode needs a password for counting goods or a
        // member-fund method, and only if the card has one: a daughter card with IsOpenPwd 1, or a
        // main card with IsExistPwd 1.
        if (isNeedPassword) {
            if (paymentConfigBean == null) { //使用了联合收款之后
                isPassword = needVerifypass;
            } else {
                isPassword = hasChargeCountGoods;
                if (!isPassword) {
                    String payCode = paymentConfigBean.getCode();
                    //当此支付方式是需要密码的支付方式，需要特殊判定会员信息是否有密码
                    if (payCode.equals("002") || payCode.equals("006") || payCode.equals("007") || payCode.equals("008")|| payCode.equals("003")) {
                        isPassword = true;
                    }
                }

                if (isPassword) {//需要处理密码设置是否开启的情况
                    isPassword = false;
                    if (memberInfo != null) {
                        if (isDaughterConsume) {
                            if (memberInfo.getIsOpenPwd() == 1) {  //启用
                                isPassword = true;
                            }
                        }
                        if (memberInfo.getIsDaughterCard() != 1) {
                            if (memberInfo.getIsExistPwd() == 1) {  //已经设过密码
                                isPassword = true;
                            }
                        }

                    }
                }
            }


        }

        // The prompt masks input and allows up to 20 characters. OK verifies the password, which
        // calls doPay again; cancel just closes it.
        if (isPassword) {

            hideLoading();
            MDialog textDialog;
            textDialog = new MDialog(PaymentActivity.this, R.style.MyDialog);
            textDialog.show();

            final Window window = textDialog.getWindow();
            if (window != null) {

                window.setContentView(R.layout.dialog_input);
                final TextView title = window
                        .findViewById(R.id.tv_title);
                final TextView handcode = window
                        .findViewById(R.id.tv_handcode);
                final EditText etHandCode = window
                        .findViewById(R.id.et_handcode);
                final RelativeLayout rlRemark = window
                        .findViewById(R.id.rl_remark);
                title.setText("输入密码");
                handcode.setText("密码");
                etHandCode.setHint("请输入会员密码");
                rlRemark.setVisibility(View.GONE);
                etHandCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etHandCode.setTransformationMethod(new PasswordTransformationMethod());
                etHandCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                RoundTextView cancelBtn = window.findViewById(R.id.cancel);
                RoundTextView okBtn = window.findViewById(R.id.ok);

                okBtn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String tempPass = etHandCode.getText().toString().trim();
                        if (tempPass.length() == 0) {
                            ToastUtil.show(etHandCode.getHint().toString());
                            return;
                        }
                        verifyPassword(paymentConfigBean, tempPass, textDialog);
                    }
                });

                cancelBtn.setOnClickListener(v -> {

                    if (textDialog.isShowing()) {
                        textDialog.dismiss();
                    }
                });

            }


            return;
        }


        //在线支付或者花呗分期且有需要三方支付的金额时走三方扫码，其他情况直接提交订单
        if (!(onlinePaySelect || flowerStageSelect) || Math.round(thirdAmount * 100) <= 0) {
            resetFlowerStage(true,false,"");
            vPayunionunable.setVisibility(View.VISIBLE);
            submitToServer(false,paymentConfigBean, amount, password, null, null);
        } else {
            doThirdpartyPay(paymentConfigBean, thirdAmount, password, null);
        }
    }

    /**
     * Stores the payment context only if enterScanAct reports that the scanner was opened (request
     * 0x0CB). The scan result then reads these fields back.
     */
    private void doThirdpartyPay(PaymentConfigBean paymentConfigBean, double amount, String password, String paymentCode) {

        //微信支付宝支付
        if (enterScanAct(PaymentActivity.this, 0x0CB, false)) {
            thirdpartyPayAmount = amount;
            thirdpartyPassword = password;
            thirdpartyPaymentConfigBean = paymentConfigBean;
            isClickedPay = true;
            LogUtils.f("  start scan code pay  ui");
        }
    }

    /**
     * 根据消费类型获取订单类型
     *
     * @return
     */
    private int getOrderType() {
        // Maps consumeType to the order type sent with scanner payments; an unknown type gives 0.
        int orderType = 0;
        switch (consumeType) {
            case 0:
                orderType = 1;
                break;
            case 1:
                orderType = 2;
                break;
            case 2:
                orderType = 0x000B;
                break;
            case 3:
                orderType = 0x000C;
                break;
        }
        return orderType;
    }

    /**
     * Picks the endpoint by consumeType, builds the parameters, logs a copy without the password
     * and posts. isCurrded is only passed to printing. Success opens the success screen (request
     * 0x0C8), which then closes this one.
     */
    private void submitToServer(boolean isCurrded,PaymentConfigBean paymentConfigBean, double payValue, String password, String outTradeNo, String thirdPayType) {

        this.thirdPayType = thirdPayType;
        isClickedPay = true;

        LogUtils.d(" ----------------------> Trace set isClickedPay  true ");
        String serverUrl = "";
        switch (consumeType) {
            case 0:
                serverUrl = "GeneralInterface/QuickConsume";
                break;
            case 1:
                serverUrl = "GeneralInterface/GoodsConsume";
                break;
            case 2:
                serverUrl = "GeneralInterface/TopUp";
                break;
            case 3:
                serverUrl = "GeneralInterface/RechargeCount";
                break;
        }

        Map<String, String> paramMap = getParamBeforePay(paymentConfigBean, payValue, password, null, outTradeNo, true);
        if (consumeType == 2 || onlinePaySelect || flowerStageSelect) {
            LogUtils.f("serverUrl: " + serverUrl );

        }

        //日志中不记录会员密码
        Map<String, String> logParamMap = new HashMap<>(paramMap);
        logParamMap.remove("MemberPwd");
        LogUtils.f("SubmitToServer PARAMS:" + GeneralUtils.getGsonUtil().toJson(logParamMap));
        // The loading spinner is shown only when the waiting overlay is not visible.
        if (flFlowerstage.getVisibility() != View.VISIBLE) {
            showLoading();
        }
        // Copied into locals so that the failure callback can upload the endpoint, logged
        // parameters and trade number.
        String url = serverUrl;
        Map requestParam = logParamMap;
        String tradeNo = outTradeNo;
        NetClient.postJsonAsyn(serverUrl, paramMap, new NetClient.ResultCallback< BaseResult<PrintBean,String,String>>() {
            @Override
            public void onSuccess(int code, BaseResult<PrintBean,String,String> response) {
                hideLoading();
                vPayunionunable.setVisibility(View.GONE);
                resetFlowerStage(false,false,"");

                LogUtils.d("  消费成功了 ");
                if(response != null && response.getData() != null && response.getData().getOrder() != null){
                    LogUtils.f(" 显示一下  " + tradeNo + "  BillCode: "+ response.getData().getOrder().getBillCode());
                    GeneralUtils.payTypeVoice(response.getData().getOrder());
                }
                // Printing is attempted when the switch is on. A NullPointerException, such as
                // from a response without data, is caught and logged.
                if (STicketPrinting.isChecked()) {    //是否开启小票打印
                    try {
                        LogUtils.f(" tick print is open ");
                        PrintBean printBean = response.getData();
                        ActivityShareData.getmInstance().GenernalPrint(false,isCurrded,printBean,null,consumeType);

                    } catch (NullPointerException e) {
                        LogUtils.f(" java.lang.NullPointerException ");
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.f(" tick print is close ");
                }

                //传递到成功界面
                Intent intent = new Intent(PaymentActivity.this, SuccessPayActivity.class);
                intent.putExtra("payAmount", CommonUtils.doubleMinus(consumeDiscountMoney,couponAmount));
                if (response != null && response.getData() != null) {
                    intent.putExtra("order_data", response.getData().getOrder());
                }
                startActivityForResult(intent, 0x0C8);
                LogUtils.f(" ---> Trace set isClickedPay  false ");
                isClickedPay = false;
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                vPayunionunable.setVisibility(View.GONE);
                resetFlowerStage(false,false,"");

                LogUtils.f(" ---> Trace set isClickedPay  false ");
                isClickedPay = false;

                if (990103 == code) {
                    LogUtils.f(" 需要查询一下重复提交的数据 是否成功了 ");
                }


                // Codes 9001 to 9099 keep requestId so a retry reuses it; any other failure gets a
                // new id before the next attempt.
                if (code < 9100 && code > 9000) {
                    LogUtils.f("  net work error ,so neeed retry again " + code);
                } else {
                    //非网络异常的错误，重新生成RequestId
                    requestId = OrderCodeFactory.getRequestId(0);
                }
                NetClient.uploadLog(loginBean.getCompCode(),url, requestParam, null, code, msg);
                ToastUtil.show(msg);

            }

        });

    }

    /**
     * 生成支付串中的一项支付明细
     * 现金支付时扣除找零金额，积分支付时记录抵扣的积分数
     */
    private void getPaymentDetail(PaymentConfigBean paymentConfigBean, List<PaymentsBean> paymentList,
                                         double payAmount, boolean isModify, String outTradeNo, boolean isThirdPay) {

        // Entries under half a cent are skipped. Points record the points used in PayContent, e.g.
        // 12.34 / 0.01 gives "1234.00". In mixed mode cash has the change subtracted, e.g. 50
        // typed with 30 change reports 20. A cash entry reduced to zero is dropped.
        if (Math.round(payAmount * 100) > 0) {
            String payCode = paymentConfigBean.getCode();
            switch (payCode) {
                case "003":
                    if (pointCashPrecent > 0) {
                        outTradeNo = String.format("%.2f", BigDecimal.valueOf(payAmount / pointCashPrecent).setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
                    } else {
                        outTradeNo = "";
                    }
                    break;
                case "001"://现金的时候，需要扣除找零
                    if (isModify) {
                        payAmount = payAmount - change;
                    }
                    if (Math.round(payAmount * 100) <= 0) {
                        return;
                    }
                    outTradeNo = "";
                    break;
                case "005":
                case "021":
                case "004":
                    if (outTradeNo == null || outTradeNo.length() <= 0) {
                        outTradeNo = "";
                    }
                    break;
                default:
                    outTradeNo = "";
                    break;
            }

            PaymentsBean paymentsBean = new PaymentsBean();

            //注意：支付串的PaymentCode的问题
            if (isThirdPay && payCode.equals("005")) {
                paymentsBean.setPaymentCode(thirdPayType);
            } else {
                paymentsBean.setPaymentCode(payCode);
            }

            paymentsBean.setPayAmount(Double.valueOf(String.format(Locale.US, "%.2f", payAmount)));
            paymentsBean.setPayContent(outTradeNo);
            paymentList.add(paymentsBean);

        }
    }

    /**
     * 组装提交订单需要的参数
     *
     * @return 整个订单
     */
    private Map<String, String> getParamBeforePay(PaymentConfigBean configBean,
                                                  double payAmount,
                                                  String password, String tradeId, String outTradeNo,
                                                  boolean isTryRePay) {

        // Sales and count top-ups send the shared order JSON, with goods details for types 1 and
        // 3. A top-up sends its own recharge order. Daughter cards add DaughterID for types 0 and
        // 1.
        Map<String, String> paramMap = new HashMap<>();
        switch (consumeType) {
            case 0:
                paramMap.put("Order", getConsumeOrderData());
                if (memberInfo != null && memberInfo.getIsDaughterCard() == 1) {
                    paramMap.put("DaughterID", memberInfo.getDaughterID());
                }
                break;
            case 1:
                paramMap.put("Order", getConsumeOrderData());
                paramMap.put("Details", GeneralUtils.getGsonUtil().toJson(GeneralUtils.getGoodsDetails(false, goodsList, orderDiscountAmount,getTotalYH())));

                if (memberInfo != null && memberInfo.getIsDaughterCard() == 1) {
                    paramMap.put("DaughterID", memberInfo.getDaughterID());
                }
                break;
            case 2:
                RechargeOrderBean rechargeOrderBean = new RechargeOrderBean();
                rechargeOrderBean.setSource(3);
                if (memberInfo != null)
                    rechargeOrderBean.setMemID(memberInfo.getId());
                rechargeOrderBean.setTotalMoney(consumeTotalMoney);
                rechargeOrderBean.setGiveMoney(giveMoney);
                // Credited amount is paid plus given, e.g. 100 + 20 gives 120.00.
                rechargeOrderBean.setRealMoney(BigDecimal.valueOf(consumeTotalMoney + giveMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                rechargeOrderBean.setIsModify(receiveIntentBean.getIntExtra("IsModify", 0));
                rechargeOrderBean.setRemark(TvRemarks.getText().toString());
                rechargeOrderBean.setAccountType(receiveIntentBean.getStringExtra("AccountType"));
                paramMap.put("Order", GeneralUtils.getGsonUtil().toJson(rechargeOrderBean));
                break;
            case 3:
                paramMap.put("Order", getConsumeOrderData());
                paramMap.put("Details", GeneralUtils.getGsonUtil().toJson(GeneralUtils.getGoodsDetails(true, goodsList, orderDiscountAmount,getTotalYH())));
                break;
        }

        //支付串
        List<PaymentsBean> paymentList = new ArrayList<PaymentsBean>();

        // A single method records the amount passed in. Mixed payment reads both rows in list
        // order.
        if (configBean != null) {  //单笔支付
            getPaymentDetail(configBean, paymentList, payAmount, false, outTradeNo, isTryRePay);
        } else {
            //混合支付的逻辑判断
            int index = 0;
            for (PaymentConfigBean tempConfigBean : selectedPayment) {

                EditText EtAmount;

                if (index == 0) {
                    EtAmount = EtFirstPay;
                } else {
                    EtAmount = EtSecondPay;
                }
                String value = EtAmount.getText().toString();
                if (value.indexOf("¥") == 0) {
                    value = value.substring(1);
                }
                double tempAmount = 0;
                try {
                    tempAmount = Double.valueOf(value);
                } catch (Exception e) {
                    tempAmount = 0;
                    e.printStackTrace();
                }
                getPaymentDetail(tempConfigBean, paymentList, tempAmount, true, outTradeNo, isTryRePay);
                index++;
            }
        }
        if (paymentList != null && paymentList.size() > 0) {
            paramMap.put("Payments", GeneralUtils.getGsonUtil().toJson(paymentList));
        } else {
            // An empty list is still sent, as "[]".
            paramMap.put("Payments", "[]");
        }

        //员工串
        //没有选择员工时不需要传递Staffs字段
        if (toServiceStaff != null && toServiceStaff.size() > 0) {
            paramMap.put("Staffs", new Gson().toJson(toServiceStaff));
        }

        //活动串
        String Activities = "[";

        if (activityList != null && activityList.size() > 0) {
            int index = 0;

            for (ActivityBean bean : activityList) {

                if (index != 0) {
                    Activities += ",";
                } else
                    index++;

                if (consumeType == 2) {
                    Activities += String.format("{\\\"ActivityId\\\":\\\"%s\\\"}", bean.getId());
                } else {
                    Activities += String.format("{\\\"ActId\\\":\\\"%s\\\",\\\"ActName\\\":\\\"%s\\\",\\\"ActivityAmount\\\":%.2f}", bean.getId(), bean.getActName(), bean.realReduceAmount);
                }
            }
        }
        Activities += "]";

        if (consumeType == 2)
            paramMap.put("Activitys", Activities);
        else
            paramMap.put("Activities", Activities);

        //优惠券串
        String Conpons = "[";

        // Each chosen coupon is sent with its id, code and calculated share, in the same escaped
        // form.
        if (GeneralUtils.couponList.size() > 0) {
            int index = 0;

            for (ChooseCouponBean bean : GeneralUtils.couponList) {

                if (index != 0) {
                    Conpons += ",";
                } else
                    index++;

                Conpons += String.format("{\\\"ConponSendId\\\":\\\"%s\\\",\\\"ConponCode\\\":\\\"%s\\\",\\\"CouponAmount\\\":%.2f}", bean.getId(), bean.getConponCode(), bean.getCouponAmount());
            }

        }

        Conpons += "]";

        paramMap.put("Conpons", Conpons);


        // A missing password is sent as an empty string; RequestId lets the server match a retry
        // to the first attempt.
        paramMap.put("MemberPwd", password != null ? password : "");
        paramMap.put("RequestId", requestId);


        return paramMap;
    }


    /**
     * 获取消费的订单信息
     *
     * @return
     */
    private String getConsumeOrderData() {

        // Top-ups (type 2) and unknown types get null, since getParamBeforePay builds the top-up
        // order itself. Count top-ups add the shop id and the sum of item quantities.
        ConsumeOrderBean order = null;

        switch (consumeType) {
            case 0: //快速消费
                order = new ConsumeOrderBean();
                order.setOrderType(1);
                break;
            case 1: //商品消费
                order = new ConsumeOrderBean();
                order.setOrderType(2);
                break;
            case 3://添加计次逻辑
                order = new ConsumeOrderBean();
                order.setShopID(loginBean.getMShopID());
                int totalCount = 0;
                if (goodsList != null && goodsList.size() > 0) {
                    ShowGoodsBean bean;
                    for (int i = 0, len = goodsList.size(); i < len; i++) {
                        bean = goodsList.get(i);
                        totalCount += bean.getCurrentQuantity();
                    }
                }
                order.setTotalNum(totalCount);
                break;
        }

        if (order != null) {
            order.setIsResting(1);
            order.setSource(3);
            order.setTotalMoney(consumeTotalMoney);
            // Adding every saving back rebuilds the pre-discount amount. Example: 76 + 15.5 + 0.05
            // + 8.45 = 100.
            order.setDiscountMoney(CommonUtils.doubleSum(consumeDiscountMoney,getTotalYH(),2)); // 优惠前的折后金额
            order.setTotalPoint(getConsumePoint);
            order.setActivityAmount(activityAmount); //优惠活动
            order.setZeroAmount(zeroAmount);//整单抹零
            order.setSingleAmount(singleAmount);    //改价优惠
            order.setCouponAmount(Double.parseDouble(CommonUtils.showDouble(couponAmount, true)));
            order.setRemark(TvRemarks.getText().toString());

            if (memberInfo != null)
                order.setMemID(memberInfo.getId());
            if (!TextUtils.isEmpty(billCode)) {
                order.setBillCode(billCode);
            }
            return GeneralUtils.getGsonUtil().toJson(order);
        }

        return null;

    }

    /**
     * 找出余额（或油品账户）支付金额
     *
     * @param areBanlanceInput true 取余额，false 取油品账户
     * @return
     */
    private double getBanlanceInput(boolean areBanlanceInput) {

        // Rows are identified by their visible labels, not method codes. If both rows match, the
        // second row's value is returned.
        double payValue = 0.0;
        String typeName = TvFirstPay.getText().toString();
        String typeName2 = TvSecondPay.getText().toString();
        if (areBanlanceInput) { //判断余额
            if (llFirstPay.getVisibility() == View.VISIBLE) {
                if (typeName.equals("余额")) {
                    payValue = CommonUtils.getDoubleValue(EtFirstPay.getText().toString());
                }
            }
            if (llSecondPay.getVisibility() == View.VISIBLE) {
                if (typeName2.equals("余额")) {
                    payValue = CommonUtils.getDoubleValue(EtSecondPay.getText().toString());
                }
            }
        } else {
            if (llFirstPay.getVisibility() == View.VISIBLE) {
                if (typeName.equals("汽油账户") || typeName.equals("柴油账户") || typeName.equals("天然气账户")) {
                    payValue = CommonUtils.getDoubleValue(EtFirstPay.getText().toString());
                }
            }
            if (llSecondPay.getVisibility() == View.VISIBLE) {
                if (typeName2.equals("汽油账户") || typeName2.equals("柴油账户") || typeName2.equals("天然气账户")) {
                    payValue = CommonUtils.getDoubleValue(EtSecondPay.getText().toString());
                }
            }
        }

        return payValue;
    }


    /**
     * Sent as PayType when an online payment is cancelled; when empty, an empty PayType is sent.
     */
    String onlinePayTempOrderPayType = "";
    /**
     * 重置蚂蚁花呗分期的界面
     * @param visible  是否显示弹层
     * @param isShowCancel 是否显示取消订单按钮
     * @param outTradeNo 取消花呗分期的订单号
     */
    final void resetFlowerStage(boolean visible,boolean isShowCancel,String outTradeNo){

        // Shows the waiting overlay, with the cancel button only when isShowCancel is true, or
        // hides the whole overlay. The listeners are rebound on every call and capture this call's
        // outTradeNo.
        if(visible){
            flFlowerstage.setVisibility(View.VISIBLE);
            bgfWait.setVisibility(View.VISIBLE);
            bgfDialog.setVisibility(View.GONE);
            if(isShowCancel){
                tvCancle.setVisibility(View.VISIBLE);
            }else {
                tvCancle.setVisibility(View.GONE);
            }

        }else {
            flFlowerstage.setVisibility(View.GONE);
            bgfWait.setVisibility(View.GONE);
            bgfDialog.setVisibility(View.GONE);
        }

        // Cancel swaps the waiting panel for a confirm panel; going back from it restores the
        // waiting panel with cancel shown.
        tvCancle.setOnClickListener(view -> {
            bgfWait.setVisibility(View.GONE);
            bgfDialog.setVisibility(View.VISIBLE);
        });

        tvDialogcancle.setOnClickListener(view -> {
            flFlowerstage.setVisibility(View.VISIBLE);
            bgfWait.setVisibility(View.VISIBLE);
            bgfDialog.setVisibility(View.GONE);
            tvCancle.setVisibility(View.VISIBLE);

        });
        tvDialogsure.setOnClickListener(view -> {
            // With a trade number, confirming posts CancelPay and hides the overlay on success; on
            // failure both panels hide and the message is shown. Without one, confirming just
            // hides the overlay.
            if(!TextUtils.isEmpty(outTradeNo)){
                LogUtils.f("用户确认并主动取消线上支付");
                Map<String,String> param = new HashMap<>();
                param.put("OutTradeNo",outTradeNo);
                if(TextUtils.isEmpty(onlinePayTempOrderPayType)){
                    param.put("PayType","");
                }else {
                    param.put("PayType",onlinePayTempOrderPayType);
                }
                showLoading();
                NetClient.postJsonAsyn("GeneralInterface/CancelPay", param, new NetClient.ResultCallback<BaseResult<String,String,String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<String,String,String> response) {
                        hideLoading();
                        resetFlowerStage(false,false,"");
                        vPayunionunable.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        bgfWait.setVisibility(View.GONE);
                        bgfDialog.setVisibility(View.GONE);
                        ToastUtil.show(msg);
                    }
                });

            }else {
                resetFlowerStage(false,false,"");
                vPayunionunable.setVisibility(View.GONE);
            }

        });


    }

    /**
     * 选择花呗分期期数的对话框
     * @param tv 显示期数的控件，为null时确认后直接支付
     * @param paymentConfigBean 支付方式
     */
    private void getHBFQMonthsDialog(TextView tv,PaymentConfigBean paymentConfigBean) {
        // The keyboard is hidden first, and the dialog opens only when periods are configured.
        hintKeyBoard();
        if (hbfqMonthList.size() > 0) {
            String[] array = hbfqMonthList.toArray(new String[hbfqMonthList.size()]);
            // The committed period is pre-checked. Confirming commits any new pick and then either
            // pays (tv null) or relabels the tapped selector. Negative resets the pick to the
            // committed index.
            new AlertDialog.Builder(PaymentActivity.this)
                    .setTitle("请选择花呗分期期数")
                    .setPositiveButton("确认", ((dialog, which) -> {
                        if(recordIndex != -1){
                            currentFenqi = hbfqMonthList.get(recordIndex).replace("个月","");
                            currentSelectIndex = recordIndex;
                        }
                        if(tv == null){
                            doPay(paymentConfigBean,isNeedPassword,null);
                        }else {
                            if(recordIndex != -1)
                                tv.setText(hbfqMonthList.get(recordIndex));
                        }
                        recordIndex = -1;
                    }))
                    .setNegativeButton("取消", ((dialog, which) -> {
                        recordIndex = currentSelectIndex;
                    }))
                    .setSingleChoiceItems(array, currentSelectIndex, (dialog, which) -> {
                        recordIndex = which;
                    })
                    .show();
        }
    }

    /**
     * 获取总共的优惠(活动 + 改价 + 抹零)
     * @return
     */
    private double getTotalYH(){
        // Activity, zero-erasing and price-edit savings, summed at two decimals. Example: 15.5 +
        // 0.05 + 8.45 gives 24.00.
        double totalDiscount;
        totalDiscount = CommonUtils.doubleSum(activityAmount , CommonUtils.doubleSum(zeroAmount,singleAmount),2);
        LogUtils.f("  activityAmount: " + activityAmount + "  zeroAmount: " + zeroAmount + "  singleAmount: " + singleAmount +
                "  totalAmount: " + totalDiscount);
        return totalDiscount;
    }

    @Override
    public void couponCalculateResult(boolean isSuccess,CalculateCouponBean bean) {
        // Recalculations requested by reMatchAndCalculateCoupon are applied the same way as
        // results returned from the coupon screen.
        calculateCoupon(bean);
    }

    @Override
    public void couponCalculateFail() {

    }
}
