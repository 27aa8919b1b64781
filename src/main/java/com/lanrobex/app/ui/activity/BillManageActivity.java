/*
 * Hosts six bill-list tabs on one screen, each backed by a fragment tagged with its index 0 to 5,
 * and keeps one filter parameter map per tab. onCreate checks the stored login, registers a
 * refresh observer, drops any fragments restored from saved state and calls initView. initView
 * seeds every map with the current day's time range, wires the filter button and shows the tab
 * named by the launching intent. Tab clicks pass a permission check before showPointFragment and
 * showFragment swap fragments and update currentIndex and currentFragment. A filter screen's
 * result rebuilds the map of whichever tab is current and makes that fragment reload; the exchange
 * tab's map is also translated into convertRequestParams by cloneParams.
 */
package com.lanrobex.app.ui.activity;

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

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.fragment.BillChargeFragment;
import com.lanrobex.app.ui.fragment.BillConsumeFragment;
import com.lanrobex.app.ui.fragment.BillExchangeFragment;
import com.lanrobex.app.ui.fragment.BillFuelFragment;
import com.lanrobex.app.ui.fragment.BillRegistrationFragment;
import com.lanrobex.app.ui.fragment.BillTimesFragment;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Tab state lives in currentIndex and currentFragment, which showFragment always sets together.
 * Every later cast of currentFragment picks its fragment class from currentIndex, so the two
 * fields must stay in step.
 */
public class BillManageActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Tab labels bound by ButterKnife in onCreate; their selected state marks the active tab and
     * is reset as a group in showPointFragment.
     */
    @BindView(R.id.tv_oilconsume)
    TextView tvOilConsume;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_convert)
    TextView tvConvert;
    @BindView(R.id.tv_vipcard)
    TextView tvVipcard;

    /**
     * Fragment now on screen. It is null until the first showFragment call, and while it is null
     * showFragment neither hides an old fragment nor calls show on the new one.
     */
    private Fragment currentFragment;
    /**
     * Index 0 to 5 of the shown tab. It chooses which map the filter button sends, which branch of
     * onActivityResult rebuilds a map, and which class currentFragment is cast to.
     */
    private int currentIndex;

    /**
     * One filter map per tab, keyed by the names put in initView and onActivityResult. After a
     * filter result some values may be null, because keys missing from the result are copied as
     * null. The maps are public; in this class they are only seeded, rebuilt and handed to the
     * filter screens.
     */
    public Map<String, String> oilParams = new HashMap<>();
    public Map<String, String> consumeParams = new HashMap<>();
    public Map<String, String> chargeParams = new HashMap<>();
    public Map<String, String> timesParams = new HashMap<>();
    public Map<String, String> convertParams = new HashMap<>();
    /**
     * Request form of convertParams, filled only by cloneParams: nulls become empty strings, empty
     * times fall back to the day bounds, and ExchangeType, Status and LogisticsWay are renumbered.
     */
    public Map<String, String> convertRequestParams = new HashMap<>();
    public Map<String, String> vipParams = new HashMap<>();
    /**
     * Day bounds set once in initView from the clock at that moment. Every empty time in a filter
     * result falls back to them, so they do not move forward if the screen stays open past that
     * day.
     */
    private String startTime, endTime;
    /**
     * Read once in onCreate. Later code calls getSoftModuleJson on it without a null check; it
     * relies on onCreate having already finished the activity when the login was null.
     */
    public LoginBean loginBean;
    /**
     * Taken from the shared singleton when the activity object is constructed, before onCreate. It
     * may be null; then tab clicks do nothing and newly built fragments get no permission flags.
     */
    public Map<String, Boolean> permmission = ActivityShareData.getmInstance().getMapPermission();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBean = NakeApplication.getInstance().getLoginInfo();
        // The login check runs before setContentView and binding, so an activity without login
        // info finishes without inflating a layout, binding views or registering the observer.
        if (loginBean == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }
        // Removed again in onDestroy. The observer field is assigned by its initializer when the
        // object is constructed, so it is already non-null here.
        ObserverManager.getManager().registerObserver(observer);
        setContentView(R.layout.act_billmanage);
        ButterKnife.bind(this);
        // On recreation the FragmentManager brings back fragments tagged "0" to "5". They are
        // removed here so that showFragment builds fresh fragments with current permission flags.
        // Otherwise it would reuse restored fragments while currentFragment is still null, and so
        // would hide none of the other restored tabs.
        if (savedInstanceState != null) {
            FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction();
            // Runs 0 through 5 inclusive, matching the six tags that showFragment uses.
            for (int i = 0; i <= 5; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("" + i);
                if (restored != null) {
                    restoreTransaction.remove(restored);
                }
            }
            restoreTransaction.commit();
            // Applies the removals at once. Left pending, they would not yet have run when
            // showFragment calls findFragmentByTag, which would still return the restored
            // fragments.
            getSupportFragmentManager().executePendingTransactions();
        }
        initView();
    }

    /**
     * Sets up the toolbar, seeds all six filter maps with the day range and default values, wires
     * the filter button and finally shows the starting tab.
     */
    private void initView() {
        View view = initToolbar(toolbar);
        // The title id comes from com.hb.dialog's R class while the right-hand ids come from the
        // app's R. All three views must exist in the view initToolbar returns, otherwise
        // findViewById gives null and the following calls throw.
        TextView title = view.findViewById(com.hb.dialog.R.id.title);
        title.setText("单据管理");
        LinearLayout llRightLay = view.findViewById(R.id.ll_right_lay);
        TextView tvRight = view.findViewById(R.id.tv_righttitle);
        llRightLay.setVisibility(View.VISIBLE);
        tvRight.setText("筛选");
        //初始化参数
        String year = new SimpleDateFormat("yyyyMMdd").format(new Date());
        startTime = year + "000000";
        endTime = year + "235959";
        //油品消费参数
        oilParams.put("OrderType", "10");
        oilParams.put("Rows", "20");
        oilParams.put("OptMinTime", startTime);
        oilParams.put("OptMaxTime", endTime);
        oilParams.put("RevokeState", "0");
        oilParams.put("ShopID", "");
        oilParams.put("UserID", "");
        oilParams.put("currentSelectTimeIndex", "");
        //非油品消费参数
        consumeParams.put("OrderType", "0");
        consumeParams.put("Rows", "20");
        consumeParams.put("OptMinTime", startTime);
        consumeParams.put("OptMaxTime", endTime);
        consumeParams.put("RevokeState", "0");
        consumeParams.put("ShopID", "");
        consumeParams.put("UserID", "");
        consumeParams.put("currentSelectTimeIndex", "");
        //充值参数
        if (loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
            chargeParams.put("AccountType", "");
        }
        // Charge, times and vip maps name the range BTime/ETime instead of OptMinTime/OptMaxTime.
        chargeParams.put("Rows", "20");
        chargeParams.put("BTime", startTime);
        chargeParams.put("ETime", endTime);
        chargeParams.put("RevokeState", "0");
        chargeParams.put("ShopID", "");
        chargeParams.put("UserID", "");
        chargeParams.put("currentSelectTimeIndex", "");

        //充次参数
        timesParams.put("Rows", "20");
        timesParams.put("BTime", startTime);
        timesParams.put("ETime", endTime);
        timesParams.put("RevokeState", "0");
        timesParams.put("ShopID", "");
        timesParams.put("UserID", "");
        timesParams.put("currentSelectTimeIndex", "");
        //兑换参数
        convertParams.put("CardKey", "");
        convertParams.put("StartCreateTime", startTime);
        convertParams.put("EndCreateTime", endTime);
        convertParams.put("BillCode", "");
        convertParams.put("BillType", "");
        convertParams.put("ExchangeOrderType", "");
        convertParams.put("ExchangeType", "");
        convertParams.put("Status", "");
        convertParams.put("LogisticsWay", "");
        convertParams.put("ShopID", "");
        convertParams.put("UserID", "");
        convertParams.put("RevokeState", "0");
        convertParams.put("currentSelectTimeIndex", "");
        // Fills convertRequestParams from the freshly seeded convertParams, so the request map
        // already holds the day range and empty options before the exchange tab is first shown.
        cloneParams();
        //会员卡参数
        vipParams.put("Rows", "20");
        vipParams.put("BTime", startTime);
        vipParams.put("ETime", endTime);
        vipParams.put("RevokeState", "0");
        vipParams.put("ShopID", "");
        vipParams.put("UserID", "");
        vipParams.put("currentSelectTimeIndex", "");
        // Sends the current tab's map with a title to a filter screen. The cast to Serializable
        // works because HashMap implements it. For a currentIndex outside 0 to 5 no params or
        // title are added.
        llRightLay.setOnClickListener(view1 -> {
            Intent intent = new Intent();
            if (currentIndex == 0) {
                intent.putExtra("params", (Serializable) oilParams);
                intent.putExtra("title", "油品筛选");
            } else if (currentIndex == 1) {
                intent.putExtra("params", (Serializable) consumeParams);
                intent.putExtra("title", "非油品筛选");
            } else if (currentIndex == 2) {
                intent.putExtra("params", (Serializable) chargeParams);
                // isChargeFilter goes only with the charge tab and hiddenRemark only with the vip
                // tab; isBillFilter and currentIndex go with every request.
                intent.putExtra("isChargeFilter", true);
                intent.putExtra("title", "充值筛选");
            } else if (currentIndex == 3) {
                intent.putExtra("params", (Serializable) timesParams);
                intent.putExtra("title", "充次筛选");
            } else if (currentIndex == 4) {
                intent.putExtra("params", (Serializable) convertParams);
                intent.putExtra("title", "兑换筛选");
            } else if (currentIndex == 5) {
                intent.putExtra("params", (Serializable) vipParams);
                intent.putExtra("title", "会员卡筛选");
            }
            intent.putExtra("isBillFilter", true);
            if (currentIndex == 5) {
                intent.putExtra("hiddenRemark", true);
            }
            intent.putExtra("currentIndex", currentIndex);
            // Only the exchange tab uses BillExchangeFilterActivity. Its result carries the
            // exchange key names that the currentIndex 4 branch of onActivityResult reads.
            if (currentIndex == 4) {
                intent.setClass(BillManageActivity.this, BillExchangeFilterActivity.class);
            } else {
                intent.setClass(BillManageActivity.this, BillFilterActivity.class);
            }
            // 1000 is the only request code that onActivityResult acts on.
            BillManageActivity.this.startActivityForResult(intent, 1000);
        });
        // The starting tab comes from the "index" extra, with 0 as the default. It must be 0 to 5,
        // the only indices for which showFragment builds a fragment.
        int index = getIntent().getIntExtra("index", 0);
        showPointFragment(index);
    }


    /**
     * Each label maps to one tab index and needs its own key in permmission. Only the key's
     * presence is checked, not its Boolean value. Without the key a toast is shown and the current
     * tab stays.
     */
    @OnClick({R.id.tv_oilconsume, R.id.tv_consume, R.id.tv_charge, R.id.tv_times, R.id.tv_convert, R.id.tv_vipcard})
    public void onViewClicked(View view) {
        // With a null permmission the switch is skipped, so no label click changes the tab.
        if (permmission != null) {
            switch (view.getId()) {
                case R.id.tv_oilconsume:
                    if (permmission.containsKey("app.workbench.order.oilconsume.view")) {
                        showPointFragment(0);
                    } else {
                        ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
                    break;
                case R.id.tv_consume:
                    if (permmission.containsKey("app.workbench.order.nooilconsume.view")) {
                        showPointFragment(1);
                    } else {
                        ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
                    break;
                case R.id.tv_charge:
                    if (permmission.containsKey("app.workbench.order.topup.view")) {
                        showPointFragment(2);
                    } else {
                        ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
                    break;
                case R.id.tv_times:
                    if (permmission.containsKey("app.order.center.order.rechargecount.view")) {
                        showPointFragment(3);
                    } else {
                        ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
                    break;
                case R.id.tv_convert:
                    if (permmission.containsKey("app.order.center.order.exchange")) {
                        showPointFragment(4);
                    } else {
                        ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
                    break;
                case R.id.tv_vipcard:
                    if (permmission.containsKey("app.cashier.order.memcardorder.view")) {
                        showPointFragment(5);
                    } else {
                        ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
                    break;
            }
        }
    }

    /**
     * Clears the selected state on all six labels, then selects the one for index, so for 0 to 5
     * exactly one label is selected. showFragment is then called with the same index.
     */
    private void showPointFragment(int index) {
        tvOilConsume.setSelected(false);
        tvConsume.setSelected(false);
        tvCharge.setSelected(false);
        tvTimes.setSelected(false);
        tvConvert.setSelected(false);
        tvVipcard.setSelected(false);
        if (index == 0) {
            tvOilConsume.setSelected(true);
        } else if (index == 1) {
            tvConsume.setSelected(true);
        } else if (index == 2) {
            tvCharge.setSelected(true);
        } else if (index == 3) {
            tvTimes.setSelected(true);
        } else if (index == 4) {
            tvConvert.setSelected(true);
        } else if (index == 5) {
            tvVipcard.setSelected(true);
        }
        showFragment(index);
    }

    /**
     * Reuses the fragment found under tag index. On a first visit it creates the fragment, sets
     * its flags from permmission and adds it to fl_frgment under that tag. Flags are set only at
     * creation, so a later change to the permission map does not reach a fragment that already
     * exists.
     */
    private void showFragment(int index) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Classes by index: 0 fuel, 1 consume, 2 charge, 3 times, 4 exchange, 5 registration. Only
        // the exchange fragment gets no permission setters here.
        if (fragment == null) {
            if (index == 0) {
                fragment = new BillFuelFragment();
                // Each setter is called with true only when its key is present; when the key is
                // missing, or permmission is null, the setter is not called at all.
                if (permmission != null) {
                    //是否可查看详情
                    if (permmission.containsKey("app.workbench.order.oilconsume.detail")) {
                        ((BillFuelFragment) fragment).setCanViewDetails(true);
                    }
                    //是否可打印
                    if (permmission.containsKey("app.workbench.order.oilconsume.print")) {
                        ((BillFuelFragment) fragment).setCanPrint(true);
                    }
                    //是否可撤销
                    if (permmission.containsKey("app.workbench.order.oilconsume.revokeorder")) {
                        ((BillFuelFragment) fragment).setCanRevokeorder(true);
                    }
                }
            } else if (1 == index) {
                // The consume tab is the only one that also receives a return-goods flag.
                fragment = new BillConsumeFragment();
                if (permmission != null) {
                    //是否可查看详情
                    if (permmission.containsKey("app.workbench.order.nooilconsume.detail")) {
                        ((BillConsumeFragment) fragment).setCanViewDetails(true);
                    }
                    //是否可打印
                    if (permmission.containsKey("app.workbench.order.nooilconsume.print")) {
                        ((BillConsumeFragment) fragment).setCanPrint(true);
                    }
                    //是否可撤销
                    if (permmission.containsKey("app.workbench.order.nooilconsume.revokeorder")) {
                        ((BillConsumeFragment) fragment).setCanRevokeorder(true);
                    }
                    //是否可退货
                    if (permmission.containsKey("app.workbench.order.nooilconsume.returngoods")) {
                        ((BillConsumeFragment) fragment).setCanReturnGoods(true);
                    }
                }
            } else if (2 == index) {
                fragment = new BillChargeFragment();
                if (permmission != null) {
                    //是否可查看详情
                    if (permmission.containsKey("app.workbench.order.topup.detail")) {
                        ((BillChargeFragment) fragment).setCanViewDetails(true);
                    }
                    //是否可打印
                    if (permmission.containsKey("app.workbench.order.topup.print")) {
                        ((BillChargeFragment) fragment).setCanPrint(true);
                    }
                    //是否可撤销
                    if (permmission.containsKey("app.workbench.order.topup.revokeorder")) {
                        ((BillChargeFragment) fragment).setCanRevokeorder(true);
                    }
                }
            } else if (3 == index) {
                fragment = new BillTimesFragment();
                if (permmission != null) {
                    //是否可查看详情
                    if (permmission.containsKey("app.order.center.order.rechargecount.detail")) {
                        ((BillTimesFragment) fragment).setCanViewDetails(true);
                    }
                    //是否可打印
                    if (permmission.containsKey("app.order.center.order.rechargecount.print")) {
                        ((BillTimesFragment) fragment).setCanPrint(true);
                    }
                    //是否可撤销
                    if (permmission.containsKey("app.order.center.order.rechargecount.revokeorder")) {
                        ((BillTimesFragment) fragment).setCanRevokeorder(true);
                    }
                }
            } else if (4 == index) {
                fragment = new BillExchangeFragment();
            } else if (5 == index) {
                fragment = new BillRegistrationFragment();
                if (permmission != null) {
                    //是否可查看详情
                    if (permmission.containsKey("app.cashier.order.memcardorder.detail")) {
                        ((BillRegistrationFragment) fragment).setCanViewDetails(true);
                    }
                    //是否可打印
                    if (permmission.containsKey("app.cashier.order.memcardorder.print")) {
                        ((BillRegistrationFragment) fragment).setCanPrint(true);
                    }
                    //是否可撤销
                    if (permmission.containsKey("app.cashier.order.memcardorder.revokeorder")) {
                        ((BillRegistrationFragment) fragment).setCanRevokeorder(true);
                    }
                }
            }
            // The tag is the index as a string. That is how later findFragmentByTag calls and the
            // restore loop in onCreate find the fragment.
            transaction.add(R.id.fl_frgment, fragment, "" + index);
        }
        // On the first call only the add runs, and an added fragment is visible by default. Later
        // calls hide the old fragment and show the target. Choosing the tab already shown hides
        // and then shows the same fragment, so it stays visible.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
            currentFragment.setUserVisibleHint(false);
            transaction.show(fragment);
        }
        // commit is asynchronous, while the visibility hint and both fields change at once.
        // currentFragment and currentIndex therefore point at the new tab before its transaction
        // has run.
        transaction.commit();
        fragment.setUserVisibleHint(true);
        currentFragment = fragment;
        currentIndex = index;
    }


    /**
     * Acts only on request 1000 with non-null data and ignores resultCode. The current tab's map
     * is cleared, fixed values such as Rows and OrderType are put back, and every other key is
     * copied from the result. Keys missing from the result become null entries. The current
     * fragment then reloads with getData(true, true).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1000) {
                // Read as the same map type that the filter button sent. A null map leaves every
                // tab's parameters unchanged and triggers no reload.
                Map<String, String> params = (Map<String, String>) data.getSerializableExtra("params");
                if (params != null) {
                    if (currentIndex == 0) {
                        oilParams.clear();
                        oilParams.put("OrderType", "10");
                        oilParams.put("Rows", "20");
                        oilParams.put("CardCode", params.get("CardCode"));
                        oilParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                        // Example: an empty or missing OptMinTime gives startTime, the day's
                        // 000000 bound, while a non-empty one is stored as returned. The same
                        // fallback applies to every tab's end time with endTime.
                        if (TextUtils.isEmpty(params.get("OptMinTime"))) {
                            oilParams.put("OptMinTime", startTime);
                        } else {
                            oilParams.put("OptMinTime", params.get("OptMinTime"));
                        }
                        if (TextUtils.isEmpty(params.get("OptMaxTime"))) {
                            oilParams.put("OptMaxTime", endTime);
                        } else {
                            oilParams.put("OptMaxTime", params.get("OptMaxTime"));
                        }
                        oilParams.put("BillCode", params.get("BillCode"));
                        oilParams.put("ShopID", params.get("ShopID"));
                        oilParams.put("UserID", params.get("UserID"));
                        oilParams.put("RevokeState", params.get("RevokeState"));
                        oilParams.put("Remark", params.get("Remark"));
                        // The reload runs only when a fragment exists. The map has already been
                        // rebuilt either way, so any later load reads the new filter.
                        if (currentFragment != null) {
                            ((BillFuelFragment) currentFragment).getData(true, true);
                        }
                    } else if (currentIndex == 1) {
                        consumeParams.clear();
                        consumeParams.put("OrderType", "0");
                        consumeParams.put("Rows", "20");
                        consumeParams.put("CardCode", params.get("CardCode"));
                        consumeParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty(params.get("OptMinTime"))) {
                            consumeParams.put("OptMinTime", startTime);
                        } else {
                            consumeParams.put("OptMinTime", params.get("OptMinTime"));
                        }
                        if (TextUtils.isEmpty(params.get("OptMaxTime"))) {
                            consumeParams.put("OptMaxTime", endTime);
                        } else {
                            consumeParams.put("OptMaxTime", params.get("OptMaxTime"));
                        }
                        consumeParams.put("BillCode", params.get("BillCode"));
                        consumeParams.put("ShopID", params.get("ShopID"));
                        consumeParams.put("UserID", params.get("UserID"));
                        consumeParams.put("RevokeState", params.get("RevokeState"));
                        consumeParams.put("Remark", params.get("Remark"));
                        if (currentFragment != null) {
                            ((BillConsumeFragment) currentFragment).getData(true, true);
                        }
                    } else if (currentIndex == 2) {
                        chargeParams.clear();
                        chargeParams.put("Rows", "20");
                        // The filter result uses the generic keys CardCode, OptMinTime and
                        // OptMaxTime. The charge, times and vip tabs store them as CardID, BTime
                        // and ETime.
                        chargeParams.put("CardID", params.get("CardCode"));
                        chargeParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty(params.get("OptMinTime"))) {
                            chargeParams.put("BTime", startTime);
                        } else {
                            chargeParams.put("BTime", params.get("OptMinTime"));
                        }
                        if (TextUtils.isEmpty(params.get("OptMaxTime"))) {
                            chargeParams.put("ETime", endTime);
                        } else {
                            chargeParams.put("ETime", params.get("OptMaxTime"));
                        }
                        chargeParams.put("BillCode", params.get("BillCode"));
                        chargeParams.put("ShopID", params.get("ShopID"));
                        chargeParams.put("UserID", params.get("UserID"));
                        chargeParams.put("RevokeState", params.get("RevokeState"));
                        chargeParams.put("Remark", params.get("Remark"));
                        // Only with the oils account module is AccountType refilled. The result
                        // holds an option position: empty or 0 stores "", and any other n is
                        // stored as n - 1, so 3 becomes "2". A non-numeric value makes
                        // Integer.parseInt throw.
                        if (loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
                            if (TextUtils.isEmpty(params.get("AccountType"))) {
                                chargeParams.put("AccountType", "");
                            } else {
                                int type = Integer.parseInt(params.get("AccountType"));
                                if (type == 0) {
                                    chargeParams.put("AccountType", "");
                                } else {
                                    chargeParams.put("AccountType", "" + (type - 1));
                                }
                            }
                        }
                        if (currentFragment != null) {
                            ((BillChargeFragment) currentFragment).getData(true, true);
                        }
                    } else if (currentIndex == 3) {
                        timesParams.clear();
                        timesParams.put("Rows", "20");
                        timesParams.put("CardID", params.get("CardCode"));
                        timesParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty(params.get("OptMinTime"))) {
                            timesParams.put("BTime", startTime);
                        } else {
                            timesParams.put("BTime", params.get("OptMinTime"));
                        }
                        if (TextUtils.isEmpty(params.get("OptMaxTime"))) {
                            timesParams.put("ETime", endTime);
                        } else {
                            timesParams.put("ETime", params.get("OptMaxTime"));
                        }
                        timesParams.put("BillCode", params.get("BillCode"));
                        timesParams.put("ShopID", params.get("ShopID"));
                        timesParams.put("UserID", params.get("UserID"));
                        timesParams.put("RevokeState", params.get("RevokeState"));
                        timesParams.put("Remark", params.get("Remark"));
                        if (currentFragment != null) {
                            ((BillTimesFragment) currentFragment).getData(true, true);
                        }
                    } else if (currentIndex == 4) {
                        // Exchange results keep their own key names and carry neither Rows nor
                        // Remark. The rebuilt convertParams is translated by cloneParams before
                        // the reload.
                        convertParams.clear();
                        convertParams.put("CardKey", params.get("CardKey"));
                        convertParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty(params.get("StartCreateTime"))) {
                            convertParams.put("StartCreateTime", startTime);
                        } else {
                            convertParams.put("StartCreateTime", params.get("StartCreateTime"));
                        }
                        if (TextUtils.isEmpty(params.get("EndCreateTime"))) {
                            convertParams.put("EndCreateTime", endTime);
                        } else {
                            convertParams.put("EndCreateTime", params.get("EndCreateTime"));
                        }
                        convertParams.put("BillCode", params.get("BillCode"));
                        convertParams.put("BillType", params.get("BillType"));
                        convertParams.put("ExchangeOrderType", params.get("ExchangeOrderType"));
                        convertParams.put("ExchangeType", params.get("ExchangeType"));
                        convertParams.put("Status", params.get("Status"));
                        convertParams.put("LogisticsWay", params.get("LogisticsWay"));
                        convertParams.put("ShopID", params.get("ShopID"));
                        convertParams.put("UserID", params.get("UserID"));
                        convertParams.put("RevokeState", params.get("RevokeState"));
                        // cloneParams runs just before the reload, so convertRequestParams matches
                        // the new filter whenever getData is called from this branch.
                        if (currentFragment != null) {
                            cloneParams();
                            ((BillExchangeFragment) currentFragment).getData(true, true);
                        }
                    } else if (currentIndex == 5) {
                        vipParams.clear();
                        vipParams.put("Rows", "20");
                        // As in the charge and times branches, the vip map takes the card from
                        // CardCode into CardID and the range into BTime/ETime.
                        vipParams.put("CardID", params.get("CardCode"));
                        vipParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty(params.get("OptMinTime"))) {
                            vipParams.put("BTime", startTime);
                        } else {
                            vipParams.put("BTime", params.get("OptMinTime"));
                        }
                        if (TextUtils.isEmpty(params.get("OptMaxTime"))) {
                            vipParams.put("ETime", endTime);
                        } else {
                            vipParams.put("ETime", params.get("OptMaxTime"));
                        }
                        vipParams.put("BillCode", params.get("BillCode"));
                        vipParams.put("ShopID", params.get("ShopID"));
                        vipParams.put("UserID", params.get("UserID"));
                        vipParams.put("RevokeState", params.get("RevokeState"));
                        vipParams.put("Remark", params.get("Remark"));
                        if (currentFragment != null) {
                            ((BillRegistrationFragment) currentFragment).getData(true, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 将兑换筛选参数转换为请求参数
     */
    private void cloneParams() {
        // Rebuilds convertRequestParams from scratch on each call. Plain text keys turn null into
        // "", the two times fall back to the day bounds when null or empty, and the three option
        // keys are renumbered, with null, empty or non-positive values giving "". Option values
        // must be numeric strings, because Integer.parseInt throws on any other text.
        convertRequestParams.clear();
        String cardKey = convertParams.get("CardKey");
        if (cardKey == null) {
            convertRequestParams.put("CardKey", "");
        } else {
            convertRequestParams.put("CardKey", cardKey);
        }
        String startCreateTime = convertParams.get("StartCreateTime");
        // A missing or empty start time falls back to startTime, the same rule onActivityResult
        // applies when it fills convertParams.
        if (startCreateTime != null && !TextUtils.isEmpty(startCreateTime)) {
            convertRequestParams.put("StartCreateTime", startCreateTime);
        } else {
            convertRequestParams.put("StartCreateTime", startTime);
        }
        String endCreateTime = convertParams.get("EndCreateTime");
        if (endCreateTime != null && !TextUtils.isEmpty(endCreateTime)) {
            convertRequestParams.put("EndCreateTime", endCreateTime);
        } else {
            convertRequestParams.put("EndCreateTime", endTime);
        }
        String billCode = convertParams.get("BillCode");
        if (billCode == null) {
            convertRequestParams.put("BillCode", "");
        } else {
            convertRequestParams.put("BillCode", billCode);
        }
        String billType = convertParams.get("BillType");
        if (billType == null) {
            convertRequestParams.put("BillType", "");
        } else {
            convertRequestParams.put("BillType", billType);
        }
        String exchangeOrderType = convertParams.get("ExchangeOrderType");
        if (exchangeOrderType == null) {
            convertRequestParams.put("ExchangeOrderType", "");
        } else {
            convertRequestParams.put("ExchangeOrderType", exchangeOrderType);
        }
        String exchangeType = convertParams.get("ExchangeType");
        // A positive option n is sent as n - 1, so 2 becomes "1". The first option, 0, sends ""
        // just as a null or empty value does.
        if (exchangeType != null && !TextUtils.isEmpty(exchangeType) && Integer.parseInt(exchangeType) > 0) {
            convertRequestParams.put("ExchangeType", "" + (Integer.parseInt(exchangeType) - 1));
        } else {
            convertRequestParams.put("ExchangeType", "");
        }
        String status = convertParams.get("Status");
        // Positive values other than 5 and 6 pass through unchanged, so 3 stays "3". Zero or below
        // sends "".
        if (status != null && !TextUtils.isEmpty(status) && Integer.parseInt(status) > 0) {
            // 筛选项 5 与 6 对应的请求值互换
            int statusType = Integer.parseInt(status);
            if (statusType == 5) {
                convertRequestParams.put("Status", "6");
            } else if (statusType == 6) {
                convertRequestParams.put("Status", "5");
            } else {
                convertRequestParams.put("Status", "" + statusType);
            }
        } else {
            convertRequestParams.put("Status", "");
        }
        String logisticsWay = convertParams.get("LogisticsWay");
        // Only 1 to 4 are mapped: 1 gives "3", 2 gives "0", 3 gives "2" and 4 gives "1". A value
        // of 5 or more falls through to "", the same as zero or below.
        if (logisticsWay != null && !TextUtils.isEmpty(logisticsWay) && Integer.parseInt(logisticsWay) > 0) {
            // 筛选项序号映射为请求的配送方式值
            int logisticsWayState = Integer.parseInt(logisticsWay);
            if (logisticsWayState == 1) {
                convertRequestParams.put("LogisticsWay", "3");
            } else if (logisticsWayState == 2) {
                convertRequestParams.put("LogisticsWay", "0");
            } else if (logisticsWayState == 3) {
                convertRequestParams.put("LogisticsWay", "2");
            } else if (logisticsWayState == 4) {
                convertRequestParams.put("LogisticsWay", "1");
            } else {
                convertRequestParams.put("LogisticsWay", "");
            }
        } else {
            convertRequestParams.put("LogisticsWay", "");
        }
        String shopId = convertParams.get("ShopID");
        if (shopId == null) {
            convertRequestParams.put("ShopID", "");
        } else {
            convertRequestParams.put("ShopID", shopId);
        }
        String userId = convertParams.get("UserID");
        if (userId == null) {
            convertRequestParams.put("UserID", "");
        } else {
            convertRequestParams.put("UserID", userId);
        }
        String revokeStatus = convertParams.get("RevokeState");
        if (revokeStatus == null) {
            convertRequestParams.put("RevokeState", "");
        } else {
            convertRequestParams.put("RevokeState", revokeStatus);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the observer, which reads currentFragment and
        // currentIndex, receives no more notices once the activity is being torn down.
        ObserverManager.getManager().unRegisterObserver(observer);
        super.onDestroy();
    }

    /**
     * Reacts only to intents whose action is observer.billmanagelist.refresh. It reloads the
     * current tab with getData(true, false), differing from the filter result's call only in the
     * second argument. Null intents, null actions and other actions are ignored.
     */
    private ItemObserver observer = new ItemObserver() {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals("observer.billmanagelist.refresh")) {
                        if (currentFragment != null) {
                            // Unlike refreshList, every index from 0 to 5 has a case here, and
                            // each casts currentFragment to the class showFragment created for
                            // that index.
                            switch (currentIndex) {
                                case 0:
                                    //油品
                                    ((BillFuelFragment) currentFragment).getData(true, false);
                                    break;
                                case 1:
                                    //非油品
                                    ((BillConsumeFragment) currentFragment).getData(true, false);
                                    break;
                                case 2:
                                    //充值
                                    ((BillChargeFragment) currentFragment).getData(true, false);
                                    break;
                                case 3:
                                    //充次
                                    ((BillTimesFragment) currentFragment).getData(true, false);
                                    break;
                                case 4:
                                    //兑换
                                    ((BillExchangeFragment) currentFragment).getData(true, false);
                                    break;
                                case 5:
                                    //会员卡
                                    ((BillRegistrationFragment) currentFragment).getData(true, false);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * 刷新当前列表
     */
    public void refreshList() {
        // Only the fuel and consume tabs are refreshed, through autoRefresh. For indices 2 to 5
        // the switch reaches default and only the log line runs.
        if (currentFragment != null) {
            LogUtils.f("refreshList currentIndex: " + currentIndex);
            switch (currentIndex) {
                case 0:
                    //油品
                    ((BillFuelFragment) currentFragment).autoRefresh();
                    break;
                case 1:
                    //非油品
                    ((BillConsumeFragment) currentFragment).autoRefresh();
                    break;
                default:
                    break;
            }
        } else {
            // With no fragment shown yet, nothing is refreshed and only this log line runs.
            LogUtils.f("refreshList currentFragment is NULL");
        }
    }
}
