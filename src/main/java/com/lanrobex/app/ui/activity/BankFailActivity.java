/*
 * Shows a four-tab screen of unpaid bank-card orders and lets the operator re-check a chosen
 * order's card payment, then report it to the server as either supplemented or failed. Each tab is
 * a fragment kept under its index as tag, with a matching filter map that starts at today's
 * whole-day range and is replaced by results from BankFailFilterActivity. An observer event
 * supplies the order id and flow number. After confirmation, LuckPayFactory.checkPayState picks
 * one of two checks. Results arrive through the LuckPayFactory callback or through
 * onActivityResult. Each path ends in doBankSupplement or handleBankPayFail, which post to the
 * server and then reload the visible tab.
 */
package com.lanrobex.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.NewLanDiPayResultBean;
import com.lanrobex.app.data.bean.StarPosPayCheckBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.fragment.ChargeBankFailFragment;
import com.lanrobex.app.ui.fragment.ConsumeBankFailFragment;
import com.lanrobex.app.ui.fragment.OTBankFailFragment;
import com.lanrobex.app.ui.fragment.OilBankFailFragment;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity holding the tab fragments and the pay-check flow; the current order fields below are
 * shared by every check path and must be set by the observer before queryPayState runs.
 */
public class BankFailActivity extends BaseActivity{


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_oilconsume)
    TextView tvOilConsume;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    /**
     * Index 0 to 3 of the visible tab; it is always updated together with currentFragment in
     * showFragment, which lets refreshData cast currentFragment by this index.
     */
    private int currentIndex;
    private Fragment currentFragment;
    /**
     * One filter map per tab, index 0 to 3 in this order, each carrying the same OrderType digit
     * as its tab index; onActivityResult writes filter results into them as raw Object values.
     */
    public Map<String, String> oilParams = new HashMap<String, String>();
    public Map<String, String> consumeParams = new HashMap<String, String>();
    public Map<String, String> chargeParams = new HashMap<String, String>();
    public Map<String, String> otParams = new HashMap<String, String>();
    /**
     * Today's bounds from initView, kept as the fallback when a filter result leaves StartTime or
     * EndTime empty.
     */
    private String startTime;
    private String endTime;
    /**
     * Read once when the activity is constructed; if it is null, onViewClicked ignores every tab
     * click, so only tab 0 from initView is ever shown.
     */
    private Map<String, Boolean> permmission = ActivityShareData.getmInstance().getMapPermission();
    private ItemObserver observer;
    /**
     * Set from an observer event and sent as Id by both server calls; the empty default is what
     * gets posted if a result arrives before any event.
     */
    private String currentOrderId = "" ;
    private String currentFlowNo = "" ;
    private String currentFlowNoTime = "" ;
    /**
     * Filled in onCreate and passed to LuckPayFactory.checkPayState; when it is missing the
     * activity finishes before registering anything.
     */
    private LoginBean loginBean;
    public BankFailActivity() {
        // Built in the constructor so the same instance is registered in onCreate and unregistered
        // in onDestroy. It reacts to two action strings: one reloads the visible tab, and the
        // other stores the order's id, flow number and time and then asks to check that order.
        observer = content -> {
            if (content == null) {
                return;
            }
            String action = content.getAction();
            if (action != null) {
                if (action.equals("observer.billmanagelist.refresh")) {
                    refreshData();
                }

                if (action.equals("observer.bankfail.checkpaystatus")) {
                    currentOrderId = content.getStringExtra("orderId");
                    currentFlowNo = content.getStringExtra("flowNo");
                    currentFlowNoTime = content.getStringExtra("time");
                    LogUtils.f(" currentFlowNo: " + currentFlowNo + "  currentOrderId:" + currentOrderId);
                    // A check needs the flow number, so an event without one only updates the
                    // stored fields and shows no dialog.
                    if(!TextUtils.isEmpty(currentFlowNo)){
                        checkBankPayStatus();
                    }
                }
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        // Returning before registerObserver and setContentView means none of the views or the
        // observer are set up for this instance.
        if (loginBean == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }
        // Registering before the views are bound is harmless here, because both observer actions
        // only touch fields or fragments that exist once initView has run.
        ObserverManager.getManager().registerObserver(observer);
        setContentView(R.layout.act_bankpay_orderfail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        View toobar = initToolbar(toolbar);
        TextView title = toobar.findViewById(com.hb.dialog.R.id.title);
        title.setText("未支付订单");
        LinearLayout llRightLay = toobar.findViewById(R.id.ll_right_lay);
        TextView tvRightTitle = toobar.findViewById(R.id.tv_righttitle);
        llRightLay.setVisibility(View.VISIBLE);
        tvRightTitle.setText("筛选");

        String sn = NewNakeApplication.getSN();
        if (sn == null) {
            sn = "";
        }

        // Builds today's range as yyyyMMdd followed by 000000 and 235959, so each bound is 14
        // characters wide and covers the whole current day on the device clock.
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String formDate = formatter.format(date);
        String startTime = formDate + "000000";
        String endTime = formDate + "235959";
        this.startTime = startTime;
        this.endTime = endTime;
        // The four maps differ only in OrderType, so a tab's map can be handed to the filter
        // screen and to its fragment without further mapping.
        oilParams.put("Rows", "20");// 行数
        oilParams.put("OrderType", "0");
        oilParams.put("StartTime", startTime);
        oilParams.put("EndTime", endTime);
        oilParams.put("SN", sn);

        consumeParams.put("Rows", "20");// 行数
        consumeParams.put("OrderType", "1");
        consumeParams.put("StartTime", startTime);
        consumeParams.put("EndTime", endTime);
        consumeParams.put("SN", sn);

        chargeParams.put("Rows", "20");// 行数
        chargeParams.put("OrderType", "2");
        chargeParams.put("StartTime", startTime);
        chargeParams.put("EndTime", endTime);
        chargeParams.put("SN", sn);

        otParams.put("Rows", "20");// 行数
        otParams.put("OrderType", "3");
        otParams.put("StartTime", startTime);
        otParams.put("EndTime", endTime);
        otParams.put("SN", sn);
        // Opens the filter screen for the visible tab, passing that tab's map and index; its
        // result comes back under request code 1000.
        llRightLay.setOnClickListener(v -> {
            Intent intent = new Intent();
            if (currentIndex == 0) {
                intent.putExtra("params", (Serializable) oilParams);
                intent.putExtra("title", "油品筛选");
            } else if (currentIndex == 1) {
                intent.putExtra("params", (Serializable) consumeParams);
                intent.putExtra("title", "非油品筛选");
            } else if (currentIndex == 2) {
                intent.putExtra("params", (Serializable) chargeParams);
                intent.putExtra("title", "充值筛选");
            } else if (currentIndex == 3) {
                intent.putExtra("params", (Serializable) otParams);
                intent.putExtra("title", "其他筛选");
            }
            intent.putExtra("currentIndex",currentIndex);
            intent.setClass(BankFailActivity.this, BankFailFilterActivity.class);
            startActivityForResult(intent, 1000);
        });

        // Tab 0 is shown first; no fragment exists yet, so showFragment only adds it.
        showPointFragment(0);
    }
    /**
     * Installs a fresh callback on the shared LuckPayFactory singleton, replacing any earlier one;
     * onDestroy clears it so the singleton stops calling into a destroyed activity.
     */
    private void setLuckPayCallBack(){
        LuckPayFactory.LuckPayInterfaceCallBack luckPayCallBack =  new LuckPayFactory.LuckPayInterfaceCallBack() {
            @Override
            public void setPayResult(int reqType, int payType, int requestCode, boolean hasError, double totalAmount, String orderCode, String tradeNo, String errorMsg, @Nullable Object o, @Nullable Object o1, @Nullable Object o2, @Nullable Object o3) {

            // An error posts a pay failure, using errorMsg as the remark, or a fixed message when
            // errorMsg is empty.
            if(hasError) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        handleBankPayFail("处理错误");
                        LogUtils.f("LuckPayCallBack PayResult hasError");
                    } else {
                        handleBankPayFail(errorMsg);
                        LogUtils.f("LuckPayCallBack PayResult：" + errorMsg);
                    }

                } else {
                    // On success, o2 carries the payment record; its DATE and TIME are joined with
                    // the current year into the supplement time. A missing record is reported as a
                    // failure instead.
                    if (o2 != null) {
                        NewLanDiPayResultBean value = (NewLanDiPayResultBean) o2;
                        String supplementTime = dealPayTime(value.getDATE(), value.getTIME());
                        doBankSupplement(supplementTime);
                    } else {
                        handleBankPayFail("未查询到银行卡支付记录");
                    }

                }

            }

            @Override
            public void setActionResult(int reqType, int resultCode, boolean hasError, double params, @Nullable Object args1, @Nullable Object args2, @Nullable Object args3, @Nullable Object args4, String errorInfo) {
                // Every action result is treated as a failure whatever hasError says; only the
                // remark text depends on whether errorInfo is empty.
                if (TextUtils.isEmpty(errorInfo)) {
                    handleBankPayFail("处理错误");
                    LogUtils.f("LuckPayCallBack ActionResult hasError");
                } else {
                    handleBankPayFail(errorInfo);
                    LogUtils.f("LuckPayCallBack ActionResult："+ errorInfo);
                }
            }
        };
        LuckPayFactory.getInstance().setPayInterfaceCallBack(luckPayCallBack);
    }

    /**
     * Reloads the visible tab by casting the fragment according to currentIndex. It passes false
     * as the second argument, while filter results pass true. It does nothing until a fragment has
     * been shown.
     */
    private void refreshData() {
        if (currentFragment != null) {
            switch (currentIndex) {
                case 0:
                    ((OilBankFailFragment) currentFragment).getData(true,false);
                    break;
                case 1:
                    ((ConsumeBankFailFragment) currentFragment).getData(true,false);

                    break;
                case 2:
                    ((ChargeBankFailFragment) currentFragment).getData(true,false);
                    break;
                case 3:
                    ((OTBankFailFragment) currentFragment).getData(true,false);
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Clearing the singleton callback here pairs with setLuckPayCallBack; it runs even when
        // onCreate finished early without registering.
        ObserverManager.getManager().unRegisterObserver(observer);
        LuckPayFactory.getInstance().setPayInterfaceCallBack(null);
        super.onDestroy();
    }

    @OnClick({R.id.tv_oilconsume, R.id.tv_consume,
            R.id.tv_charge, R.id.tv_times})
    public void onViewClicked(View view) {
        // Tab switching is blocked entirely while the permission map is null; the map's contents
        // are not checked here.
        if (permmission == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_oilconsume:
                showPointFragment(0);
                break;
            case R.id.tv_consume:
                showPointFragment(1);
                break;
            case R.id.tv_charge:
                showPointFragment(2);

                break;

            case R.id.tv_times:
                showPointFragment(3);

                break;
        }
    }

    /**
     * Clears the selected state of all four tab labels, selects the one for index, and then
     * switches fragments. Indexes outside 0 to 3 leave every label unselected.
     */
    private void showPointFragment(int index) {
        tvOilConsume.setSelected(false);
        tvConsume.setSelected(false);
        tvCharge.setSelected(false);
        tvTimes.setSelected(false);
        if (index == 0) {
            tvOilConsume.setSelected(true);
        } else if (index == 1) {
            tvConsume.setSelected(true);

        } else if (index == 2) {
            tvCharge.setSelected(true);

        } else if (index == 3) {
            tvTimes.setSelected(true);

        }
        showFragment(index);
    }


    /**
     * The parameter shadows the field of the same name, and the field is only overwritten at the
     * end, after the switch has been set up.
     */
    private void showFragment(int currentIndex) {

        // Fragments are looked up by their index as a string tag, so each tab keeps a single
        // instance that is reused across switches rather than recreated.
        Fragment targetFragment = getSupportFragmentManager().findFragmentByTag(currentIndex + "");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // A missing fragment is created for the index and added under its tag. An index outside 0
        // to 3 would leave targetFragment null.
        if (targetFragment == null) {
            if (0 == currentIndex) {
                targetFragment = new OilBankFailFragment();
            } else if (1 == currentIndex) {
                targetFragment = new ConsumeBankFailFragment();

            } else if (2 == currentIndex) {
                targetFragment = new ChargeBankFailFragment();
            } else if (3 == currentIndex) {
                targetFragment = new OTBankFailFragment();
            }
            fragmentTransaction.add(R.id.fl_frgment, targetFragment, currentIndex + "");
        }

        // On the very first call there is nothing to hide, and the newly added fragment is visible
        // by default; after that, the old fragment is hidden and the target is shown.
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
            currentFragment.setUserVisibleHint(false);
            fragmentTransaction.show(targetFragment);
        }

        // commit is scheduled rather than immediate, but currentFragment is assigned right away,
        // so refreshData can reach the new fragment before its transaction has run.
        fragmentTransaction.commit();
        targetFragment.setUserVisibleHint(true);
        currentFragment = targetFragment;
        this.currentIndex = currentIndex;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without a result Intent nothing is reported for any request code, so a check that
        // returns no data posts neither supplement nor failure.
        if (data == null) {
            return;
        }
        if (requestCode == 1000) {
            // Filter result: the chosen time index is copied into the tab's map. An empty
            // StartTime or EndTime falls back to today's bound kept from initView. The raw Map
            // casts are needed because the returned values are Objects.
            Map<String, Object> params = (Map<String, Object>) data.getSerializableExtra("params");
            if (params != null) {
                switch (currentIndex) {
                    case 0:
                        ((Map) oilParams).put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty((CharSequence) params.get("StartTime"))) {
                            oilParams.put("StartTime", startTime);
                        } else {
                            ((Map) oilParams).put("StartTime", params.get("StartTime"));
                        }

                        if (TextUtils.isEmpty((CharSequence) params.get("EndTime"))) {
                            oilParams.put("EndTime", endTime);
                        } else {
                            ((Map) oilParams).put("EndTime", params.get("EndTime"));
                        }
                        if (currentFragment != null) {
                            ((OilBankFailFragment) currentFragment).getData(true, true);
                        }
                        break;
                    case 1:
                        ((Map) consumeParams).put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty((CharSequence) params.get("StartTime"))) {
                            consumeParams.put("StartTime", startTime);
                        } else {
                            ((Map) consumeParams).put("StartTime", params.get("StartTime"));
                        }

                        if (TextUtils.isEmpty((CharSequence) params.get("EndTime"))) {
                            consumeParams.put("EndTime", endTime);
                        } else {
                            ((Map) consumeParams).put("EndTime", params.get("EndTime"));
                        }
                        if (currentFragment != null) {
                            ((ConsumeBankFailFragment) currentFragment).getData(true, true);
                        }
                        break;
                    case 2:
                        ((Map) chargeParams).put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty((CharSequence) params.get("StartTime"))) {
                            chargeParams.put("StartTime", startTime);
                        } else {
                            ((Map) chargeParams).put("StartTime", params.get("StartTime"));
                        }

                        if (TextUtils.isEmpty((CharSequence) params.get("EndTime"))) {
                            chargeParams.put("EndTime", endTime);
                        } else {
                            ((Map) chargeParams).put("EndTime", params.get("EndTime"));
                        }
                        if (currentFragment != null) {
                            ((ChargeBankFailFragment) currentFragment).getData(true, true);
                        }
                        break;
                    case 3:
                        ((Map) otParams).put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty((CharSequence) params.get("StartTime"))) {
                            otParams.put("StartTime", startTime);
                        } else {
                            ((Map) otParams).put("StartTime", params.get("StartTime"));
                        }

                        if (TextUtils.isEmpty((CharSequence) params.get("EndTime"))) {
                            otParams.put("EndTime", endTime);
                        } else {
                            ((Map) otParams).put("EndTime", params.get("EndTime"));
                        }
                        if (currentFragment != null) {
                            ((OTBankFailFragment) currentFragment).getData(true, true);
                        }
                        break;
                }
            }
        }

        // Parses the RESPONSE JSON and supplements only when REJCODE is exactly "00". Missing
        // extras, an empty response or any other code all post the fixed failure message. A "00"
        // record without DATE or TIME yields an empty time, so doBankSupplement only logs and
        // nothing is posted.
        if (requestCode == 1001){
            boolean isNOCheckSuc = true;
            Bundle extras = data.getExtras();
            if(extras != null){
                String RESPONSE = (String) extras.getSerializable("RESPONSE");
                if(!TextUtils.isEmpty(RESPONSE)) {
                    LogUtils.f("调用成功----->" + RESPONSE);
                    NewLanDiPayResultBean bean = JSONObject.parseObject(RESPONSE, NewLanDiPayResultBean.class);
                    if (bean != null) {
                        String rejcode = bean.getREJCODE();
                        if(!TextUtils.isEmpty(rejcode) && rejcode.equals("00")){
                            isNOCheckSuc = false;
                            String supplementTime = dealPayTime(bean.getDATE(), bean.getTIME());
                            doBankSupplement(supplementTime);
                        }
                    }
                }
            }
            if(isNOCheckSuc){
                handleBankPayFail("未查询到银行卡支付记录");
            }
        }

        // RESULT_OK supplements using the returned date and time extras. Any other result code
        // posts the reason extra as the remark, which may be null if the extra is absent. A result
        // with no extras posts the fixed message.
        if (requestCode == 1002){
            Bundle extras = data.getExtras();
            if(extras != null){
                if (resultCode == RESULT_OK) {
                    String retDate = data.getStringExtra("date");
                    String retTime = data.getStringExtra("time");
                    String supplementTime = dealPayTime(retDate, retTime);
                    doBankSupplement(supplementTime);
                } else {
                    String reason = data.getExtras().getString("reason");
                    LogUtils.f(" reason: " +reason);
                    handleBankPayFail(reason);

                }
            } else {
                handleBankPayFail("未查询到银行卡支付记录");
            }
        }

        // On RESULT_OK, only msg_tp "0310" with a txndetail carrying translocaltime leads to a
        // supplement, and that time is used as-is without dealPayTime. Other RESULT_OK replies
        // post nothing.
        if(requestCode == 1003){
            Bundle extras = data.getExtras();
            if ( extras != null ) {
                switch( resultCode ) {
                    case RESULT_OK:
                        String msgTp = extras.getString( "msg_tp" );

                        LogUtils.f("  msgTp:  "+ msgTp);

                        if ( TextUtils.equals( msgTp, "0310" )) {
                            String txnDetail = extras.getString( "txndetail" );
                            if(!TextUtils.isEmpty(txnDetail)){
                                LogUtils.f(" txndetail: " +txnDetail);
                                StarPosPayCheckBean checkBean = GeneralUtils.getGsonUtil().fromJson(txnDetail,StarPosPayCheckBean.class);
                                if(checkBean != null && !TextUtils.isEmpty(checkBean.getTranslocaltime())){
                                    String  transacTime = checkBean.getTranslocaltime();
                                    doBankSupplement(transacTime);
                                }
                            }
                        }
                        break;

                    // Code 0 is RESULT_CANCELED; its reason extra becomes the failure remark, and
                    // any other code gets the fixed message.
                    case 0:
                        String errorInfo = extras.getString( "reason" );
                        handleBankPayFail(errorInfo);
                        break;
                    default:
                        handleBankPayFail("未查询到银行卡支付记录");
                        break;
                }
            } else {
                handleBankPayFail("未查询到银行卡支付记录");
            }
        }
    }

    /**
     * Prefixes the device's current year to the payment's date and time. For example, a four-digit
     * payDate and a six-digit payTime give 4 + 4 + 6 = 14 characters, the same yyyyMMddHHmmss
     * shape as initView's bounds. The year is never taken from the payment itself. If either part
     * is empty, the result is empty.
     */
    private String dealPayTime(String payDate,String payTime) {
        String supplementTime = "" ;
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        if (!TextUtils.isEmpty(payDate) && !TextUtils.isEmpty(payTime)) {
            supplementTime = String.valueOf(year) + payDate + payTime;  //接口支付时间-年month day-hour mins second
        }
        LogUtils.f("dealPayTime: "+ supplementTime);
        return supplementTime;
    }


    /**
     * Asks for confirmation first; only the positive button starts the check, so cancelling leaves
     * the order untouched and posts nothing.
     */
    private void checkBankPayStatus(){
        new MaterialDialog.Builder(this)
                .title("是否确认验证支付状态并补单?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive((dialog, which) -> queryPayState())
                .onNeutral((dialog, which) -> dialog.dismiss())
                .show();


    }

    /**
     * The callback must be installed before checkPayState, because the leshuaPayCheck path reports
     * only through that callback. checkPayState receives the login info together with both check
     * methods.
     */
    private void queryPayState() {
        LogUtils.f("currentFlowNo: "+ currentFlowNo);
        setLuckPayCallBack();
        LuckPayFactory.checkPayState(loginBean, this::leshuaPayCheck, this::fuyouPayCheck);
    }

    /**
     * doPay is run off the main thread with the stored flow number. Its outcome arrives in
     * setPayResult or setActionResult, not as a return value.
     */
    private void leshuaPayCheck() {
        new Thread(() -> {
                    LuckPayFactory.getInstance().doPay(100,0.00,null,currentFlowNo,null,0,null,null);
        }).start();
    }

    /**
     * Launches the payment app's support activity by explicit component. Constant.bankDebugOpen
     * switches the target package. The flow number is sent as both orderNumber and oldTrace, and
     * the reply comes back under request code 1002.
     */
    private void fuyouPayCheck() {
        try {
            String packageName = "com.fuiou.pay.fzgpos";
            if (Constant.bankDebugOpen) {
                packageName = "com.nakepay.pay.fzgpos";
            }

            String className = packageName + ".support.PosSupportActivity";
            Intent testIntent = new Intent();
            testIntent.setComponent(new ComponentName(packageName, className));

            testIntent.putExtra("version", "1.0.7");
            testIntent.putExtra("transType", 62);

            testIntent.putExtra("orderNumber", currentFlowNo);
            testIntent.putExtra("oldTrace", currentFlowNo);
            testIntent.putExtra("isPrintTicket", false);


            LogUtils.f(" req prams: "+ testIntent.getExtras().toString());
            // The app-state change is signalled to SwipeCardFactory just before the external
            // activity is started.
            SwipeCardFactory.getInstance().appStateChanged(0);

            startActivityForResult(testIntent, 1002);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("fuyouPayCheck 未安装 富友富掌柜");
            e.printStackTrace();
            ToastUtil.show("未安装 富友富掌柜");
        } catch (Exception e) {
            LogUtils.e("fuyouPayCheck Exception");
            e.printStackTrace();
        }

    }

    /**
     * Posts the order id with the supplement time. Both success and failure hide the loading view
     * and reload the tab, so the list reflects the server's state either way. An empty time posts
     * nothing and only logs.
     */
    private void doBankSupplement(String transactionTime) {
        if(!TextUtils.isEmpty(transactionTime)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("Id", currentOrderId);
            params.put("SupplementTime", transactionTime);
            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/HandleBankSupplement",
                    params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

                        @Override
                        public void onSuccess(int requestCode,BaseResult<String, String, String> result) {
                            hideLoading();
                            ToastUtil.show("银行卡支付订单补单成功");
                            refreshData();
                        }

                        @Override
                        public void onFailure(int requestCode,String errorMessage) {
                            hideLoading();
                            ToastUtil.show(errorMessage);
                            refreshData();
                        }


                    });

        } else {
            LogUtils.f("supplementTime is empty");
        }
    }

    /**
     * Posts the order id with the reason as Remark, always without checking it. On success the
     * reason itself is shown as the toast, and on failure the server's message is shown. Both
     * outcomes reload the visible tab.
     */
    private void handleBankPayFail(String reason) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Id", currentOrderId);
        params.put("Remark", reason);
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/HandleBankPayFail",
                params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

                    @Override
                    public void onSuccess(int requestCode,BaseResult<String, String, String> result) {
                       hideLoading();
                        ToastUtil.show(reason);
                        refreshData();
                    }

                    @Override
                    public void onFailure(int requestCode,String errorMessage) {
                        hideLoading();
                        ToastUtil.show(errorMessage);
                        refreshData();
                    }


                });


    }
}
