/*
 * Lets the user pick discount activities for a consumption or a recharge. onCreate reads the
 * amount, member, type and any earlier selection from the launching intent, builds the list, then
 * posts a request for the available activities. The response is filtered, matched against the
 * earlier selection, and turned by processData into header and item rows that the adapter shows.
 * Taps on a row toggle its activity in selectedActionList. A new pick replaces an earlier one of
 * the same kind (birthday, validType 4, or other), and the system birthday rule decides whether
 * the two kinds can mix. The confirm button returns the list to the caller.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.ChooseOfferBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GiveConponBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.ChooseOfferAdapter;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    /**
     * Session info from the application. Its system arguments supply the birthday activity rule
     * used when birthday and non-birthday activities meet. When it is null, that rule is skipped
     * and both kinds can stay selected.
     */
    private LoginBean loginBean;

    /**
     * Header and item rows in the order processData builds them. The tap handler indexes this list
     * by adapter position to reach a row's activity.
     */
    private ChooseOfferAdapter chooseOfferAdapter;
    private List<ChooseOfferBean> chooseOfferBeans = new ArrayList<>();

    /**
     * Member id from the intent. getStringExtra can return null, and BindActivityListSelect then
     * sends an empty MemID.
     */
    private String memid = "";
    /**
     * Sent as ActType, except for oil consumption, which sends 5 instead.
     */
    private int activityType = 1;
    /**
     * Amount, in yuan, that activity thresholds are checked against. It is converted to whole
     * cents before comparing.
     */
    private double consumeAmount = 0;
    /**
     * Insertion counters for processData: the birthday items and the other items placed so far.
     * Both are reset on each rebuild.
     */
    private int birthdatDataIndex = 0, systemDataIndex = 0;

    private boolean isOilConsume = false;       //是否是油品消费
    private String oilid = "";                //油品ID
    /**
     * Starts as the caller's earlier choice. After the fetch, each entry whose id matches a
     * fetched activity is replaced by that fetched object, so taps can find it by reference.
     */
    private ArrayList<ActivityBean> selectedActionList = new ArrayList<>();                //选中的活动列表
    /**
     * When true, the request adds APIVersionNumber, results are filtered by the intent's
     * AccountType, and remarks say recharge instead of spend.
     */
    private boolean isMemberCharge;

    /**
     * Reads every launch extra before building the view, since iniview and BindActivityListSelect
     * both rely on them. The earlier selection is added into this screen's own list.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseoffer);
        ButterKnife.bind(this);
        loginBean = NakeApplication.getInstance().getLoginInfo();
        Intent intent = getIntent();
        if (intent != null) {
            memid = intent.getStringExtra("memberId");
            activityType = intent.getIntExtra("ActivityType", 1);
            consumeAmount = intent.getDoubleExtra("ConsumeAmount", 0);
            isOilConsume = intent.getBooleanExtra("isoil", false);
            oilid = intent.getStringExtra("oilid");
            isMemberCharge = intent.getBooleanExtra("isMemberCharge", false);
            List<ActivityBean> activityBeanList = (List<ActivityBean>) intent.getSerializableExtra("ActivityList");
            selectedActionList.clear();
            if (activityBeanList != null && activityBeanList.size() > 0) {
                selectedActionList.addAll(activityBeanList);
            }
        }
        // The adapter must exist before the request's callback fills chooseOfferBeans or sets the
        // empty view.
        iniview();
        BindActivityListSelect();
    }

    /**
     * Sets the toolbar title and back action, attaches the adapter, and installs the tap handler
     * that edits the selection.
     */
    private void iniview() {
        View toolbarView = initToolbar(toolbar);
        TextView title = toolbarView.findViewById(com.hb.dialog.R.id.title);
        title.setText("选择优惠活动");

        toolbarView.findViewById(R.id.ll_finsh_op).setOnClickListener(view -> finish());

        // processData edits this same list in place and then notifies this adapter.
        chooseOfferAdapter = new ChooseOfferAdapter(R.layout.chooseoffer_content, R.layout.chooseoffer_head, chooseOfferBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(chooseOfferAdapter);
        chooseOfferAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The checkbox state is read before anything changes and decides the direction of
                // the toggle: checked means this tap deselects.
                SmoothCheckBox smoothCheckBox = (SmoothCheckBox) adapter.getViewByPosition(recyclerView, position, R.id.box_view);
                switch (view.getId()) {
                    case R.id.box_view:
                    case R.id.item:
                        ActivityBean activityBean = chooseOfferBeans.get(position).activityBean;
                        // Compares whole cents. For example, a consumption of 50.5 gives 5050 and
                        // a limit of 50 gives 5000, so the activity qualifies. Below the limit,
                        // the tap only shows a toast and changes nothing.
                        long fanliMoney = Math.round(consumeAmount * 100);
                        long actmoney = Math.round(activityBean.getLimitUsedAmount() * 100);
                        if (fanliMoney >= actmoney) {
                            boolean isSelected = smoothCheckBox.isChecked();
                            if (isSelected) {
                                activityBean.isSelected = false;
                            } else {
                                activityBean.isSelected = true;
                            }

                            // Looks for this exact object in the selection by reference. If it is
                            // found, a deselect removes it, and the break right after keeps the
                            // for-each from continuing over the changed list. Otherwise the scan
                            // notes the last selected birthday activity and the last selected
                            // other activity.
                            boolean hasContainsObject = false;                  //该活动是否已包含或不能再添加
                            ActivityBean birthDayActivity = null, systemActivity = null;
                            if (selectedActionList.size() > 0) {
                                for (ActivityBean model : selectedActionList) {
                                    if (activityBean == model) {
                                        if (!model.isSelected) {
                                            selectedActionList.remove(model);
                                        }
                                        hasContainsObject = true;
                                        break;
                                    } else {
                                        if (model.getValidType() == 4) {        //生日活动
                                            birthDayActivity = model;
                                        } else {
                                            systemActivity = model;
                                        }
                                    }
                                }
                            }
                            // Only an activity that is new to the list and now selected is added.
                            // Deselecting something not in the list changes nothing more.
                            if (!hasContainsObject) {
                                if (activityBean.isSelected) {          //已经选中
                                    // A birthday pick replaces another selected birthday activity.
                                    // Against a selected non-birthday activity, rule 1 drops that
                                    // activity and rule 2 rejects this pick. Any other rule value,
                                    // or missing arguments, keeps both.
                                    if (activityBean.getValidType() == 4) {        //生日活动
                                        if (birthDayActivity != null) {
                                            birthDayActivity.isSelected = false;
                                            selectedActionList.remove(birthDayActivity);
                                        } else if (systemActivity != null) {
                                            SysArgumentsBean sysArgumentsBean = loginBean != null ? loginBean.getSysArguments() : null;
                                            if (sysArgumentsBean != null) {
                                                switch (sysArgumentsBean.getBirthdayActivityRule()) {
                                                    case 1:             //不参与决策，直接移除优惠活动，再添加生日活动
                                                        systemActivity.isSelected = false;
                                                        selectedActionList.remove(systemActivity);
                                                        break;
                                                    case 2:             //不参与决策，给出提示
                                                        activityBean.isSelected = false;
                                                        ToastUtil.show("已经选择了优惠活动，不能再选择生日活动了");
                                                        hasContainsObject = true;
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                    } else {
                                        // A non-birthday pick replaces another selected
                                        // non-birthday activity. Against a selected birthday
                                        // activity, rule 1 rejects this pick and rule 2 drops the
                                        // birthday one. So rule 1 lets birthday activities win and
                                        // rule 2 lets the others win.
                                        if (systemActivity != null) {
                                            systemActivity.isSelected = false;
                                            selectedActionList.remove(systemActivity);
                                        } else if (birthDayActivity != null) {
                                            SysArgumentsBean sysArgumentsBean = loginBean != null ? loginBean.getSysArguments() : null;
                                            if (sysArgumentsBean != null) {
                                                switch (sysArgumentsBean.getBirthdayActivityRule()) {
                                                    case 1:             //不参与决策，给出提示
                                                        activityBean.isSelected = false;
                                                        ToastUtil.show("已经选择了生日活动，不能再选择优惠活动了");
                                                        hasContainsObject = true;
                                                        break;
                                                    case 2:             //不参与决策，直接移除生日活动，再添加优惠活动
                                                        birthDayActivity.isSelected = false;
                                                        selectedActionList.remove(birthDayActivity);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                    // A rejection above sets hasContainsObject and clears
                                    // isSelected, so the row redraws unchecked.
                                    if (!hasContainsObject) {
                                        selectedActionList.add(activityBean);
                                    }
                                }
                            }
                            // Redraws every row so the checkboxes follow the isSelected flags,
                            // including any activity dropped by a replacement.
                            chooseOfferAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show("未达到活动规则");
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the request parameters from the intent state and loads the activities asynchronously
     * behind the loading indicator.
     */
    private void BindActivityListSelect() {
        Map<String, String> newparams2 = new HashMap<>();
        if (isOilConsume) {
            newparams2.put("ActType", "5");
            newparams2.put("OilID", oilid);
        } else {
            newparams2.put("ActType", activityType + "");
        }
        // A null or empty member id is sent as an empty string, so MemID is always present.
        if (TextUtils.isEmpty(memid)) {
            newparams2.put("MemID", "");
        } else {
            newparams2.put("MemID", memid);
        }

        // Read straight from the intent with a default of 0, unlike the extras stored in onCreate.
        int IsDaughterCard = getIntent().getIntExtra("IsDaughterCard", 0);
        newparams2.put("IsDaughterCard", IsDaughterCard + "");
        if (isMemberCharge) {
            newparams2.put("APIVersionNumber", "100");
        }

        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/BindActivityListSelect", newparams2, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<ActivityBean>, String, String> response) {
                hideLoading();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    List<ActivityBean> dataList = response.getData();

                    // Keeps only activities whose account type equals the intent's AccountType
                    // (default 0). The index steps back after each removal so the element shifted
                    // into slot i is still checked. For example, types [1, 2, 1] with AccountType
                    // 1 remove index 1, then the former index 2 is checked at 1.
                    if (isMemberCharge) {
                        int chargeType = getIntent().getIntExtra("AccountType", 0);
                        int totalCount = dataList.size();
                        for (int i = 0; i < totalCount; i++) {
                            if (dataList.get(i).getAccountType() != chargeType) {
                                dataList.remove(i);
                                i--;
                                totalCount--;
                            }

                        }
                    }
                    // Marks each fetched activity selected if its id matches an earlier choice,
                    // and swaps in the fetched object. Earlier choices with no matching id stay in
                    // the list as passed in and are still returned on confirm.
                    if (selectedActionList != null && selectedActionList.size() > 0) {
                        for (ActivityBean activity : dataList) {
                            activity.isSelected = false;
                            for (int i = 0; i < selectedActionList.size(); i++) {
                                if (selectedActionList.get(i).getId().equals(activity.getId())) {
                                    activity.isSelected = true;
                                    selectedActionList.set(i, activity);
                                    break;
                                }
                            }
                        }
                    }
                    processData(dataList);

                } else {
                    // Only a response with no data shows the empty view. A list emptied by the
                    // account-type filter goes through processData and simply shows no rows.
                    chooseOfferAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Rebuilds the rows as two sections, whatever order activities arrive in: a birthday header at
     * 0 with birthday items after it, then the other header with its items.
     */
    private void processData(List<ActivityBean> dataList) {
        chooseOfferBeans.clear();
        birthdatDataIndex = 0;
        systemDataIndex = 0;
        boolean isaddbirthdaytitle = false, isaddsystemtitle = false;
        for (int i = 0, size = dataList.size(); i < size; i++) {
            ActivityBean activityBean = dataList.get(i);
            if (activityBean.getValidType() == 4) {
                if (!isaddbirthdaytitle) {
                    isaddbirthdaytitle = true;
                    ChooseOfferBean chooseOfferBean1 = new ChooseOfferBean(true, "会员生日优惠");
                    chooseOfferBeans.add(0, chooseOfferBean1);
                }
            } else {
                if (!isaddsystemtitle) {
                    isaddsystemtitle = true;
                    ChooseOfferBean chooseOfferBean1 = new ChooseOfferBean(true, "会员优惠活动");
                    // Goes after the birthday header and the birthday items placed so far, or at 0
                    // if there is none yet. A later birthday header shifts it down.
                    chooseOfferBeans.add(isaddbirthdaytitle ? birthdatDataIndex + 1 : 0, chooseOfferBean1);
                }
            }

            ChooseOfferBean chooseOfferBean = new ChooseOfferBean(false);
            chooseOfferBean.setName(activityBean.getActName());
            chooseOfferBean.activityBean = activityBean;

            // hasData records that remarks already holds a part, so each later part is prefixed
            // with a comma.
            boolean hasData = false;
            String remarks = "";

            double limitMoney = activityBean.getLimitUsedAmount();          //限制金额
            double reduceMoney = activityBean.getReduceAmount();            //减免金额
            int isGiveMoney = activityBean.getIsGiveMoney();                //是否奖励余额
            int isGivePoint = activityBean.getIsGivePoint();                //是否奖励积分
            List<GiveConponBean> giveConponBeanList = activityBean.getGiveConpon();       //奖励优惠券列表
            boolean hasConpon = false;
            if (giveConponBeanList != null && giveConponBeanList.size() > 0) {
                hasConpon = true;
            }
            // For example, a positive limit, a positive reduction and given points produce three
            // comma-joined parts in this order: the spend or recharge threshold, the reduction,
            // then the points.
            if (limitMoney > 0) {
                hasData = true;
                if (isMemberCharge) {
                    remarks = "充值满" + CommonUtils.showDouble(limitMoney, true) + "元";
                } else {
                    remarks = "消费满" + CommonUtils.showDouble(limitMoney, true) + "元";
                }
            }
            if (reduceMoney > 0) {
                if (hasData) {
                    remarks += ",";
                }
                hasData = true;
                remarks += "减免" + CommonUtils.showDouble(reduceMoney, true) + "元";
            }
            if (isGiveMoney == 1) {         //赠送余额
                if (hasData) {
                    remarks += ",";
                }
                hasData = true;
                // Reward account types 1, 2 and 3 label the gasoline, diesel and natural gas
                // accounts. Any other value reads as plain balance.
                if (activityBean.getRewardAccountType() == 1) {
                    remarks += "赠送汽油账户" + CommonUtils.showDouble(activityBean.getGiveMoney(), true) + "元";
                } else if (activityBean.getRewardAccountType() == 2) {
                    remarks += "赠送柴油账户" + CommonUtils.showDouble(activityBean.getGiveMoney(), true) + "元";
                } else if (activityBean.getRewardAccountType() == 3) {
                    remarks += "赠送天然气账户" + CommonUtils.showDouble(activityBean.getGiveMoney(), true) + "元";
                } else {
                    remarks += "赠送余额" + CommonUtils.showDouble(activityBean.getGiveMoney(), true) + "元";
                }
            }
            if (isGivePoint == 1) {         //赠送积分
                if (hasData) {
                    remarks += ",";
                }
                hasData = true;
                remarks += "赠送" + CommonUtils.showDouble(activityBean.getGivePoint(), false) + "积分";       //赠送积分
            }
            // Sums Qty over every coupon entry, so entries of 2 and 3 read as 5 coupons. As the
            // last part, it needs no hasData update.
            if (hasConpon) {                //赠送优惠券
                int couponQtyCount = 0;
                for (int j = 0, confoncount = activityBean.getGiveConpon().size(); j < confoncount; j++) {
                    couponQtyCount += activityBean.getGiveConpon().get(j).getQty();
                }
                if (hasData) {
                    remarks += ",";
                }
                remarks += "赠送" + couponQtyCount + "张优惠券";
            }
            chooseOfferBean.setRemarks(remarks);
            // Example with data [S1, B1, S2]: S1 puts its header at 0 and itself at 1. B1 inserts
            // its header at 0 and itself at 1, giving [BH, B1, SH, S1]. S2 then goes to (2 + 1) +
            // 1 = 4.
            if (activityBean.getValidType() == 4) {
                chooseOfferBeans.add(++birthdatDataIndex, chooseOfferBean);
            } else {
                chooseOfferBeans.add((isaddbirthdaytitle ? 2 + birthdatDataIndex : 1) + systemDataIndex++, chooseOfferBean);
            }
        }
        chooseOfferAdapter.notifyDataSetChanged();
    }

    /**
     * Returns RESULT_OK. When nothing is selected, the extra is left out, so the caller gets no
     * ActivityList rather than an empty one.
     */
    @OnClick(R.id.rtv_confirm)
    public void onClick() {
        Intent returnData = new Intent();
        if (selectedActionList.size() > 0) {
            returnData.putExtra("ActivityList", selectedActionList);
        }
        setResult(RESULT_OK, returnData);
        finish();
    }
}
