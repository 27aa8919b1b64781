/*
 * Runs a member recharge screen: the cashier picks a member by search, by scanning a code or by
 * reloading the last member after payment, enters a recharge amount, and sees the bonus balance
 * and points earned from matching recharge activities before going on to PaymentActivity. onCreate
 * checks the login and, when the login's module list holds "oils.oilsaccount", first fetches the
 * rechargeable accounts, then calls initData to wire the listeners. Each member change runs
 * setMemberInfo, then getActivityList, then dealMatchActList, then calculateActivity. Those
 * methods share the amount, bonus, selected activity and account index fields, and each later step
 * reads what the one before it wrote.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.MemberAccountBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员充值.
 */

public class MemberRechargeActivity extends BaseActivity {
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.del)
    TextView del;
    @BindView(com.hb.dialog.R.id.text)
    RoundTextView text;
    @BindView(R.id.gender)
    TextView gender;
    /**
     * Recharge amount typed by the cashier; its watcher in initData sets totalPrice and reruns the
     * activity calculation on each change.
     */
    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.tv_totalmoney)
    TextView tvTotalmoney;
    @BindView(R.id.bgf_confirm)
    BgFrameLayout bgfConfirm;
    @BindView(R.id.tv_givepoint)
    TextView tvGivepoint;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    /**
     * Bonus balance field; calculateActivity fills it, and it is editable only when the system
     * argument IsAllowGiveWayMoney is 1.
     */
    @BindView(R.id.et_givemoney)
    EditText etGivemoney;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.tv_account)
    TextView tvMultyAccount;
    @BindView(R.id.rl_singleaccount)
    RelativeLayout rlSingleaccount;
    @BindView(R.id.ll_mutyaccount)
    LinearLayout llMutyaccount;

    /**
     * recordAccountIndex holds the row ticked in the account dialog, and selectAccountIndex holds
     * the row last confirmed; cancelling copies the confirmed value back over the pending one.
     */
    private int recordAccountIndex = 0, selectAccountIndex = 0;/**多账户设置**/
    /**
     * Account code sent to ActActivity and PaymentActivity: 0 for "002" or any unknown type, then
     * 1, 2 and 3 for "006", "007" and "008", as set by dealSelectAccountType.
     */
    private int selectAccountType = 0;
    /**
     * Dialog labels built in initData, index for index with canUseAccountList.
     */
    private String canUseAccountShowList[];
    private List<MemberAccountBean> canUseAccountList = new ArrayList<>();/**可用充值账户**/
    private View toolbarView;
    private MemCardBean memberinfo;
    /**
     * totalPrice is the recharge amount, getMoney and getPoint the bonus balance and points, and
     * actGetMoney the bonus that calculateActivity computed, which onViewClicked compares with
     * getMoney to spot a manual edit.
     */
    private double totalPrice, getMoney, getPoint, actGetMoney;
    private SysArgumentsBean sysArguments;
    /**
     * Activities applied to the recharge; it is either matched automatically or returned from
     * ActActivity, and it is passed to both of those screens.
     */
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();
    /**
     * Raw activity list from the last BindActivityListSelect response for the current member;
     * dealMatchActList copies it into filterActList.
     */
    private List<ActivityBean> responseActList = new ArrayList<>();
    private List<ActivityBean> filterActList = new ArrayList<>();/**多账户下清洗后的活动**/
    private LoginBean loginBean;
    /**
     * Guards the search, scan, activity and confirm actions; each shows the "set up a recharge
     * account" toast while it is false.
     */
    private boolean hasAccountUse = false;/**是否有可用账户**/
    private boolean multyAccount = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberrecharge);
        ButterKnife.bind(this);
        toolbarView = initToolbar(toolbar);
        ((TextView) toolbarView.findViewById(com.hb.dialog.R.id.title)).setText("会员充值");

        // Without login info the screen closes and opens the login page, and the early return
        // keeps the rest of onCreate from running.
        loginBean = NakeApplication.getInstance().getLoginInfo();
        if (null == loginBean) {
            ToastUtil.show("登录信息失效，请重新登录");
            finish();
            NakeApplication.getInstance().jumpToLoginActivity();
            return;
        }
        hasAccountUse = false;
        // The multi-account path sets the confirm button color and runs initData only after the
        // account settings arrive.
        if (loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
            multyAccount = true;
            Map<String, String> params = new HashMap<>();
            params.put("APIVersionNumber", "100");
            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/GetSysArgument", params, new NetClient.ResultCallback<BaseResult<SysArgumentsBean, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<SysArgumentsBean, String, String> response) {
                    hideLoading();
                    if (null != response && null != response.getData() && null != response.getData().getAccountSettingList() && response.getData().getAccountSettingList().size() > 0) {
                        List<MemberAccountBean> serchedAccountList = response.getData().getAccountSettingList();
                        canUseAccountList.clear();
                        for (MemberAccountBean memberAccountBean : serchedAccountList)
                            if (0 == memberAccountBean.getIsEnable()) {
                                hasAccountUse = true;
                                canUseAccountList.add(memberAccountBean);
                            }
                        if (hasAccountUse) {
                            bgfConfirm.setSolidColor(0xFF00C08C);
                            // The list is sorted before initData builds the labels, so dialog
                            // indexes and the default index 0 follow the sorted order.
                            GeneralUtils.sortAccountList(canUseAccountList);
                            initData();
                        } else {
                            bgfConfirm.setSolidColor(0xFFcccccc);
                            ToastUtil.show("请在后台设置充值账户");
                        }
                    } else {
                        bgfConfirm.setSolidColor(0xFFcccccc);
                        ToastUtil.show("请在后台设置充值账户");
                    }
                }

                @Override
                public void onFailure(int statusCode, String response) {
                    // On failure hasAccountUse stays false and initData is not called, so the scan
                    // button, delete action and amount watchers are never attached.
                    hideLoading();
                    ToastUtil.show(response);
                }
            });
        } else {
            // Single-account mode needs no account settings and enables the screen at once.
            hasAccountUse = true;
            bgfConfirm.setSolidColor(0xFF00C08C);
            initData();
        }
    }

    private void initData() {
        LinearLayout rightTwo = toolbarView.findViewById(R.id.right_lay_two);
        rightTwo.setVisibility(View.VISIBLE);
        ((ImageView) toolbarView.findViewById(R.id.right_img_two)).setImageResource(R.drawable.sao);
        // The incoming member may be absent; setMemberInfo then shows the empty card and skips the
        // activity request.
        memberinfo = (MemCardBean) getIntent().getSerializableExtra("data");
        etGivemoney.setEnabled(false);
        rlAccount.setVisibility(View.GONE);
        rlAccount.setOnClickListener(null);
        setMemberInfo(memberinfo);

        sysArguments = loginBean.getSysArguments();
        if (null != sysArguments && 1 == sysArguments.getIsAllowGiveWayMoney()) {
            etGivemoney.setEnabled(true);
            // The bonus field is capped at 9 characters, on top of the shared CommonUtils filter.
            etGivemoney.setFilters(new InputFilter[]{CommonUtils.lengthFilter, new InputFilter.LengthFilter(9)});
        }
        if (multyAccount) {/**选择充值账户**/
            int canUseAccountListSize = canUseAccountList.size();
            canUseAccountShowList = new String[canUseAccountListSize];
            for (int i = 0; i < canUseAccountListSize; i++) {
                MemberAccountBean memberAccountBean = canUseAccountList.get(i);
                // Known account codes get a readable label; any other code is shown as it stands.
                switch (memberAccountBean.getAccountType()) {
                    case "002":
                        canUseAccountShowList[i] = "通用账户";
                        break;
                    case "006":
                        canUseAccountShowList[i] = "汽油账户";
                        break;
                    case "007":
                        canUseAccountShowList[i] = "柴油账户";
                        break;
                    case "008":
                        canUseAccountShowList[i] = "天然气账户";
                        break;
                    default:
                        canUseAccountShowList[i] = memberAccountBean.getAccountType();
                        break;
                }
            }
            rlAccount.setVisibility(View.VISIBLE);
            // Called before any dialog opens, so the label and selectAccountType reflect the first
            // sorted account (index 0).
            dealSelectAccountType();/**弹窗事件**/
            MemberRechargeActivity activity = this;
            rlAccount.setOnClickListener(v -> new AlertDialog.Builder(activity)
                    .setTitle("选择账户类型")
                    .setPositiveButton("确认", (dialog, which) -> {
                        // Confirming commits the ticked row, then refilters the activities for the
                        // new account and recomputes the bonus from scratch.
                        selectAccountIndex = recordAccountIndex;
                        dealSelectAccountType();    /**重置匹配活动**/
                        dealMatchActList();
                        calculateActivity(false);
                    })
                    .setOnKeyListener((dialog, keyCode, event) -> {
                        // Back closes the dialog without confirming, so the pending row is reset
                        // to the confirmed one; returning false lets the normal back handling
                        // still dismiss it.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                            recordAccountIndex = selectAccountIndex;/**按返回键关闭时，将recordAccountIndex还原为上次点击确认后的索引值**/
                        return false;
                    })
                    .setNegativeButton("取消", (dialog, which) -> recordAccountIndex = selectAccountIndex)
                    .setOnCancelListener(dialog -> recordAccountIndex = selectAccountIndex)
                    .setSingleChoiceItems(canUseAccountShowList, selectAccountIndex, (dialog, which) -> recordAccountIndex = which)
                    .show());
        }

        rightTwo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The camera permission is requested on each tap; when granted, ScanActivity opens
                // with request code 205, whose result goes to exactSearch.
                new RxPermissions(MemberRechargeActivity.this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (!aBoolean) {
                                Toast.makeText(MemberRechargeActivity.this, "权限授权失败", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(MemberRechargeActivity.this, ScanActivity.class);
                                startActivityForResult(intent, 205);
                            }
                        });
            }
        });
        MemberRechargeActivity activity = this;
        // The delete action clears the member, which also resets the bonus fields and the selected
        // activities.
        del.setOnClickListener(v -> activity.setMemberInfo(null));
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke changes the amount, so matched activities are rematched against
                // the new total rather than kept from the earlier value.
                totalPrice = CommonUtils.getDoubleValue(s.toString());
                calculateActivity(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etGivemoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bonus only counts once an amount is entered: with totalPrice 0 the total
                // shows 0 whatever the bonus field holds. For example, an amount of 100 and a
                // bonus of 20 show 120.
                getMoney = 0;
                if (totalPrice > 0)
                    getMoney = CommonUtils.getDoubleValue(s.toString());
                tvTotalmoney.setText(CommonUtils.showDouble(CommonUtils.doubleSum(totalPrice, getMoney), true));

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled search, scan or payment leaves
        // the screen unchanged.
        if (Activity.RESULT_OK == resultCode)
            switch (requestCode) {
                case 201:/**查找会员页面返回**/
                    if (null != data)
                        setMemberInfo((MemCardBean) data.getSerializableExtra("data"));
                    break;
                case 202:/**活动页面返回**/
                    if (null != data) {
                        // isAdd joins names with commas: activities A and B give "A,B".
                        boolean isAdd = false;
                        String s = "";
                        selectedActList.clear();
                        List<ActivityBean> actlist = (List<ActivityBean>) data.getSerializableExtra("ActivityList");  /** 用户点击选中的活动 */
                        if (null != actlist && actlist.size() > 0)
                            selectedActList.addAll(actlist);
                        if (selectedActList.size() > 0)
                            for (ActivityBean activityBean : selectedActList) {
                                if (isAdd)
                                    s += ",";
                                else
                                    isAdd = true;
                                s += activityBean.getActName();
                            }
                        gender.setText(s);
                        // true keeps the activities the user picked instead of rematching them;
                        // each one is still checked against its minimum amount.
                        calculateActivity(true);
                    }
                    break;
                case 203:/**付款页面返回**/
                    // The card id is read before setMemberInfo(null) clears memberinfo, so the
                    // same member can be searched again after payment.
                    String lastCardId = null != memberinfo ? memberinfo.getCardID() : null;
                    etInputMoney.setText("");
                    etGivemoney.setText("0");
                    tvGivepoint.setText("0");
                    tvTotalmoney.setText("0");
                    totalPrice = 0;
                    getMoney = 0;
                    getPoint = 0;
                    actGetMoney = 0;
                    selectAccountIndex = 0;/**重置账户选择**/
                    recordAccountIndex = 0;
                    dealSelectAccountType();
                    setMemberInfo(null);
                    // A paid member is reloaded only when the system argument IsReservedMember is
                    // 1; otherwise the screen starts empty.
                    if (null != lastCardId && null != sysArguments && 1 == sysArguments.getIsReservedMember())
                        exactSearch(lastCardId);
                    break;
                case 205:
                    if (null != data) {
                        String result = data.getStringExtra("scan_result");
                        LogUtils.v("  扫描结果 : " + result);
                        exactSearch(result);
                    }
                    break;
            }
    }

    private void exactSearch(String scanResult) {
        // Both scanned codes and the reserved card id pass through here, so both need a usable
        // account and a non-empty code.
        if (hasAccountUse) {
            if (!TextUtils.isEmpty(scanResult)) {
                MemberRechargeActivity activity = this;
                searchMember(false, false, scanResult, false, (cardBean, cardBeans, msg) -> {
                    // When no member is found, the server message is preferred over the default
                    // text, and the null result still goes to setMemberInfo, which clears any
                    // member shown.
                    if (cardBean == null)
                        ToastUtil.show(null == msg ? "未找到会员信息" : msg);
                    activity.setMemberInfo(cardBean);
                });
            }
        } else
            ToastUtil.show("请在后台设置充值账户");
    }

    @SuppressLint("RestrictedApi")
    @OnClick({R.id.promotions_ray, R.id.edit, R.id.bgf_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the activity picker with the member, the amount, activity type 2, the recharge
            // flag, the account code and any current selection; the picks come back under request
            // code 202.
            case R.id.promotions_ray:/**活动**/
                if (hasAccountUse) {
                    if (null != memberinfo) {
                        Intent intent = new Intent(this, ActActivity.class);
                        intent.putExtra("memberId", memberinfo.getId());
                        intent.putExtra("ConsumeAmount", totalPrice);
                        intent.putExtra("ActivityType", 2);
                        intent.putExtra("isMemberCharge", true);
                        intent.putExtra("AccountType", selectAccountType);
                        if (selectedActList.size() > 0)
                            intent.putExtra("ActivityList", selectedActList);
                        startActivityForResult(intent, 202);
                    } else
                        ToastUtil.show("请选择会员");
                } else
                    ToastUtil.show("请在后台设置充值账户");
                break;
            case R.id.bgf_confirm:/**确认*/
                if (hasAccountUse) {
                    if (null == memberinfo) {
                        ToastUtil.show("请选择会员");
                        return;
                    }
                    // Comparing rounded cents treats amounts below half a cent as zero: 0.004
                    // rounds to 0 and shows the "enter an amount" toast.
                    if (Math.round(totalPrice * 100) > 0) {
                        int isModify = 0;
                        // IsModify becomes 1 when the bonus in getMoney no longer equals the
                        // amount calculateActivity set, as after the cashier edits the bonus
                        // field.
                        if (actGetMoney != getMoney)
                            isModify = 1;
                        startActivityForResult(new Intent(this, PaymentActivity.class)
                                        .putExtra("ConsumeType", 2)
                                        .putExtra("MemberInfo", memberinfo)
                                        .putExtra("TotalMoney", totalPrice)//消费金额
                                        .putExtra("DiscountMoney", totalPrice)//应收金额
                                        .putExtra("GetPoint", getPoint)//获得积分
                                        .putExtra("GiveMoney", getMoney)//赠送余额
                                        .putExtra("AccountType", selectAccountType + "")
                                        .putExtra("IsModify", isModify)
                                        .putExtra("ActivityList", selectedActList),//选中的活动
                                203);
                    } else
                        ToastUtil.show("请输入充值金额");
                } else
                    ToastUtil.show("请在后台设置充值账户");
                break;
            case R.id.edit:
                if (hasAccountUse) {
                    // The search page opens only when the system argument IsForbidInputCardID is
                    // 0; otherwise the tap does nothing.
                    if (null != sysArguments && 0 == sysArguments.getIsForbidInputCardID()) {
                        Intent intent = new Intent(this, MemberSearchActivity.class);/** 会员搜索 **/
                        intent.putExtra("SearchType", 0);
                        startActivityForResult(intent, 201);
                    }
                } else
                    ToastUtil.show("请在后台设置充值账户");
                break;
        }
    }

    /**
     * 设置更换会员信息
     */
    private void setMemberInfo(MemCardBean data) {
        // memberinfo is replaced before the view updates, so getActivityList at the end reads the
        // new member.
        memberinfo = data;
        if (null == data) {
            swipeItem.setVisibility(View.GONE);
            llMutyaccount.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);
            ctivMemHeader.setImageResource(R.drawable.header_default);
            tvMemNameShort.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
            etGivemoney.setText("0");
            tvGivepoint.setText("0");
            tvTotalmoney.setText("0");
            selectedActList.clear();
            gender.setText("");
            // In multi-account mode the shared helper also refreshes the per-account display for
            // an empty member.
            if (multyAccount)/**会员清空后重置账户显示**/
                GeneralUtils.dealMultyAccountMember(this, true, null, llMutyaccount);
        } else {
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);
            if (multyAccount) {
                llMutyaccount.setVisibility(View.VISIBLE);
                rlSingleaccount.setVisibility(View.GONE);
                GeneralUtils.dealMultyAccountMember(this, true, memberinfo, llMutyaccount);
            } else {
                llMutyaccount.setVisibility(View.GONE);
                rlSingleaccount.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(memberinfo.getAvatar())) {
                    ctivMemHeader.setImageResource(R.drawable.header_default);
                    String showName = memberinfo.getCardName();
                    // Without an avatar the initials view shows the last two characters of names
                    // of three or more characters, e.g. "ABCD" gives "CD"; shorter names are shown
                    // whole.
                    if (showName.length() >= 3) showName = showName.substring(showName.length() - 2);
                    tvMemNameShort.setText(showName);
                } else {
                    String url = NakeApplication.ImageAddr + memberinfo.getAvatar();
                    Glide.with(this).load(url).into(ctivMemHeader);
                    tvMemNameShort.setText("");
                }
                tvMemName.setText(memberinfo.getCardName());
                tvCardNumber.setText(memberinfo.getCardID());
                tvMemPhone.setText(memberinfo.getMobile());
                tvPoint.setText("积分 " + CommonUtils.showDouble(memberinfo.getPoint(), false));
                tvMoney.setText("余额 ¥ " + CommonUtils.showDouble(memberinfo.getMoney(), true));
                tvTimes.setText("次数 " + memberinfo.getRemainingCount());
            }
        }
        // Runs for a null member too, which only clears responseActList and sends no request.
        getActivityList();
    }

    /**
     * 活动匹配计算
     */
    private void calculateActivity(boolean fromActActivity) {
        // All bonus values restart at zero, so an amount that no longer reaches any activity
        // leaves the fields showing 0.
        getMoney = 0;
        getPoint = 0;
        actGetMoney = 0;
        String moneyResult = "0";
        String pointResult = "0";
        // Automatic matching replaces selectedActList; a call with true from the activity page
        // skips it and keeps the user's choice.
        if (!fromActActivity) {
            String actName = "";
            selectedActList.clear();
            List<ActivityBean> matchActs = null;
            // In multi-account mode an empty filtered list leaves matchActs null and skips the
            // matcher; single-account mode calls it even on an empty list.
            if (multyAccount) {
                if (filterActList.size() > 0)
                    matchActs = CalcProductPrice.getMatchedActivity(totalPrice, filterActList);
            } else
                matchActs = CalcProductPrice.getMatchedActivity(totalPrice, filterActList);

            if (null != matchActs && matchActs.size() > 0) {
                // More than one match is joined with commas into the activity text and all of them
                // are selected.
                if (matchActs.size() > 1) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < matchActs.size(); i++) {
                        selectedActList.add(matchActs.get(i));
                        builder.append(matchActs.get(i).getActName());
                        if (i != matchActs.size() - 1)
                            builder.append(",");
                    }
                    actName = builder.toString();
                } else {
                    actName = matchActs.get(0).getActName();
                    selectedActList.add(matchActs.get(0));
                }
            }
            gender.setText(actName);
        }

        // Amounts are compared in whole cents to avoid floating point drift: 99.999999 rounds to
        // 10000 cents, the same as 100.00.
        long price = Math.round(totalPrice * 100);
        if (price > 0 && selectedActList.size() > 0) {
            boolean givemoney = false, givepoint = false;
            for (ActivityBean activityBean : selectedActList)
                if (price >= Math.round(activityBean.getLimitUsedAmount() * 100)) {
                    long limitCents = Math.round(activityBean.getLimitUsedAmount() * 100);
                    int actCount = limitCents > 0 ? (int) (price / limitCents) : 1;
                    if (1 == activityBean.getIsGiveMoney()) {/**送余额**/
                        if (1 == activityBean.getActIsDouble())
                            getMoney = CommonUtils.doubleSum(getMoney, CommonUtils.doubleMulti(activityBean.getGiveMoney(), actCount), 2);
                        else
                            getMoney = CommonUtils.doubleSum(getMoney, activityBean.getGiveMoney(), 2);
                        givemoney = true;
                    }
                    if (1 == activityBean.getIsGivePoint()) {/**送积分**/
                        if (1 == activityBean.getPointIsDouble())
                            getPoint = CommonUtils.doubleSum(getPoint, CommonUtils.doubleMulti(activityBean.getGivePoint(), actCount), 2);
                        else
                            getPoint = CommonUtils.doubleSum(getPoint, activityBean.getGivePoint(), 2);
                        givepoint = true;
                    }
                }
            // Stored before the field is written, so onViewClicked can tell whether the bonus was
            // later changed by hand.
            actGetMoney = getMoney;
            if (givemoney)
                moneyResult = String.format("%.2f", getMoney);
            if (givepoint)
                pointResult = String.format("%.2f", getPoint);
        }
        // Writing the bonus field fires its watcher, which reloads getMoney from the text and
        // updates the total shown.
        etGivemoney.setText(CommonUtils.deletePoopZero(moneyResult));
        tvGivepoint.setText(CommonUtils.deletePoopZero(pointResult));
    }

    // 获取活动列表
    public void getActivityList() {
        // The previous member's activities are dropped at once, so a failed request leaves no
        // stale list behind.
        responseActList.clear();
        if (null != memberinfo) {
            Map<String, String> params = new HashMap<>();
            params.put("ActType", "2");
            params.put("MemID", memberinfo.getId());
            params.put("APIVersionNumber", "100");
            NetClient.postJsonAsyn("GeneralInterface/BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<List<ActivityBean>, String, String> response) {
                    // Cleared again inside the callback so the list holds exactly this response
                    // before the filter and recalculation run.
                    responseActList.clear();
                    if (null != response && null != response.getData() && response.getData().size() > 0) {/** data 为活动列表**/
                        List<ActivityBean> activities = response.getData();
                        responseActList.addAll(activities);
                    }
                    dealMatchActList();
                    calculateActivity(false);
                }

                @Override
                public void onFailure(int statusCode, String response) {
                    ToastUtil.show(response);
                }
            });
        }
    }

    /**
     * 多账户下处理账户选择
     */
    private void dealSelectAccountType() {
        try {
            if (multyAccount) {
                // An empty canUseAccountList or an index past its end throws here, and the catch
                // only logs it, leaving selectAccountType unchanged.
                String accountType = canUseAccountList.get(selectAccountIndex).getAccountType();
                if (null != canUseAccountShowList)
                    tvMultyAccount.setText(canUseAccountShowList[selectAccountIndex]);
                switch (accountType) {
                    case "002":
                        selectAccountType = 0;
                        break;
                    case "006":
                        selectAccountType = 1;
                        break;
                    case "007":
                        selectAccountType = 2;
                        break;
                    case "008":
                        selectAccountType = 3;
                        break;
                    default:
                        selectAccountType = 0;
                        break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
    }

    /**
     * 多账户下处理账户活动
     */
    private void dealMatchActList() {
        // Works from a fresh copy of the server list, so switching accounts never loses activities
        // that an earlier filter removed.
        filterActList.clear();
        filterActList.addAll(responseActList);
        int filterSize = filterActList.size();
        if (filterSize > 0)
            for (int i = 0; i < filterSize; i++) {
                // Activities for other accounts are removed; single-account mode keeps
                // selectAccountType at 0, so there only type-0 activities survive.
                if (filterActList.get(i).getAccountType() != selectAccountType) {
                    filterActList.remove(i);
                    // After a removal the next item shifts into slot i, so i and the size step
                    // back together: types [0,1,0] with 0 selected drop index 1 and then check the
                    // former third item at index 1.
                    i--;filterSize--;
                }
            }
    }
}
