/*
 * Lets the user choose which fuel promotions apply to a purchase and returns that choice to the
 * caller. onCreate reads three intent extras: the purchase amount, the earlier chosen list and the
 * full list of activities. It marks the earlier choices in the full list, and processData groups
 * that list into a birthday section and a member-offer section, each row with a summary line. A
 * row click changes selectedActionList and the isSelected flags under two limits: the minimum
 * spend, and a rule from the login's system arguments on mixing birthday and other activities.
 * Confirm hands selectedActionList back as the result.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.ChooseOfferBean;
import com.lanrobex.app.net.http.response.ActivityBean;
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
import java.util.List;

public class FuelActActivity extends BaseActivity  {
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    private LoginBean loginBean;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ChooseOfferAdapter chooseOfferAdapter;
    /**
     * Both indexes are reset and updated only in processData, where they set the insertion points
     * of rows in chooseOfferBeans.
     */
    private int birthdatDataIndex = 0;
    private int systemDataIndex = 0;
    private List<ChooseOfferBean> chooseOfferBeans = new ArrayList<>();
    /**
     * Holds the chosen ActivityBean objects, and the click handler compares entries with ==, so
     * they must be the same instances the adapter rows hold.
     */
    private ArrayList<ActivityBean> selectedActionList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseoffer);
        ButterKnife.bind(this);
        // initToolbar returns a view whose title TextView is found with an id from the
        // com.hb.dialog R class.
        TextView title = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("选择油品活动");
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        // This defaults to 0 when the extra is absent, and then no activity with a positive
        // minimum spend can be selected.
        double consumeAmount = getIntent().getDoubleExtra("ConsumeAmount", 0);

        //上次保存的选择活动列表
        List serializableExtra = (List) getIntent().getSerializableExtra("ActivityList");
        selectedActionList.clear();
        if (serializableExtra != null && serializableExtra.size() > 0) {
            selectedActionList.addAll(serializableExtra);
        }

        chooseOfferAdapter = new ChooseOfferAdapter(R.layout.chooseoffer_content, R.layout.chooseoffer_head, chooseOfferBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(chooseOfferAdapter);
        // The checkbox state read here is still the state from before this click, so a checked box
        // means the user is unchecking the row.
        chooseOfferAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SmoothCheckBox smoothCheckBox =(SmoothCheckBox) adapter.getViewByPosition(recyclerView, position, R.id.box_view);
            switch (view.getId()) {
                case R.id.item:
                case R.id.box_view:
                    // The adapter returns null when the row has no view laid out, and the click is
                    // then ignored.
                    if (smoothCheckBox==null) {
                        return;
                    }
                    ActivityBean bean = chooseOfferBeans.get(position).activityBean;
                    if (smoothCheckBox.isChecked()) {
                        bean.isSelected = false;
                    } else {
                        //大于当前的油品消费金额，不用选择了
                        if (Math.round(consumeAmount*100) <Math.round(bean.getLimitUsedAmount()*100)) {
                            ToastUtil.show("未达到活动规则");
                            return;
                        }
                        bean.isSelected = true;
                    }
                    //判断是优惠活动还是生日活动
                    boolean isContains = false;
                    ActivityBean birthdayAction = null;
                    ActivityBean otherAction = null;
                    if (selectedActionList.size() > 0) {
                        for (ActivityBean activityBean : selectedActionList) {
                            if (bean == activityBean) {
                                //取消选中则从列表移除
                                if (!activityBean.isSelected) {
                                    // Removing the bean and then breaking at once keeps the
                                    // for-each iterator from throwing
                                    // ConcurrentModificationException.
                                    selectedActionList.remove(activityBean);
                                }
                                isContains = true;
                                break;
                            } else if (activityBean.getValidType() == 4) {
                                birthdayAction = activityBean;
                            } else {
                                otherAction = activityBean;
                            }
                        }
                    }
                    // Only a newly checked bean that is not yet in the list goes through the
                    // mixing rules below.
                    if (!isContains) {
                        //判断是否选中一个活动
                        if (bean.isSelected) {
                            boolean isAgainOther = false;
                            SysArgumentsBean sysArgumentsBean;
                            // For a birthday bean, an earlier birthday choice is replaced. If only
                            // another activity is chosen, rule 1 drops that activity, rule 2
                            // refuses the birthday, and any other rule value or missing arguments
                            // keeps both.
                            if (bean.getValidType() == 4) {
                                if (birthdayAction != null) {
                                    birthdayAction.isSelected = false;
                                    selectedActionList.remove(birthdayAction);
                                    isAgainOther = true;
                                } else if (otherAction != null) {
                                    sysArgumentsBean = loginBean != null ? loginBean.getSysArguments() : null;
                                    if (sysArgumentsBean != null) {
                                        switch (sysArgumentsBean.getBirthdayActivityRule()) {
                                            case 1:
                                                otherAction.isSelected = false;
                                                selectedActionList.remove(otherAction);
                                                isAgainOther = true;
                                                break;
                                            case 2:
                                                bean.isSelected = false;
                                                ToastUtil.show("已经选择了优惠活动，不能再选择生日活动了");
                                                break;
                                            default:
                                                isAgainOther = true;
                                                break;
                                        }
                                    } else {
                                        isAgainOther = true;
                                    }
                                } else {
                                    isAgainOther = true;
                                }
                            } else {
                                if (otherAction != null) {
                                    otherAction.isSelected = false;
                                    selectedActionList.remove(otherAction);
                                    isAgainOther = true;
                                } else if (birthdayAction != null) {
                                    sysArgumentsBean = loginBean != null ? loginBean.getSysArguments() : null;
                                    if (sysArgumentsBean != null) {
                                        switch (sysArgumentsBean.getBirthdayActivityRule()) {
                                            case 1:
                                                bean.isSelected = false;
                                                ToastUtil.show("已经选择了生日活动，不能再选择优惠活动了");
                                                break;
                                            case 2:
                                                birthdayAction.isSelected = false;
                                                selectedActionList.remove(birthdayAction);
                                                isAgainOther = true;
                                                break;
                                            default:
                                                isAgainOther = true;
                                                break;
                                        }
                                    } else {
                                        isAgainOther = true;
                                    }
                                } else {
                                    isAgainOther = true;
                                }
                            }
                            // On refusal, isAgainOther stays false and bean.isSelected was already
                            // reset, so the row redraws unchecked.
                            if (isAgainOther) {
                                selectedActionList.add(bean);
                            }
                        }
                    }
                    // A full refresh is used because the rules may also have cleared isSelected on
                    // a different row.
                    chooseOfferAdapter.notifyDataSetChanged();
                    break;
            }
        });

        //全部活动
        List serializableExtra1 = (List) getIntent().getSerializableExtra("ActivityListTotal");
        // Each earlier choice is swapped for the matching full-list instance by id, so that the ==
        // checks in the click handler match those rows. The matching rows are flagged as selected,
        // and all other rows are unflagged. When there are no earlier choices, the full list's
        // incoming flags are left as received.
        if (serializableExtra1 != null && serializableExtra1.size() > 0) {
            if (selectedActionList != null && selectedActionList.size() > 0) {
                for (ActivityBean bean : (List<ActivityBean>) serializableExtra1) {
                    bean.isSelected = false;
                    for (int i = 0; i < selectedActionList.size(); i++) {
                        if (selectedActionList.get(i).getId().equals(bean.getId())) {
                            bean.isSelected = true;
                            selectedActionList.set(i, bean);
                            break;
                        }
                    }
                }
            }
            processData(serializableExtra1);
        } else {
            chooseOfferAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
        }
    }

    /**
     * 处理数据，以族群的形式分
     */
    private void processData(List<ActivityBean> list) {
        // The resulting layout is a birthday header, then birthday rows, then an other-activity
        // header, then other rows; each header appears only if its kind occurs.
        chooseOfferBeans.clear();
        // birthdatDataIndex ends up equal to the index of the last birthday row, and
        // systemDataIndex counts the other rows inserted so far.
        birthdatDataIndex = 0;
        systemDataIndex = 0;
        boolean isBirthdayAction = false;
        boolean isSystemAction = false;
        for (int j = 0, size = list.size(); j < size; j++) {
            ActivityBean activityBean = list.get(j);
            //有效期类型为4时是生日活动
            if (activityBean.getValidType() == 4) {
                if (!isBirthdayAction) {
                    isBirthdayAction = true;
                    chooseOfferBeans.add(0, new ChooseOfferBean(true, "会员生日优惠"));
                }
            } else {
                if (!isSystemAction) {
                    isSystemAction = true;
                    // If the birthday section already exists, the other header goes right after
                    // its last row; otherwise it goes to the top, and a later birthday header at 0
                    // pushes it down.
                    chooseOfferBeans.add(isBirthdayAction ? birthdatDataIndex + 1 : 0, new ChooseOfferBean(true, "会员优惠活动"));
                }
            }
            ChooseOfferBean chooseOfferBean = new ChooseOfferBean(false);
            chooseOfferBean.setName(activityBean.getActName());
            chooseOfferBean.activityBean = activityBean;

            String remarks = "";
            double limitUsedAmount = activityBean.getLimitUsedAmount();
            double reduceAmount = activityBean.getReduceAmount();
            int isGiveMoney = activityBean.getIsGiveMoney();
            int isGivePoint = activityBean.getIsGivePoint();
            boolean isGiveCoupon = activityBean.getGiveConpon() != null && activityBean.getGiveConpon().size() > 0;
            // isFirst becomes true once any part has been written, so each later part starts with
            // a comma; a spend limit and a reduction alone give two parts joined by one comma.
            boolean isFirst = false;
            if (limitUsedAmount > 0) {
                isFirst = true;
                remarks = "消费满" + CommonUtils.showDouble(limitUsedAmount, true) + "元";
            }
            if (reduceAmount > 0) {
                if (isFirst) {
                    remarks = remarks + ",";
                }
                isFirst = true;
                remarks = remarks + "减免" + CommonUtils.showDouble(reduceAmount, true) + "元";
            }
            if (isGiveMoney == 1) {
                if (isFirst) {
                    remarks = remarks + ",";
                }
                isFirst = true;
                // Reward account types 1, 2 and 3 choose gasoline, diesel and natural-gas account
                // wording, and any other value is shown as plain balance.
                if (activityBean.getRewardAccountType() == 1) {
                    remarks = remarks + "赠送汽油账户" + CommonUtils.showDouble(activityBean.getGiveMoney(), true) + "元";
                } else if (activityBean.getRewardAccountType() == 2) {
                    remarks = remarks + "赠送柴油账户" + CommonUtils.showDouble(activityBean.getGiveMoney(), true) + "元";
                } else if (activityBean.getRewardAccountType() == 3) {
                    remarks = remarks + "赠送天然气账户" + CommonUtils.showDouble(activityBean.getGiveMoney(), true) + "元";
                } else {
                    remarks = remarks + "赠送余额" + CommonUtils.showDouble(activityBean.getGiveMoney(), true) + "元";
                }
            }
            if (isGivePoint == 1) {
                if (isFirst) {
                    remarks = remarks + ",";
                }
                isFirst = true;
                remarks = remarks + "赠送" + CommonUtils.showDouble(activityBean.getGivePoint(), false) + "积分";
            }
            if (isGiveCoupon) {
                // The coupon count adds qty over every give-coupon entry, and each entry is cast
                // to GiveConponBean.
                int couponQty = 0;
                for (int i = 0, giveCouponSize = activityBean.getGiveConpon().size(); i < giveCouponSize; i++) {
                    couponQty += ((GiveConponBean) activityBean.getGiveConpon().get(i)).getQty();
                }
                if (isFirst) {
                    remarks = remarks + ",";
                }
                remarks = remarks + "赠送" + couponQty + "张优惠券";
            }
            chooseOfferBean.setRemarks(remarks);
            if (activityBean.getValidType() == 4) {
                // The pre-increment places this row directly after the birthday header and the
                // earlier birthday rows.
                chooseOfferBeans.add(++birthdatDataIndex, chooseOfferBean);
            } else {
                // Trace for the list [other A, birthday B, other C]. A goes to index 1 after its
                // header. B puts its header at 0 and itself at 1, giving [Hb, B, Ho, A]. C goes to
                // 1+2+1 = 4, giving [Hb, B, Ho, A, C].
                chooseOfferBeans.add((isBirthdayAction ? birthdatDataIndex + 2 : 1) + (systemDataIndex++), chooseOfferBean);
            }
        }
        chooseOfferAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rtv_confirm})
    public void onClick() {
        Intent intent = new Intent();
        // The extra is left out when nothing is selected, so the caller finds no ActivityList.
        if (selectedActionList.size() > 0) {
            intent.putExtra("ActivityList", selectedActionList);
        }
        // -1 is the value of Activity.RESULT_OK.
        setResult(-1, intent);
        finish();
    }
}
