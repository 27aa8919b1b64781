/*
 * Creates or edits one promotional activity of one of two kinds. The kind is a recharge gift or a
 * consumption rebate, chosen by the "isRecharge" intent extra. When an "activityDetailsBean" extra
 * is present, its values prefill the form and its Id is sent back so the save targets that record.
 * iniview sets which rows are visible and seeds the shared state, then loads the VIP level and
 * shop lists asynchronously. Coupons, recharge-count items and time slots are picked in other
 * screens started for result with codes 1000, 2000 and 3000, and onActivityResult stores what they
 * return. Confirm validates the form, flattens it into a string map, posts it to
 * AppSaveActivityData and finishes with RESULT_OK on success.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.AccountChargeActGoodBean;
import com.lanrobex.app.net.http.request.ApplyTimeSlotBean;
import com.lanrobex.app.net.http.response.ActShopBean;
import com.lanrobex.app.net.http.response.ActVipLevelBean;
import com.lanrobex.app.net.http.response.ActivityDetailsBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GiveConponBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form screen for one activity. The bound views below are only valid after ButterKnife.bind runs
 * in onCreate, and the private fields after them carry the selections that the confirm handler
 * serializes.
 */
public class AddActivityActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_consumeamount_title)
    TextView tvConsumeAmountTitle;
    @BindView(R.id.et_preferential_activities)
    EditText etActName;
    @BindView(R.id.et_consume_amount)
    EditText etConsumeAmount;
    @BindView(R.id.scb_deduction_amount)
    SmoothCheckBox scbDeductionAmount;
    @BindView(R.id.decrease_edit)
    EditText decreaseEdit;
    @BindView(R.id.scb_mj_double)
    SmoothCheckBox scbMjDouble;
    @BindView(R.id.scb_give_amount)
    SmoothCheckBox scbGiveAmount;
    @BindView(R.id.et_give_amount)
    EditText etGiveAmount;
    @BindView(R.id.scb_ms_double)
    SmoothCheckBox scbMSDouble;
    @BindView(R.id.scb_give_point)
    SmoothCheckBox scbGivePoint;
    @BindView(R.id.et_give_point)
    EditText etGivePoint;
    @BindView(R.id.scb_jf_double)
    SmoothCheckBox scbJFDouble;
    @BindView(R.id.scb_delivery_coupon)
    SmoothCheckBox scbDeliveryCoupon;
    @BindView(R.id.tv_delivery_coupon)
    TextView tvDeliveryCoupon;
    @BindView(R.id.scb_delivery_times)
    SmoothCheckBox scbDeliveryTimes;
    @BindView(R.id.tv_delivery_times)
    TextView tvDeliveryTimes;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_timerange_start)
    TextView tvTimerangeStart;
    @BindView(R.id.tv_timerange_end)
    TextView tvTimerangeEnd;
    @BindView(R.id.ll_time_se)
    LinearLayout llTimeSE;
    @BindView(R.id.tv_timerange)
    TextView tvTimerange;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.et_limit)
    EditText etLimit;
    @BindView(R.id.scb_if_enable_activity)
    SwitchButton scbIfEnableActivity;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_givemark)
    TextView tvGivemark;
    @BindView(R.id.rl_times)
    RelativeLayout rlTimes;
    @BindView(R.id.rl_timerange)
    RelativeLayout rlTimerange;
    /**
     * Account-type row. It is shown only for a recharge activity when the multi-account module is
     * enabled, and clicking it opens the account picker in "account" mode.
     */
    @BindView(R.id.rl_account)
    RelativeLayout rrlAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rl_deduction_amount)
    RelativeLayout rlDeductionAmount;
    /**
     * Reward-account label for a rebate activity. It shows "送" plus the chosen account name, and
     * tapping it opens the account picker in reward mode when multiple accounts are enabled.
     */
    @BindView(R.id.tv_give_multyamount)
    TextView tvGiveMultyamount;
    @BindView(R.id.tv_give_amount)
    TextView tvGiveAmount;
    private boolean isRecharge =false;//是否是充值有礼活动
    private boolean multyAccount = false;//是否开启多账户
    private ActivityDetailsBean editActBean=null;//活动实体类
    private ArrayList<GiveConponBean> selectConponList=new ArrayList<>();//优惠券集合
    /**
     * Tentative expiry choice while the expiry dialog is open. It is copied into selectExpiryIndex
     * only on confirm, and reset from it on cancel or back.
     */
    private int recordExpiryIndex=0;
    /**
     * Index into expiryArrayData. On save, 0 maps to ValidType 1, 1 maps to ValidType 5 and 2 maps
     * to ValidType 4, so the array order must stay in step with those mappings.
     */
    private int selectExpiryIndex=0;//有效期方式
    private String[] expiryArrayData={"固定时间段","永久有效","会员生日当天"};
    /**
     * Tentative account choice used by getMultyAccountDialog, following the same commit-on-confirm
     * pattern as recordExpiryIndex.
     */
    private int recordAccountIndex=0;
    /**
     * One index shared by both kinds. For a recharge activity it is sent as AccountType, for a
     * rebate as RewardAccountType. Its value is used directly as the position in accountStrList
     * and as the server code, so 0 to 3 line up with the names read back in iniview.
     */
    private int selectAccountIndex=0;//账户类型方式
    private String[] accountStrList={"余额账户","汽油账户","柴油账户","天然气账户"};
    /**
     * Recharge-count selection passed to TimesGoodAct and replaced by that screen's result. For
     * recharge activities, iniview guarantees it starts non-null with a non-null list.
     */
    private AccountChargeActGoodBean accountChargeActGoodBean;
    /**
     * Time-slot selection passed to ActTimeRangeActivity. iniview always makes it non-null with a
     * non-null slot list, so the save can serialize getTimeSlot() directly.
     */
    private ApplyTimeSlotBean applyTimeSlotBean;//适用时间段
    /**
     * Position 0 is always a locally built "全部等级" (all levels) entry without an id, added before
     * the server list. The adapter click rules and the confirm handler both rely on it staying
     * first.
     */
    private ArrayList<ActVipLevelBean.LevelBean> levelList=new ArrayList<>();//vip等级集合
    /**
     * Reused buffer for the comma-joined names of the selected levels shown in tvLevel.
     */
    private StringBuilder levelStringBuilder=new StringBuilder();//vip等级选择后拼接字符串
    /**
     * Built the same way as levelList: position 0 is the "全部门店" (all shops) entry, followed by the
     * shops from the server.
     */
    private ArrayList<ActShopBean.ShopBean> shopList=new ArrayList<>();//shop集合
    private StringBuilder shopStringBuilder=new StringBuilder();//选择shop后拼接字符串
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before iniview because iniview writes to the bound views. editActBean
        // is read first because almost every branch in iniview depends on whether it is null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_activity);
        ButterKnife.bind(this);
        editActBean= (ActivityDetailsBean) getIntent().getSerializableExtra("activityDetailsBean");
        iniview();
    }

    private void iniview() {
        // The multi-account option is turned on only when the logged-in user's module JSON text
        // contains "oils.oilsaccount". If there is no login info, the single balance account is
        // used throughout.
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        if(loginInfo!=null&&loginInfo.getSoftModuleJson().contains("oils.oilsaccount")){
            multyAccount =true;
        }
        // The toolbar title view is looked up by id inside the layout that initToolbar returns,
        // and its text is then set per activity kind.
        TextView title = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        isRecharge=getIntent().getBooleanExtra("isRecharge",false);
        if(isRecharge){//充值有礼
            title.setText("充值有礼");
            tvConsumeAmountTitle.setText("充值金额");
            tvGivemark.setVisibility(View.VISIBLE);
            rlTimes.setVisibility(View.VISIBLE);
            tvGiveAmount.setVisibility(View.VISIBLE);
            llRemark.setVisibility(View.VISIBLE);
            // Account codes 1, 2 and 3 show the petrol, diesel and natural-gas account names. Any
            // other value shows the balance account, and the raw code is copied into
            // selectAccountIndex so the picker opens on the same row.
            if(multyAccount){
                rrlAccount.setVisibility(View.VISIBLE);
                int accountType=0;
                if(editActBean!=null){
                    accountType=editActBean.getAccountType();
                }
                if(accountType==1){
                    tvAccount.setText("汽油账户");
                }else if(accountType==2){
                    tvAccount.setText("柴油账户");
                }else if(accountType==3){
                    tvAccount.setText("天然气账户");
                }else {
                    tvAccount.setText("余额账户");
                }
                selectAccountIndex=accountType;
                rrlAccount.setOnClickListener(view -> getMultyAccountDialog(true));
            }
            // Covers the three states in which the recharge-count data can arrive: no edit bean,
            // an edit bean without recharge data, and recharge data with a null list. Each ends
            // with a bean holding an empty list, so later code never checks for null.
            if(editActBean==null){//新增
                accountChargeActGoodBean =new AccountChargeActGoodBean();
                ArrayList<AccountChargeActGoodBean.RechargeCountBean> rechargeCountBeans=new ArrayList<>();
                accountChargeActGoodBean.setRechargeCount(rechargeCountBeans);
            }else{//编辑
                accountChargeActGoodBean =editActBean.getRechargeCount();
                if(accountChargeActGoodBean==null){
                    accountChargeActGoodBean =new AccountChargeActGoodBean();
                    ArrayList<AccountChargeActGoodBean.RechargeCountBean> rechargeCountBeans=new ArrayList<>();
                    accountChargeActGoodBean.setRechargeCount(rechargeCountBeans);
                }else{
                    if(accountChargeActGoodBean.getRechargeCount()==null){
                        ArrayList<AccountChargeActGoodBean.RechargeCountBean> rechargeCountBeans=new ArrayList<>();
                        accountChargeActGoodBean.setRechargeCount(rechargeCountBeans);
                    }
                }
            }
        }else{//消费返利
            title.setText("消费返利");
            tvConsumeAmountTitle.setText("消费金额");
            rlDeductionAmount.setVisibility(View.VISIBLE);
            tvGiveMultyamount.setVisibility(View.VISIBLE);
            // The reward account stays 0 (balance) unless multi-account is on and an existing
            // activity is being edited. Without multi-account, an edited activity's stored reward
            // type is therefore ignored.
            int rewardAccountType=0;
            if(multyAccount&&editActBean!=null){
                rewardAccountType=editActBean.getRewardAccountType();
            }
            if(rewardAccountType==1){
                tvGiveMultyamount.setText(CommonUtils.getRichText("送","汽油账户",0xff00c08c));
            }else if(rewardAccountType==2){
                tvGiveMultyamount.setText(CommonUtils.getRichText("送","柴油账户",0xff00c08c));
            }else if(rewardAccountType==3){
                tvGiveMultyamount.setText(CommonUtils.getRichText("送","天然气账户",0xff00c08c));
            }else {
                tvGiveMultyamount.setText(CommonUtils.getRichText("送","余额账户",0xff00c08c));
            }
            selectAccountIndex=rewardAccountType;
        }
        // Prefill from the edited activity. Server flags use 1 for "on", and each "double"
        // (stacking) checkbox is restored only when its parent reward is on.
        if(editActBean!=null){
            etActName.setText(editActBean.getActName());
            etConsumeAmount.setText(CommonUtils.showDouble(editActBean.getLimitUsedAmount(),true));
            if(editActBean.getIsReduceAmount()==1){//满减
                scbDeductionAmount.setChecked(true);
                decreaseEdit.setText(CommonUtils.showDouble(editActBean.getReduceAmount(),true));
                if(editActBean.getSubIsDouble()==1){
                    scbMjDouble.setChecked(true);
                }
            }
            if(editActBean.getIsGiveMoney()==1){//送钱
                scbGiveAmount.setChecked(true);
                etGiveAmount.setText(CommonUtils.showDouble(editActBean.getGiveMoney(),true));
                if(editActBean.getActIsDouble()==1){
                    scbMSDouble.setChecked(true);
                }
            }
            if(editActBean.getIsGivePoint()==1){//送积分
                scbGivePoint.setChecked(true);
                etGivePoint.setText(CommonUtils.showDouble(editActBean.getGivePoint(),true));
                if(editActBean.getPointIsDouble()==1){
                    scbJFDouble.setChecked(true);
                }
            }
            if(editActBean.getIsGiveConpon()==1){//送优惠券
                scbDeliveryCoupon.setChecked(true);
                List<GiveConponBean> giveConpon = editActBean.getGiveConpon();
                // The label shows the total quantity across coupons, not the number of coupon
                // kinds. For example, entries with qty 2 and 3 give "已选择5张" (5 selected).
                if(giveConpon!=null&&giveConpon.size()>0){
                    int allCount=0;
                    for (GiveConponBean conponBean:giveConpon) {
                        allCount+=conponBean.getQty();
                    }
                    tvDeliveryCoupon.setText("已选择"+allCount+"张");
                    selectConponList.addAll(giveConpon);
                }
            }
            // dealTimesGoodShow reads accountChargeActGoodBean, which the recharge branch above
            // has already set up from the edit bean.
            if(editActBean.getIsGiveRechargeCount()==1){//送充值次数
                scbDeliveryTimes.setChecked(true);
                dealTimesGoodShow();
            }
            //有效期
            if(editActBean.getValidType()==1){//固定时间段
                selectExpiryIndex=0;
            }else if(editActBean.getValidType() ==5){//永久有效
                selectExpiryIndex=1;
            }else if(editActBean.getValidType()==4){//会员生日当天
                selectExpiryIndex=2;
            }
            etLimit.setText(String.valueOf(editActBean.getPartakeNum()));//参与次数
            scbIfEnableActivity.setChecked(editActBean.getIsEnable()==1);
            // The remark is stored escaped, so it is unescaped here before being shown.
            etRemark.setText(CommonUtils.unescape(editActBean.getRemark()));
        }
        // Runs for both new and edited activities. The birthday option hides the time-slot row
        // because no slots are sent for that expiry type.
        tvActivityTime.setText(expiryArrayData[selectExpiryIndex]);
        if(selectExpiryIndex==2){//会员生日当天
            rlTimerange.setVisibility(View.GONE);
        }else{
            rlTimerange.setVisibility(View.VISIBLE);
        }
        // Same normalisation as the recharge-count bean: every path leaves applyTimeSlotBean
        // non-null with a non-null slot list.
        if(editActBean==null){
            applyTimeSlotBean=new ApplyTimeSlotBean();
            ArrayList<ApplyTimeSlotBean.TimeSlotBean> timeSlotBeans=new ArrayList<>();
            applyTimeSlotBean.setTimeSlot(timeSlotBeans);
        }else {
            applyTimeSlotBean=editActBean.getApplyTimeSlot();
            if(applyTimeSlotBean==null){
                applyTimeSlotBean=new ApplyTimeSlotBean();
                ArrayList<ApplyTimeSlotBean.TimeSlotBean> timeSlotBeans=new ArrayList<>();
                applyTimeSlotBean.setTimeSlot(timeSlotBeans);
            }else{
                if(applyTimeSlotBean.getTimeSlot()==null){
                    ArrayList<ApplyTimeSlotBean.TimeSlotBean> timeSlotBeans=new ArrayList<>();
                    applyTimeSlotBean.setTimeSlot(timeSlotBeans);
                }
            }
        }
        // The order matters. dealRangeTime reads selectExpiryIndex, and dealTimeSlotShow only
        // writes when rlTimerange is visible, which is decided just above.
        dealRangeTime();
        dealTimeSlotShow();
        // Both lists load asynchronously. Their labels stay empty until the server replies with at
        // least one item.
        getVipLevelList();
        getShopList();
    }

    private void getVipLevelList() {
        // The "all levels" placeholder is added to the list synchronously, so position 0 exists
        // even if the request fails. For a new activity it starts selected, meaning no level
        // limit.
        ActVipLevelBean.LevelBean bean=new ActVipLevelBean.LevelBean();
        bean.setLevelName("全部等级");
        if(editActBean==null){
            bean.setSelected(true);
        }
        levelList.add(bean);
        NetClient.postJsonAsyn("GeneralInterface/GetLevelList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<ActVipLevelBean, String, String>>() {
            @Override
            public void onSuccess(int i, BaseResult<ActVipLevelBean, String, String> result) {
              // On success, server levels are appended after the placeholder. For an edited
              // activity with LimitLevelWay 2, the placeholder is cleared and each comma-separated
              // id in LimitLevel marks the first entry with that id. For example, "3,7" selects
              // the levels with ids "3" and "7", and the placeholder is skipped because it has no
              // id.
              if(result!=null&&result.getData()!=null&&result.getData().getAllData()!=null&&result.getData().getAllData().size()>0){
                  levelList.addAll(result.getData().getAllData());
                  int size = levelList.size();
                  if(editActBean!=null){
                      if(editActBean.getLimitLevelWay()==1){
                          bean.setSelected(true);
                      } else if(editActBean.getLimitLevelWay()==2){
                          bean.setSelected(false);
                          String limitLevel = editActBean.getLimitLevel();
                          if(!TextUtils.isEmpty(limitLevel)){
                              String[] tempIds = limitLevel.split(",");
                              for (String id:tempIds) {
                                  for (int j = 0; j < size; j++) {
                                      ActVipLevelBean.LevelBean levelBean = levelList.get(j);
                                      if(!TextUtils.isEmpty(levelBean.getId())){
                                          if(id.equals(levelBean.getId())){
                                              levelBean.setSelected(true);
                                              break;
                                          }
                                      }
                                  }
                              }
                          }
                      }
                  }
                  // The label is refreshed only on a non-empty success. An empty list or a failure
                  // leaves tvLevel unchanged.
                  setLevelShow();
              }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }
    /**
     * Joins the names of all selected levels with commas, for example "全部等级" or "Gold,Silver". If
     * nothing is selected the label becomes empty.
     */
    private void setLevelShow(){
        CommonUtils.resetStringBuilder(levelStringBuilder);
        boolean hasAppend=false;
        for (ActVipLevelBean.LevelBean bean:levelList) {
            if(bean.isSelected()){
                if(hasAppend){
                    levelStringBuilder.append(",");
                }else{
                    hasAppend=true;
                }
                levelStringBuilder.append(bean.getLevelName());
            }
        }
        tvLevel.setText(levelStringBuilder.toString());
    }
    private void getShopList() {
        // Mirrors getVipLevelList for shops. The placeholder at position 0 stands for all shops
        // and is preselected only for a new activity.
        ActShopBean.ShopBean bean=new ActShopBean.ShopBean();
        bean.setShopName("全部门店");
        if(editActBean==null){
            bean.setSelected(true);
        }
        shopList.add(bean);
        NetClient.postJsonAsyn("GeneralInterface/GetShopData", new HashMap<>(), new NetClient.ResultCallback<BaseResult<ActShopBean, String, String>>() {
            @Override
            public void onSuccess(int i, BaseResult<ActShopBean, String, String> result) {
                // For LimitShopWay 2, each id in the comma-separated LimitShop selects the
                // matching shop. The placeholder, which has no id, is never matched.
                if(result!=null&&result.getData()!=null&&result.getData().getAllData()!=null&&result.getData().getAllData().size()>0){
                    shopList.addAll(result.getData().getAllData());
                    int size = shopList.size();
                    if(editActBean!=null){
                        if(editActBean.getLimitShopWay()==1){
                            tvShop.setText("全部门店");
                            bean.setSelected(true);
                        } else  if(editActBean.getLimitShopWay()==2){
                            bean.setSelected(false);
                            String limitShop = editActBean.getLimitShop();
                            if(!TextUtils.isEmpty(limitShop)){
                                String[] tempIds = limitShop.split(",");
                                for (String id:tempIds) {
                                    for (int j = 0; j < size; j++) {
                                        ActShopBean.ShopBean levelBean = shopList.get(j);
                                        if(!TextUtils.isEmpty(levelBean.getId())){
                                            if(id.equals(levelBean.getId())){
                                                levelBean.setSelected(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    setShopShow();
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }
    /**
     * Comma-joins the names of the selected shops into tvShop, replacing any text set earlier.
     */
    private void setShopShow(){
        CommonUtils.resetStringBuilder(shopStringBuilder);
        boolean hasAppend=false;
        for (ActShopBean.ShopBean bean:shopList) {
            if(bean.isSelected()){
                if(hasAppend){
                    shopStringBuilder.append(",");
                }else{
                    hasAppend=true;
                }
                shopStringBuilder.append(bean.getShopName());
            }
        }
        tvShop.setText(shopStringBuilder.toString());
    }
    @OnClick({R.id.tv_deduction_double,R.id.tv_give_amount,R.id.tv_msjf_double,R.id.tv_ms_double,R.id.tv_give_point,R.id.tv_give_coupon,R.id.tv_give_times,R.id.rl_times,R.id.rl_coupon,R.id.rrl_activity_time,R.id.rrl_level,R.id.rrl_shop,R.id.tv_confirm,R.id.tv_timerange_start,R.id.tv_timerange_end,R.id.rl_timerange,R.id.tv_give_multyamount,R.id.tv_deduction_amount})
    public void onViewClicked(View view) {
        // The text labels next to each checkbox toggle that checkbox, so the whole row acts as one
        // touch target.
        switch (view.getId()) {
            case R.id.tv_deduction_amount:
                scbDeductionAmount.setChecked(!scbDeductionAmount.isChecked());
                break;
            case R.id.tv_give_multyamount:
                // Opens the picker in reward mode so that the reward label is updated instead of
                // the account row. It only opens when multiple accounts are enabled.
                if(multyAccount){
                    getMultyAccountDialog(false);
                }
                break;
            case R.id.tv_give_amount:
                scbGiveAmount.setChecked(!scbGiveAmount.isChecked());
                break;
            case R.id.tv_give_point:
                scbGivePoint.setChecked(!scbGivePoint.isChecked());
                break;
            case R.id.tv_give_coupon:
                scbDeliveryCoupon.setChecked(!scbDeliveryCoupon.isChecked());
                break;
            case R.id.tv_give_times:
                scbDeliveryTimes.setChecked(!scbDeliveryTimes.isChecked());
                break;
            case R.id.tv_deduction_double:
                scbMjDouble.setChecked(!scbMjDouble.isChecked());
                break;
            case R.id.tv_ms_double:
                scbMSDouble.setChecked(!scbMSDouble.isChecked());
                break;
            case R.id.tv_msjf_double:
                scbJFDouble.setChecked(!scbJFDouble.isChecked());
                break;
            case R.id.rl_coupon://选择优惠券
                // Request codes 1000, 2000 and 3000 must match the branches in onActivityResult.
                // Each child screen receives the current selection so it can show it.
                startActivityForResult(new Intent(this,ActivityCouponListActivity.class).putExtra("CouponList",selectConponList),1000);
                break;
            case R.id.rl_times://充值项目选择
                startActivityForResult(new Intent(this, TimesGoodAct.class).putExtra("accountChargeActGoodBean", accountChargeActGoodBean),2000);
                break;
            case R.id.rl_timerange://适用时间段
                startActivityForResult(new Intent(this,ActTimeRangeActivity.class).putExtra("applyTimeSlotBean", applyTimeSlotBean),3000);
                break;
            case R.id.rrl_activity_time://选择有效期
                // The picker starts on the committed index. The single-choice listener only moves
                // the tentative index, confirm commits it, and cancel or the first back press
                // restores it. The key listener returns false, so the dialog still handles back
                // itself.
                recordExpiryIndex=selectExpiryIndex;
                new AlertDialog.Builder(this)
                        .setTitle("选择有效期方式")
                        .setPositiveButton("确认", (dialog, which) -> {
                            selectExpiryIndex=recordExpiryIndex;
                            tvActivityTime.setText(expiryArrayData[selectExpiryIndex]);
                            if(selectExpiryIndex ==2){//会员生日当天
                                rlTimerange.setVisibility(View.GONE);
                            }else{
                                rlTimerange.setVisibility(View.VISIBLE);
                                // Choosing the fixed period reruns dealRangeTime, which resets the
                                // start and end labels to the edited activity's times or to
                                // today's full day. Any hand-picked times are replaced.
                                if(selectExpiryIndex ==0){//固定时间段
                                    dealRangeTime();
                                }
                            }
                        }).setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        recordExpiryIndex = selectExpiryIndex;
                    }
                    return false;
                }).setNegativeButton("取消", (dialog, which) -> {
                    recordExpiryIndex = selectExpiryIndex;
                }).setSingleChoiceItems(expiryArrayData, selectExpiryIndex, (dialog, which) ->  recordExpiryIndex = which)
                        .show();
                break;
            case R.id.tv_timerange_start:
                selectRangTime(true);
                break;
            case R.id.tv_timerange_end:
                selectRangTime(false);
                break;
            case R.id.rrl_level:
                // The shared list itself is passed, so toggles made in the dialog change levelList
                // or shopList directly.
                getDialog(true,levelList);
                break;
            case R.id.rrl_shop:
                getDialog(false,shopList);
                break;
            case R.id.tv_confirm://确认
              // Validation runs in order and stops at the first failure with a toast. The loading
              // indicator and request start only after every check passes.
              String actName=etActName.getText().toString();
              if(TextUtils.isEmpty(actName)){
                  ToastUtil.show("请输入活动名称");
                  return;
              }//活动名称
              String consumeAmount=etConsumeAmount.getText().toString();
              // getDoubleValue parses the input, and any value of 0 or less is rejected. An empty
              // field is treated the same as 0.
              if(CommonUtils.getDoubleValue(consumeAmount)<=0){
                  if(isRecharge){
                      ToastUtil.show("请输入充值金额");
                  }else{
                      ToastUtil.show("请输入消费金额");
                  }
                  return;
              }//消费金额
                String reduceAmount = decreaseEdit.getText().toString();//减免金额
                if(!isRecharge){//消费返利有满减
                    if(scbDeductionAmount.isChecked()){
                        if(CommonUtils.getDoubleValue(reduceAmount)<=0){
                            ToastUtil.show("请输入满减金额");
                            return;
                        }
                        // The reduction may equal but not exceed the threshold. For example, with
                        // a threshold of 100, a reduction of 100 passes and 120 is rejected.
                        if(CommonUtils.getDoubleValue(reduceAmount)>CommonUtils.getDoubleValue(consumeAmount)){
                            ToastUtil.show("满减金额不能大于消费金额");
                            return;
                        }
                    }
                }
                String giveAmount=etGiveAmount.getText().toString();//赠送金额
                if(scbGiveAmount.isChecked()){
                    if(CommonUtils.getDoubleValue(giveAmount)<=0){
                        ToastUtil.show("请输入赠送金额");
                        return;
                    }
                }
                String givePoint=etGivePoint.getText().toString();//赠送积分
                if(scbGivePoint.isChecked()){
                    if(CommonUtils.getDoubleValue(givePoint)<=0){
                        ToastUtil.show("请输入赠送积分");
                        return;
                    }
                }
                if(scbDeliveryCoupon.isChecked()){
                    // Coupon and recharge-count selection are checked through their labels, which
                    // are non-empty only after something has been chosen.
                    if(TextUtils.isEmpty(tvDeliveryCoupon.getText().toString())){//赠送优惠券
                        ToastUtil.show("请选择优惠券");
                        return;
                    }
                }
                if(isRecharge){//充值有礼
                    if(scbDeliveryTimes.isChecked()){//赠送充值次数
                        if(TextUtils.isEmpty(tvDeliveryTimes.getText().toString())){
                            ToastUtil.show("请选择计次项目");
                            return;
                        }
                    }
                }
                // Removing '-', ':' and spaces turns "yyyy-MM-dd HH:mm:ss" into a 14-digit
                // yyyyMMddHHmmss number. Comparing these numbers therefore matches chronological
                // order, and the same digit strings are sent as ValidStartTime and ValidEndTime.
                String tempStartValidTime = tvTimerangeStart.getText().toString().replaceAll("-", "").replaceAll(":", "").replaceAll(" ", "");
                String tempEndValidTime = tvTimerangeEnd.getText().toString().replaceAll("-", "").replaceAll(":", "").replaceAll(" ", "");
                // The start and end order is only enforced for the fixed-period expiry, since the
                // other types do not send these times.
                if(selectExpiryIndex==0&&Long.parseLong(tempStartValidTime) > Long.parseLong(tempEndValidTime)){
                    ToastUtil.show("时段开始时间不能大于结束时间");
                    return;
                }
                // Both callbacks below hide the loading indicator, so it is shown exactly once per
                // request.
                showLoading();
                Map<String,String> params =new HashMap<>();
                // ActType 2 marks a recharge gift and 1 marks a consumption rebate.
                if(isRecharge){
                    params.put("ActType","2");
                }else{
                    params.put("ActType","1");
                }
                if(editActBean!=null){
                    params.put("Id", editActBean.getId());
                }
                params.put("ActName",actName);
                if(isRecharge){
                    params.put("AccountType",String.valueOf(selectAccountIndex));//消费返利没这个参数
                }
                params.put("LimitUsedAmount",consumeAmount);
                // Only rebates carry reduction fields. Defaults are written first and then
                // overwritten, so the keys are always present. SubIsDouble becomes 1 only when
                // both the reduction and its double box are checked.
                if(!isRecharge){//消费返利
                    params.put("IsReduceAmount","0");//默认没满减
                    params.put("ReduceAmount","0");
                    if(scbDeductionAmount.isChecked()){
                        params.put("IsReduceAmount","1");
                        params.put("ReduceAmount",String.valueOf(CommonUtils.getDoubleValue(reduceAmount)));
                    }
                    params.put("SubIsDouble","0");
                    if(scbDeductionAmount.isChecked()&&scbMjDouble.isChecked()){
                        params.put("SubIsDouble","1");
                    }
                }
                // Because selectAccountIndex is shared, a recharge activity that gives money sends
                // the same index as both AccountType and RewardAccountType.
                params.put("IsGiveMoney","0");//默认没送钱
                params.put("GiveMoney","0");
                params.put("RewardAccountType","0");//奖励账户类型
                if(scbGiveAmount.isChecked()){//送钱
                    params.put("IsGiveMoney","1");
                    params.put("GiveMoney",String.valueOf(CommonUtils.getDoubleValue(giveAmount)));
                    // ActIsDouble is added only when money is given, so it is absent from the
                    // request otherwise. PointIsDouble behaves the same way for points.
                    params.put("ActIsDouble","0");//默认不叠加
                    if(scbGiveAmount.isChecked()&&scbMSDouble.isChecked()){
                        params.put("ActIsDouble","1");
                    }
                    params.put("RewardAccountType",String.valueOf(selectAccountIndex));
                }
                params.put("IsGivePoint","0");//默认无积分赠送
                params.put("GivePoint","0");
                if(scbGivePoint.isChecked()){//赠送积分
                    params.put("IsGivePoint","1");
                    params.put("GivePoint",String.valueOf(CommonUtils.getDoubleValue(givePoint)));
                    params.put("PointIsDouble","0");//默认无积分叠加
                    if(scbGivePoint.isChecked()&&scbJFDouble.isChecked()){
                        params.put("PointIsDouble","1");
                    }
                }
                params.put("IsGiveConpon","0");//默认无优惠券赠送
                params.put("GiveConponJson","");
                // The selected coupon beans are sent as a Gson JSON array. When coupons are off,
                // the field is an empty string rather than "[]".
                if(scbDeliveryCoupon.isChecked()){//赠送优惠券
                    params.put("IsGiveConpon","1");
                    params.put("GiveConponJson", GeneralUtils.getGsonUtil().toJson(selectConponList));
                }
                if(isRecharge){//充值有礼
                    params.put("IsGiveRechargeCount","0");//默认无充值项目赠送
                    params.put("RechargeCount","");
                    // A null recharge list is sent as the literal "[]" rather than being
                    // serialized, so an enabled flag always comes with a JSON array.
                    if(scbDeliveryTimes.isChecked()){//赠送充值次数
                        List<AccountChargeActGoodBean.RechargeCountBean> rechargeCount = accountChargeActGoodBean.getRechargeCount();
                        params.put("IsGiveRechargeCount","1");
                        if(rechargeCount==null){
                            params.put("RechargeCount","[]");
                        }else{
                            params.put("RechargeCount", GeneralUtils.getGsonUtil().toJson(rechargeCount));
                        }
                    }
                }
                // The fixed period sends slots plus start and end times. Permanent sends only the
                // slots. Birthday sends neither.
                if(selectExpiryIndex==0){//固定时间段
                    params.put("ValidType", String.valueOf(1));
                    params.put("ApplyTimeSlot", GeneralUtils.getGsonUtil().toJson(applyTimeSlotBean.getTimeSlot()));
                    params.put("ValidStartTime",tempStartValidTime);
                    params.put("ValidEndTime",tempEndValidTime);
                }else if(selectExpiryIndex==1){//永久有效
                    params.put("ValidType", String.valueOf(5));
                    params.put("ApplyTimeSlot", GeneralUtils.getGsonUtil().toJson(applyTimeSlotBean.getTimeSlot()));
                }else if(selectExpiryIndex ==2){//会员生日当天
                    params.put("ValidType", String.valueOf(4));
                }
                // If position 0 is selected, the activity is unrestricted (way 1). Otherwise the
                // ids of the selected entries are comma-joined under way 2. If nothing is
                // selected, way 2 is sent with an empty id list.
                if (levelList.get(0).isSelected()) {
                    params.put("LimitLevelWay", "1");
                    params.put("LimitLevel", "");
                } else {
                    StringBuilder levelIds=new StringBuilder();
                    boolean hasAppend=false;
                    for (ActVipLevelBean.LevelBean bean:levelList) {
                        if(bean.isSelected()){
                            if(hasAppend){
                                levelIds.append(",");
                            }else{
                                hasAppend=true;
                            }
                            levelIds.append(bean.getId());
                        }
                    }
                    params.put("LimitLevelWay", "2");
                    params.put("LimitLevel", levelIds.toString());
                }
                // Same encoding as the level restriction, applied to shops.
                if (shopList.get(0).isSelected()) {
                    params.put("LimitShopWay", "1");
                    params.put("LimitShop", "");
                } else {
                    StringBuilder shopIds=new StringBuilder();
                    boolean hasAppend=false;
                    for (ActShopBean.ShopBean bean:shopList) {
                        if(bean.isSelected()){
                            if(hasAppend){
                                shopIds.append(",");
                            }else{
                                hasAppend=true;
                            }
                            shopIds.append(bean.getId());
                        }
                    }
                    params.put("LimitShopWay", "2");
                    params.put("LimitShop", shopIds.toString());
                }
                String partakeNum=etLimit.getText().toString();
                // The participation limit is truncated to an integer, so "2.7" is sent as 2. A
                // blank, zero or negative value is sent as "0".
                if(CommonUtils.getDoubleValue(partakeNum)<=0){//参与次数
                    params.put("PartakeNum", "0");
                }else{
                    params.put("PartakeNum", String.valueOf((int) CommonUtils.getDoubleValue(partakeNum)));
                }
                params.put("IsEnable",scbIfEnableActivity.isChecked()?"1":"0");//是否启用
                // The remark is sent for both kinds, escaped to pair with the unescape applied on
                // load.
                String remark = etRemark.getText().toString();
                if(TextUtils.isEmpty(remark)){
                    params.put("Remark", "");
                }else{
                    params.put("Remark", CommonUtils.escape(remark));
                }
                // A success callback always saves, closes and returns RESULT_OK, so the caller can
                // reload. On failure, the form stays open and shows the message from the callback.
                NetClient.postJsonAsyn("GeneralInterface/AppSaveActivityData", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int i, BaseResult<String, String, String> result) {
                        hideLoading();
                        ToastUtil.show("保存成功");
                        AddActivityActivity.this.setResult(RESULT_OK,new Intent());
                        finish();
                    }
                    @Override
                    public void onFailure(int i, String s) {
                        hideLoading();
                        ToastUtil.show(s);
                    }
                });
                break;
            default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of a child screen keeps the
        // current selection.
        if (resultCode == RESULT_OK) {
            if(requestCode==1000){
                if(data!=null){
                    // The old coupon selection is cleared before the new one is read, so an empty
                    // or missing list leaves no coupons and an empty label. Here the label counts
                    // list entries; for example, 3 entries show "已选择3张".
                    selectConponList.clear();
                    tvDeliveryCoupon.setText("");
                    List<GiveConponBean> list = (List<GiveConponBean>) data.getSerializableExtra("CouponList");
                    if(list!=null&&list.size()>0){
                        selectConponList.addAll(list);
                        tvDeliveryCoupon.setText("已选择"+selectConponList.size()+"张");
                    }
                }
            }
            if(requestCode==2000){
                if (data != null) {
                    // Replaces the whole recharge-count bean with the one returned by TimesGoodAct
                    // and then recomputes the label.
                    accountChargeActGoodBean = (AccountChargeActGoodBean) data.getSerializableExtra("accountChargeActGoodBean");
                    dealTimesGoodShow();
                }
            }
            if(requestCode==3000){
                if (data != null) {
                    applyTimeSlotBean = (ApplyTimeSlotBean) data.getSerializableExtra("applyTimeSlotBean");
                    dealTimeSlotShow();
                }
            }
        }
    }

    /**
     * Sums getNumber over the recharge items. For example, items with 2 and 5 show "已选择7次" (7
     * times). If there are no items, the label is left empty, which confirm treats as nothing
     * chosen.
     */
    private void dealTimesGoodShow() {
        tvDeliveryTimes.setText("");
        if(accountChargeActGoodBean!=null){
            List<AccountChargeActGoodBean.RechargeCountBean> tempList = accountChargeActGoodBean.getRechargeCount();
            if(tempList!=null&&tempList.size()>0){
                int allNumber=0;
                for (AccountChargeActGoodBean.RechargeCountBean bean:tempList) {
                    allNumber+=bean.getNumber();
                }
                tvDeliveryTimes.setText("已选择"+allNumber+"次");
            }
        }
    }
    /**
     * One adapter serves both lists. isLevelData decides whether each item is cast to a level or a
     * shop bean, so setLevelData must be called before the adapter is attached, as getDialog does.
     */
    class LevelShopAdapter extends CommonAdapter<Object> {
        private boolean isLevelData;
        void setLevelData(boolean levelData) {
            isLevelData = levelData;
        }

        LevelShopAdapter(Context context, List<Object> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonVHolder vHolder, Object o, final int position) {
            LinearLayout llItem = (LinearLayout) vHolder.getView(R.id.ll_item);
            ImageView ivStatus = (ImageView) vHolder.getView(R.id.iv_status);
            TextView tvName = (TextView) vHolder.getView(R.id.tv_name);
            if(isLevelData){
                ActVipLevelBean.LevelBean bean = (ActVipLevelBean.LevelBean) o;
                if (bean.isSelected()) {
                    ivStatus.setImageResource(R.drawable.icon_selected_new);
                } else {
                    ivStatus.setImageResource(R.drawable.icon_unselected);
                }
                tvName.setText(bean.getLevelName());
                // Tapping a selected row clears it. Selecting position 0 ("all") first clears
                // every other row, and selecting any other row clears position 0, so "all" and
                // specific entries never stay selected together. Deselecting rows can still leave
                // nothing selected.
                llItem.setOnClickListener(v -> {
                    if(bean.isSelected()){
                        bean.setSelected(false);
                    }else{
                        if(position==0){
                            for (ActVipLevelBean.LevelBean item:levelList) {
                                item.setSelected(false);
                            }
                        }else{
                            levelList.get(0).setSelected(false);
                        }
                        bean.setSelected(true);
                    }
                    notifyDataSetChanged();
                });
            }else{
                ActShopBean.ShopBean bean = (ActShopBean.ShopBean) o;
                if (bean.isSelected()) {
                    ivStatus.setImageResource(R.drawable.icon_selected_new);
                } else {
                    ivStatus.setImageResource(R.drawable.icon_unselected);
                }
                tvName.setText(bean.getShopName());
                llItem.setOnClickListener(v -> {
                    if(bean.isSelected()){
                        bean.setSelected(false);
                    }else{
                        if(position==0){
                            for (ActShopBean.ShopBean item:shopList) {
                                item.setSelected(false);
                            }
                        }else{
                            shopList.get(0).setSelected(false);
                        }
                        bean.setSelected(true);
                    }
                    notifyDataSetChanged();
                });
            }
        }
    }


    /**
     * The dialog is not cancelable, so only the sure and cancel buttons close it. Its content is
     * set on the window after show(). Cancel only dismisses: toggles already made stay in the
     * shared list and will be sent on confirm, but the label is refreshed only by sure.
     */
    private void getDialog(boolean isLevelData, ArrayList list){
        MDialog dialog = new MDialog(this, R.style.MyDialog);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_level_shop);
            TextView tvTitle=window.findViewById(R.id.tv_title);
            if(isLevelData){
                tvTitle.setText("选择等级");
            }else{
                tvTitle.setText("选择门店");
            }
            WrapListView wlvList = (WrapListView) window.findViewById(R.id.wlv_list);
            // The raw ArrayList is passed to an adapter typed as List<Object>, and each item is
            // cast back to its concrete bean in convert.
            LevelShopAdapter adapter = new LevelShopAdapter(this, list, R.layout.item_level_shop);
            adapter.setLevelData(isLevelData);
            wlvList.setAdapter(adapter);
            TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tvCancle = (TextView) window.findViewById(R.id.tv_cancle);
            tvSure.setOnClickListener(v -> {
                if(isLevelData){
                    setLevelShow();
                }else{
                    setShopShow();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            tvCancle.setOnClickListener(v -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * The picker opens on the date currently shown in the chosen label and allows two years back
     * to ten years ahead. The six true flags show the fields from year down to second. If the
     * label cannot be parsed, the exception is only printed and no picker opens.
     */
    private void selectRangTime(boolean isStart) {
        try {
            String temp1 = tvTimerangeStart.getText().toString();
            String temp2 = tvTimerangeEnd.getText().toString();
            Date selectedDate;
            if (isStart) {
                selectedDate = CommonUtils.getDateFormat().parse(temp1);
            } else {
                selectedDate = CommonUtils.getDateFormat().parse(temp2);
            }
            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTime(selectedDate);
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.YEAR, -2);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 10);
            TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
                // The chosen date is written back in the same format that is parsed above, so the
                // confirm handler can strip it into digits.
                String timeStr = CommonUtils.getDateFormat().format(date);
                if (isStart) {
                    tvTimerangeStart.setText(timeStr);
                } else {
                    tvTimerangeEnd.setText(timeStr);
                }
            }).setSubmitColor(0xff6fe2b8)
                    .setCancelColor(0xff6fe2b8)
                    .setType(new boolean[]{true, true, true, true, true, true})
                    .setDate(selectedCalendar)
                    .setRangDate(startDate, endDate)
                    .build();
            pvTime.show();
        } catch (Exception p) {
            p.printStackTrace();
        }
    }
    /**
     * The start and end row is visible only for the fixed period. Stored times are used only when
     * both are positive; otherwise the range defaults to today from 00:00:00 to 23:59:59.
     */
    private void dealRangeTime(){
        llTimeSE.setVisibility(View.GONE);
        if(selectExpiryIndex ==0){//固定时间段
            llTimeSE.setVisibility(View.VISIBLE);
            if(editActBean!=null&&editActBean.getValidStartTime()>0&&editActBean.getValidEndTime()>0){
                tvTimerangeStart.setText(DateUtils.getDate(true, (editActBean.getValidStartTime())));
                tvTimerangeEnd.setText(DateUtils.getDate(true, (editActBean.getValidEndTime())));
            }else{
                String nowTime = CommonUtils.getYMDDateFormat().format(new Date());
                tvTimerangeStart.setText(nowTime+" 00:00:00");
                tvTimerangeEnd.setText(nowTime+" 23:59:59");
            }
        }
    }
    /**
     * Does nothing while the time-slot row is hidden (birthday expiry). Otherwise it shows the
     * number of slots, for example "已选择2段", or clears the label when there are none.
     */
    private void dealTimeSlotShow(){
        if( rlTimerange.getVisibility()==View.VISIBLE){
            tvTimerange.setText("");
            if(applyTimeSlotBean!=null){
                List<ApplyTimeSlotBean.TimeSlotBean> tempList = applyTimeSlotBean.getTimeSlot();
                if(tempList!=null&&tempList.size()>0){
                    tvTimerange.setText("已选择"+tempList.size()+"段");
                }
            }
        }
    }
    /**
     * isAccountOrGiveView is true for the recharge account row and false for the rebate reward
     * label. Both modes write the same selectAccountIndex, using the commit-on-confirm pattern of
     * the expiry dialog.
     */
    private void  getMultyAccountDialog(boolean isAccountOrGiveView){
        recordAccountIndex=selectAccountIndex;
        new AlertDialog.Builder(this)
                .setTitle("选择账户类型")
                .setPositiveButton("确认", (dialog, which) -> {
                    selectAccountIndex=recordAccountIndex;
                    if(isAccountOrGiveView){
                        tvAccount.setText(accountStrList[selectAccountIndex]);
                    }else{
                        tvGiveMultyamount.setText(CommonUtils.getRichText("送",accountStrList[selectAccountIndex],0xff00c08c));
                    }
                }).setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                recordAccountIndex = selectAccountIndex;
            }
            return false;
        }).setNegativeButton("取消", (dialog, which) -> {
            recordAccountIndex = selectAccountIndex;
        }).setSingleChoiceItems(accountStrList, selectAccountIndex, (dialog, which) ->  recordAccountIndex = which)
                .show();
    }
}
