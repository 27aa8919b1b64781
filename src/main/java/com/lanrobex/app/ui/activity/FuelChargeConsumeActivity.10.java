package com.lanrobex.app.ui.activity;
import android.Manifest;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.ErrorBeanHintUtil;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.NetErrorBean;
import com.lanrobex.app.net.http.NetResultCallBack;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.NetBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FuelChargeConsumeActivity extends BaseActivity{

    @BindView(R.id.tv_staff)
    TextView tvStaff;
    @BindView(R.id.tv_single_set)
    TextView tvSingleSet;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_gift)
    TextView tvGift;

    private SysArgumentsBean sysArguments;

    private boolean nfcSearchON= true;

    private ArrayList<StaffAndClassBean> selectedStaffList;
    private ArrayList<OilGivenBean> selectGivenList;
    private ArrayList<ActivityBean> filterActTotalList;
    private ArrayList<ActivityBean> selectedActList;
    private ArrayList<ChooseCouponBean> filterCouponList;
    private ArrayList<ChooseCouponBean> selectedCouponList;

    private int singleType = 0;
    private double singleAmount;
    private double activityAmount;
    private double vipDiscountMoney;
    private double vipDiscount;
    private double singleRatioValue = 1;
    private double singleMinusValue = 0;
    private String orderRemark ="";

    private LoginBean loginBean;
    private MemCardBean currentMember;
    private OilDiscountBean usingDiscount;
    private boolean discountCouponFire;
    private boolean actManualSelected;//手动已经选择了（无论是否勾选）
    private boolean couponManualSelected;//手动已经选择了（无论是否勾选）
    private boolean actCouponFire;
    //支付方式
    private PaymentConfigBean payMain;
    private PaymentConfigBean payAssist;
    private ArrayList<PaymentConfigBean> paymentList;
    private boolean containsFlowerPay;

    private int saveSingleType;
    private double saveSingleRatioValue = 1;
    private double saveSingleMinusValue = 0;
    private OilDiscountBean saveDiscount;
    private ArrayList<ActivityBean> saveSelectedActList;
    private ArrayList<ActivityBean> saveFilterActList;
    private ArrayList<ChooseCouponBean> saveSelectedCouponList;
    private ArrayList<ChooseCouponBean> saveFilterCouponList;

    OnLinePayUtil payUtil;

    private String currentFlowerNumber = "";
    private void doThirdpartyScan(){
        new RxPermissions(FuelChargeConsumeActivity.this).request(Manifest.permission.CAMERA).subscribe(b -> {
            if (!b) {
                // When camera permission is refused, the pre-payment state is restored and no scan
                // starts.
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
     * Picks the default main payment by a fixed code order. "005" comes first. Without a member
     * the order then falls to "004", then "001". With a member it falls to "002", then "004", then
     * "001". Any pick that exceptList contains is dropped and the next code is tried, so the
     * result is null when every candidate is excluded or absent.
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
     * Returns the last paymentList entry whose code matches no code in exceptList, comparing by
     * code rather than by object. This never returns null: when the list is empty or every entry
     * is excluded, a new bean named "NULL" is returned.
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
     * Upper amount a payment method may take. Balance codes use the member's limits, and "003"
     * uses the member's point value, 0 without a member. Every other code defaults to the full
     * amount due. Unless withOutOrder is set, the limit is capped at the amount due. For example,
     * a balance of 300 on an order of 120 gives 120, or 300 with withOutOrder true.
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
     * Only the balance codes and "003" get a hint, and every other code gets an empty string.
     * withOutOrder is true so the hint shows the full available amount, not one capped by this
     * order.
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
     * The first switch handles payment-terminal results. When their data is missing, it restores
     * the pre-payment state and returns before the second switch. Code 1005 passes resultCode on,
     * while 1002 and 1003 pass 0.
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

                        Map<String, String> args = new HashMap<>();
                        args.put("PlateNumber", result);
                        args.put("IsSearchDaughterCard", "1");

                        showLoading();
                        NetClient.postJsonAsyn( "GeneralInterface/GetMemByPlateNumber", args, new NetResultCallBack<NetBean<MemCardBean >>(){
                            @Override
                            public void onSuccess(NetBean<MemCardBean> response) {
                                if (response.isSucess()){
                                    if (response.getData() != null){
                                        setMemberInfo( response.getData(),result );
                                    }else {
                                        ToastUtil.show( "会员信息不存在" );
                                    }
                                }else{
                                    ToastUtil.show( response.getMsg() );
                                }
                            }

                            @Override
                            public void onFailed(NetErrorBean error) {
                                ErrorBeanHintUtil.hint( error );
                            }

                            @Override
                            public void onFinish() {
                                hideLoading();
                            }
                        } );

                    }
                }
                break;
            case 2002:// 会员验证
                if (data != null ){
                    MemCardBean member = (MemCardBean) data.getSerializableExtra( "data" );
                    setMemberInfo(member,"");
                }
                break;
            case 2003:// 摄像头输入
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
                    // Activity, whole-order and coupon amounts are recomputed in this order after
                    // the activity selection changes.
                    calculateActivity(false);
                    calculateSingle();
                    calculateCoupon(true,false);
                }
                break;
            case 2006:// 抵用券
                if (data != null) {
                    couponManualSelected = true;
                    // A manual coupon choice clears actCouponFire first, so it is set again only
                    // if this selection still conflicts with activities.
                    actCouponFire = false;
                    selectedCouponList.clear();
                    List list = (List) data.getSerializableExtra("selectCouponList");
                    if (list != null && list.size() > 0) {
                        selectedCouponList.addAll(list);
                        boolean getupActBack = false;
                        boolean getupDisBack = false;
                        for (ChooseCouponBean couponBean : selectedCouponList) {
                            // A coupon that cannot be combined with the oil discount matters only
                            // while a discount above zero is usable. It sets discountCouponFire
                            // and recomputes the discount, then re-matches activities. A coupon
                            // that cannot be combined with activities sets actCouponFire and
                            // re-matches activities too.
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
                    selectedStaffList.clear();
                    // The staff selection is replaced as a whole, so an empty or missing list
                    // clears it.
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
                    // The scanned code is checked against the current payment kind before any
                    // order is created. A rejected code restores the pre-payment state.
                    if (!GeneralUtils.linePaycodePass(containsFlowerPay, result)){
                        payReset();
                        return;
                    }
                    showLoading();
                    // The flag is a one-element array so the anonymous callback can change it.
                    // Only the first payCheckNow opens the wait dialog, and later calls return at
                    // once.
                    final boolean[] alreadyCheck = {false};
                    payUtil = new OnLinePayUtil();
                    payUtil.setCallBack( new OnLinePayUtil.LinepayCallBack() {
                        @Override
                        public void paySuccess(String orderNo, String tradeNo, PrintBean printOrderBean) {
                            hideLoading();
                            paySuccessOut( printOrderBean );
                        }
                        @Override
                        public void payCheckNow(String orderNo, String tradeNo) {
                            if (alreadyCheck[0]) return ;
                            hideLoading();
                            payWaitShow( true,true,orderNo,tradeNo );
                            alreadyCheck[0] = true;
                        }
                        @Override
                        public void payFail() {
                            hideLoading();
                            payReset();
                            payWaitShow( false,false,"","" );
                        }
                    } );
                    String paramsTxt = GeneralUtils.getGsonUtil().toJson( getPayParams() );
                    // The amount due is worked out for "021" when containsFlowerPay is set, and
                    // for "005" otherwise, matching the check above.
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
            // After a paid order, NFC search is switched off at 1.5 s and back on at 2.5 s. This
            // keeps it off for the first second after the reset even though payReset may have
            // turned it on.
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
     * Sets nfcSearchON after mesc milliseconds. The write happens on a new Timer's own thread, not
     * the UI thread.
     */
    private void repairNFCSwipe(boolean open , int mesc){
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                nfcSearchON = open;
            }
        };
        timer.schedule( task , mesc);
    }


    /**
     * Snapshot taken on entering payment and restored by payReset, so the two must save and
     * restore the same fields. NFC search is paused until the reset. Lists are copied by content,
     * so later edits to the working lists leave the snapshot intact, though the beans inside are
     * shared.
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
     * Undoes a cancelled or failed payment: clears the chosen main and assist payments, restores
     * the snapshot and re-enables NFC search. It then recomputes discount, activity, whole-order
     * and coupon amounts in that order.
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



    private void setFourFuctionListen(){
        //整单 按钮交互
        tvSingleSet.setVisibility(View.GONE);
        // The whole-order button is hidden, with no listener, unless the system argument equals 1.
        if (sysArguments.getIsAllowModifyOrderTotal() == 1){
            tvSingleSet.setVisibility(View.VISIBLE);
            tvSingleSet.setOnClickListener( new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    hintKeyBoard();
                    if (forceJudgeOK()){
                        //注意 优惠之后的值
                        double realSingableTotal = CommonUtils.doubleMinus( vipDiscountMoney, activityAmount, 2);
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
                employWithTypeIntent.putExtra("StaffType", "4");
                startActivityForResult(employWithTypeIntent, 2007);}
        } );
        //赠品
        tvGift.setVisibility(View.GONE);
        // The gift button appears only when the module JSON contains this key. The gift screen is
        // opened without a request code, so no result comes back to onActivityResult.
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
        // Whole-order and gift buttons are restyled only while visible. The whole-order button is
        // highlighted when singleAmount is above zero.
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
}
