/*
 * Lets the user pick promotional activities for a consumption, a member-card recharge or a fuel
 * purchase, and hands the picks back to the calling screen. onCreate reads the member, amount,
 * mode flags and any earlier picks from the launching intent, then builds the list and posts a
 * request for the available activities. The response is filtered, matched against the earlier
 * picks by id, and grouped by processData into a birthday section and a normal section, each with
 * a header. Taps on rows update selectedActionList: a new pick replaces an earlier pick of the
 * same kind, and the system's birthday rule settles conflicts between the two kinds. The confirm
 * button returns selectedActionList with RESULT_OK.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.ChooseOfferBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *      查询优惠活动列表
 */

public class ChooseOfferActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    /**
     * Set up in iniview with chooseOfferBeans as its data, and refreshed after every change to
     * that list or to any isSelected flag.
     */
    private ChooseOfferAdapter chooseOfferAdapter;
    /**
     * Backing list handed to the adapter by reference, so processData clears and refills this same
     * instance instead of assigning a new list.
     */
    private List<ChooseOfferBean> chooseOfferBeans = new ArrayList<>();
    private LoginBean loginBean;
    //会员ID
    private String memid = "";
    //活动类型
    private int activityType = 1;
    //消费总额
    private double consumeAmount = 0;
    /**
     * birthdatDataIndex counts the birthday rows placed so far, which is also the index of the
     * last birthday row, since the birthday header sits at 0. systemDataIndex counts the normal
     * rows placed so far. processData resets both.
     */
    private int birthdatDataIndex = 0,systemDataIndex = 0;
    /**
     * When true, the request sends ActType 5 with oilid instead of activityType.
     */
    private boolean isOilConsume = false;
    private String oilid = "";//加油前查询优惠活动使用
    /**
     * When true, the request adds APIVersionNumber, results are filtered by the AccountType extra,
     * and the remarks say recharge instead of consumption.
     */
    private boolean isMemberCharge;//会员卡充值
    /**
     * Returned on confirm. onSuccess swaps its entries for the server's objects, so the reference
     * comparison (==) in the click handler matches the adapter's rows.
     */
    private ArrayList<ActivityBean> selectedActionList = new ArrayList<>();//已选择的活动
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseoffer);
        ButterKnife.bind(this);
        // Supplies the system arguments read when a birthday pick and a normal pick conflict; the
        // click handler allows for it being null.
        loginBean = NewNakeApplication.getInstance().getLoginInfo();

        Intent intent = getIntent();
        if(intent!=null){
            memid = intent.getStringExtra("memberId");
            activityType = intent.getIntExtra("ActivityType",1);
            consumeAmount = intent.getDoubleExtra("ConsumeAmount",0);
            isOilConsume = intent.getBooleanExtra("isoil",false);
            oilid = intent.getStringExtra("oilid");
            isMemberCharge = intent.getBooleanExtra("isMemberCharge",false);
            List<ActivityBean> selectedActionList1 = (List<ActivityBean>) intent.getSerializableExtra("ActivityList");
            // Cleared and refilled rather than reassigned, so the field stays the ArrayList that
            // onClick puts into the result intent as a Serializable.
            selectedActionList.clear();
            if (selectedActionList1!=null&&selectedActionList1.size()>0){
                selectedActionList.addAll(selectedActionList1);
            }
        }
        // Must run before BindActivityListSelect, because the response callback uses
        // chooseOfferAdapter and recyclerView.
        iniview();
        BindActivityListSelect();

    }

    private void iniview(){
        View toolbarView = initToolbar(toolbar);
        ((TextView)toolbarView.findViewById(com.hb.dialog.R.id.title)).setText("选择优惠活动");
        LinearLayout ll_finsh_op = (LinearLayout)toolbarView.findViewById(R.id.ll_finsh_op);
        ll_finsh_op.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Given a content layout and a header layout; header rows are the ChooseOfferBean entries
        // created with true in processData.
        chooseOfferAdapter = new ChooseOfferAdapter(R.layout.chooseoffer_content, R.layout.chooseoffer_head,chooseOfferBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(chooseOfferAdapter);

        chooseOfferAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The toggle below reads this checkbox's current checked state rather than the
                // bean's isSelected flag.
                SmoothCheckBox smoothCheckBox = (SmoothCheckBox) baseQuickAdapter.getViewByPosition(recyclerView,position,R.id.box_view);
                switch (view.getId()){
                    case R.id.item:
                    case R.id.box_view:
                        ActivityBean activityBean =chooseOfferBeans.get(position).activityBean;
                        // Only a new selection is blocked, never a deselection. Amounts are
                        // compared as rounded cents: consumeAmount 49.99 gives 4999 and a limit of
                        // 50 gives 5000, so the tap is refused with a toast.
                        if(!activityBean.isSelected && Math.round(consumeAmount*100)<Math.round(activityBean.getLimitUsedAmount()*100)){
                            ToastUtil.show("未达到活动规则");
                            return;
                        }
                        if(smoothCheckBox.isChecked()){
                            activityBean.isSelected = false;
                        }else {
                            activityBean.isSelected = true;
                        }

                        // The scan looks for the tapped bean by reference. If it is found, this is
                        // a deselect: the bean is dropped when now unselected, and isRemove skips
                        // the add logic. Otherwise the last birthday pick (validType 4) and the
                        // last other pick seen are remembered for conflict handling.
                        boolean isRemove = false;
                        ActivityBean birthdayActivityBean = null;
                        ActivityBean normalActivityBean = null;

                        if (selectedActionList.size()>0){
                            Iterator<ActivityBean> iterator=selectedActionList.iterator();
                            while(iterator.hasNext()) {
                                ActivityBean  sActivityBean = iterator.next();
                                if(activityBean==sActivityBean){
                                    if(!sActivityBean.isSelected){//去掉
                                        // Removed through the list, then the loop breaks at once,
                                        // so the iterator is never advanced after the change.
                                        selectedActionList.remove(sActivityBean);
                                    }
                                    isRemove = true;
                                    break;
                                }else{
                                    if(sActivityBean.getValidType()==4){//生日活动
                                        birthdayActivityBean = sActivityBean;
                                    }else{
                                        normalActivityBean = sActivityBean;
                                    }

                                }
                            }
                        }


                        if(!isRemove && activityBean.isSelected){//新选择的活动
                            // If a birthday pick already exists, it is replaced here even when a
                            // normal pick is also present; the rule check is not reached in that
                            // case.
                            if(activityBean.getValidType()==4) {//选择的是生日活动
                                if(birthdayActivityBean!=null){//之前已经选择了生日活动，替换为新的生日活动
                                    birthdayActivityBean.isSelected = false;
                                    selectedActionList.remove(birthdayActivityBean);
                                    selectedActionList.add(activityBean);
                                }else  if (normalActivityBean!=null){//之前已经选择了优惠活动，判断优惠活动规则，是否可以选择生日活动
                                    // Rule 2 lets the normal pick win and reverts this tap. Rule 1
                                    // drops the normal pick. Any other value, or missing login or
                                    // arguments, keeps both.
                                    SysArgumentsBean sysArgumentsBean = null;
                                    if(loginBean!=null){
                                        sysArgumentsBean = loginBean.getSysArguments();
                                    }
                                    if(sysArgumentsBean!=null){
                                        switch(sysArgumentsBean.getBirthdayActivityRule()){
                                            case 2://优惠活动优先[已经选择了优惠活动，不能选择生日了]
                                                activityBean.isSelected = false;
                                                ToastUtil.show("已经选择了优惠活动，不能再选择生日活动了");
                                                break;
                                            case 1://生日活动优先[之前优惠活动去掉，改为选择生日活动]
                                                normalActivityBean.isSelected = false;
                                                selectedActionList.remove(normalActivityBean);
                                                selectedActionList.add(activityBean);
                                                break;
                                            default:
                                                selectedActionList.add(activityBean);
                                                break;
                                        }

                                    }else{
                                        selectedActionList.add(activityBean);
                                    }

                                }else{
                                    selectedActionList.add(activityBean);
                                }
                            }else{//选择优惠活动
                                // Only one normal activity is kept: the earlier one is unflagged
                                // and replaced.
                                if(normalActivityBean!=null){//之前的优惠活动去掉 ，只支持一个
                                    normalActivityBean.isSelected = false;
                                    selectedActionList.remove(normalActivityBean);
                                    selectedActionList.add(activityBean);
                                }else if (birthdayActivityBean!=null){//之前已经选择了生日活动
                                    // Mirror of the birthday case: rule 1 reverts this tap, rule 2
                                    // drops the birthday pick, and anything else keeps both.
                                    SysArgumentsBean sysArgumentsBean = null;
                                    if(loginBean!=null){
                                        sysArgumentsBean = loginBean.getSysArguments();
                                    }
                                    if(sysArgumentsBean!=null){
                                        switch(sysArgumentsBean.getBirthdayActivityRule()){
                                            case 1://生日活动优先[已经选择了生日活动，不能选择优惠了]
                                                activityBean.isSelected = false;
                                                ToastUtil.show("已经选择了生日活动，不能再选择优惠活动了");
                                                break;
                                            case 2://优惠活动优先[生日活动自动去掉]
                                                birthdayActivityBean.isSelected = false;
                                                selectedActionList.remove(birthdayActivityBean);
                                                selectedActionList.add(activityBean);
                                                break;
                                            default:
                                                selectedActionList.add(activityBean);
                                                break;
                                        }

                                    }else{
                                        selectedActionList.add(activityBean);
                                    }

                                }else{
                                    selectedActionList.add(activityBean);
                                }
                            }

                        }

                        // A full refresh is needed because other rows' isSelected flags may have
                        // changed as well.
                        chooseOfferAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });


    }


    /**
     * 查询活动列表，已被选中加上标记
     */
    private void  BindActivityListSelect(){
        Map<String,String> params = new HashMap<>();
        if(isOilConsume){
            params.put("ActType","5");//加油优惠活动
            params.put("OilID", oilid );
        }else{
            params.put("ActType",activityType+""); //正常优惠活动
        }


        // getStringExtra may return null; both null and empty send an empty MemID.
        if(TextUtils.isEmpty(memid))
            params.put("MemID", "");
        else
            params.put("MemID", memid );

       Intent intent  = getIntent();
       // Read straight from the intent, defaulting to 0, and sent as a string.
       int isDaughterCard =  intent.getIntExtra("IsDaughterCard",0);
       params.put("IsDaughterCard",isDaughterCard+"");

        if(isMemberCharge){
            params.put("APIVersionNumber","100");
        }

        // Paired with hideLoading in both onSuccess and onFailure.
        showLoading();
      NetClient.postJsonAsyn("GeneralInterface/BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
          @Override
          public void onSuccess(int code, BaseResult<List<ActivityBean>, String, String> result) {
              hideLoading();
              if(result!=null&&result.getData()!=null&&result.getData().size()>0){

                  List<ActivityBean> activityBeans= result.getData();
                  // Drops activities whose AccountType differs from the extra. After each removal,
                  // size and i step back so the element shifted into slot i is checked next. For
                  // types [1,2,1] with selAccounttype 1, index 1 is removed and the former index 2
                  // is checked at i=1.
                  if(isMemberCharge){//按帐号类型过滤
                      Intent intent = getIntent();
                      int selAccounttype = intent.getIntExtra("AccountType",0);
                      int size = activityBeans.size();
                      for(int i=0;i<size;i++){
                          ActivityBean activityBean =  activityBeans.get(i);
                          if(activityBean.getAccountType()!=selAccounttype){
                            activityBeans.remove(i);
                            size--;
                            i--;
                          }
                      }
                  }

                 // Each returned activity is first unflagged, then flagged if selectedActionList
                 // holds one with an equal id, and that entry is replaced by the returned object.
                 // Earlier picks missing from the response stay in the list as their old objects.
                 if (selectedActionList!=null&&selectedActionList.size()>0){//已经有选择了
                     for(ActivityBean sActivityBean:activityBeans){
                         sActivityBean.isSelected = false;
                         for (int i=0;i<selectedActionList.size();i++){
                             ActivityBean NewActivityBean = selectedActionList.get(i);
                             if(NewActivityBean.getId().equals(sActivityBean.getId())){
                                 sActivityBean.isSelected = true;
                                 selectedActionList.set(i,sActivityBean);//替换对象
                                 break;
                             }
                         }
                     }
                 }
                  processData(activityBeans);
              }else {
                  // A null or empty response shows the empty view and leaves chooseOfferBeans
                  // untouched.
                  chooseOfferAdapter.setEmptyView(com.selsalor.shell.R.layout.no_data_empty,recyclerView);
              }
          }

          @Override
          public void onFailure(int code, String errorMsg) {
              hideLoading();
              ToastUtil.show(errorMsg);
          }
      });

    }

    /**
     * Rebuilds chooseOfferBeans as birthday header, birthday rows, normal header, normal rows. A
     * section appears only if the data has that kind, and server order is kept within each section
     * however the two kinds are interleaved.
     */
    private void processData(List<ActivityBean> activityBeans){
        chooseOfferBeans.clear();
        birthdatDataIndex = 0;
        systemDataIndex = 0;
        boolean isHasNormal = false;
        boolean isHasBirthday = false;
        int size = activityBeans.size();
        ChooseOfferBean chooseOfferBean;
        for(int i=0;i<size;i++){
            ActivityBean activityBean =activityBeans.get(i);
            int validType = activityBean.getValidType();
            if(validType==4){//增加生日标题
               if(!isHasBirthday){
                   chooseOfferBean=new ChooseOfferBean(true,"会员生日优惠");
                   // The birthday header always goes to index 0, in front of any normal header
                   // already placed.
                   chooseOfferBeans.add(0,chooseOfferBean);
                   isHasBirthday = true;
               }
            }else{//会员优惠活动
                if(!isHasNormal){//设置一次头
                    chooseOfferBean=new ChooseOfferBean(true,"会员优惠活动");
                    // The normal header goes after the birthday header and the birthday rows
                    // placed so far, or to 0 if none. Later birthday inserts shift it down: normal
                    // row, then birthday row gives birthday header, birthday row, normal header,
                    // normal row.
                    int index = isHasBirthday?(birthdatDataIndex+1):0;
                    chooseOfferBeans.add(index,chooseOfferBean);
                    isHasNormal = true;
                }
            }

            chooseOfferBean=new ChooseOfferBean(false);
            chooseOfferBean.setName(activityBean.getActName());
            chooseOfferBean.activityBean = activityBean;
            //备注
                String desc = "";
              double limitAmount = activityBean.getLimitUsedAmount() ;//使用限制
              double reduceAmount = activityBean.getReduceAmount();//减免金额
              int isGiveMoney = activityBean.getIsGiveMoney();//赠送余额
              int isGivePoint = activityBean.getIsGivePoint();//赠送积分
              boolean isGiveCoupon = false;
              if(activityBean.getGiveConpon()!=null&&activityBean.getGiveConpon().size()>0) {
                  isGiveCoupon = true;//赠送卡券
              }
              boolean isHasDesc = false;//是否增加“，”
              if(limitAmount>0){//填写使用限制
                  if(isMemberCharge){//会员卡充值
                     desc += "充值满"+CommonUtils.showDouble(limitAmount,true)+"元";
                  }else{
                      desc += "消费满"+CommonUtils.showDouble(limitAmount,true)+"元";
                  }
                  isHasDesc = true;
              }
              if(reduceAmount>0){//填写减免金额
                  if(isHasDesc){
                      desc +=",";
                  }
                  desc += "减免"+CommonUtils.showDouble(reduceAmount,true)+"元";
                  isHasDesc =true;
              }
              if(isGiveMoney ==1){
                  if(isHasDesc){
                      desc +=",";
                  }
                  if(activityBean.getRewardAccountType()==1){  //奖励账户类型（1：汽油；2：柴油；3：天然气；其它：余额）
                      desc += "赠送汽油账户" +
                              CommonUtils.showDouble(activityBean.getGiveMoney(),true)+"元";
                      isHasDesc =true;
                  }else if (activityBean.getRewardAccountType()==2) {
                      desc += "赠送柴油账户" +
                              CommonUtils.showDouble(activityBean.getGiveMoney(),true)+"元";
                      isHasDesc =true;

                  }else if (activityBean.getRewardAccountType()==3) {
                      desc += "赠送天然气账户" +
                              CommonUtils.showDouble(activityBean.getGiveMoney(),true)+"元";
                      isHasDesc =true;
                  }else {
                      desc += "赠送余额"+CommonUtils.showDouble(activityBean.getGiveMoney(),true)+"元";
                      isHasDesc =true;
                  }


              }
              if(isGivePoint ==1){
                  if(isHasDesc){
                    desc +=",";
                  }
                  desc += "赠送"+CommonUtils.showDouble(activityBean.getGivePoint(),false)+"积分";
                  isHasDesc =true;
              }
              if(isGiveCoupon){
                  // Sums getQty over all coupon entries: entries with qty 2 and 1 give a count of
                  // 3 coupons.
                  int qty = 0;
                  int size1 = activityBean.getGiveConpon().size();
                  for(int i1=0;i1<size1;i1++){
                      qty+=activityBean.getGiveConpon().get(i1).getQty();
                  }
                  if(isHasDesc){
                      desc +=",";
                  }
                  desc += "赠送"+qty+"张优惠券";
                  isHasDesc =true;
              }
              chooseOfferBean.setRemarks(desc);
              // birthdatDataIndex is incremented before inserting, so the first birthday row lands
              // at 1, just under its header.
              if(activityBean.getValidType()==4){
                  birthdatDataIndex += 1;
                  chooseOfferBeans.add(birthdatDataIndex, chooseOfferBean);
              }else {
                  // +2 skips the birthday header and the normal header, and 1 skips only the
                  // normal header. With 2 birthday rows and 1 normal row placed, the next normal
                  // row goes to 2+2+1=5.
                  int index = isHasBirthday?(birthdatDataIndex+2):1;//+1 表示头
                  chooseOfferBeans.add(index+systemDataIndex,chooseOfferBean);
                  systemDataIndex+= 1;
              }

        }

        chooseOfferAdapter.notifyDataSetChanged();


    }

    /**
     * 确认选择
     */
    @OnClick(R.id.rtv_confirm)
    public void onClick() {
        //返回数据
        Intent intent = new Intent();
        // The extra is set only when something is picked, so an empty choice returns RESULT_OK
        // without ActivityList.
        if(selectedActionList.size()>0){
            intent.putExtra("ActivityList", selectedActionList);
        }
        setResult(RESULT_OK,intent);

        finish();
    }



}
