/*
 * Lets the user edit the filters for an exchange bill query and hands the chosen filters back to
 * the calling screen. On creation it reads a "params" map from the launching intent, restores each
 * choice into its label and index, then loads shops and afterwards operators from the network.
 * Every single-choice dialog works on two indices: a committed one and a pending "record" one.
 * Taps change only the pending index; confirm copies it into the committed one, and cancel or back
 * resets it. The confirm button checks the time range, then returns a new "params" map with the
 * same keys through setResult.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MasterBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillExchangeFilterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Option labels for each dialog. The position of a label is the value sent for that filter;
     * for example BillType "2" means orderTypeArray[2]. Index 0 of every array except
     * timeTypeArray is the "all" entry.
     */
    private String[] timeTypeArray;
    private String[] orderTypeArray;
    private String[] exchangeTypeArray;
    private String[] exchangeMethodArray;
    private String[] orderStatusArray;
    private String[] sendMethodArray;
    @BindView(R.id.et_cardcode)
    EditText etCardcode;
    @BindView(R.id.et_billcode)
    EditText etBillcode;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.shop)
    TextView tvShop;
    @BindView(R.id.operator)
    TextView tvUser;
    @BindView(R.id.start_edit)
    TextView startEdit;
    @BindView(R.id.end_edit)
    TextView endEdit;
    @BindView(R.id.tv_time_type)
    TextView tv_time_type;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_exchange_type)
    TextView tv_exchange_type;
    @BindView(R.id.tv_exchange_method)
    TextView tv_exchange_method;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_send_method)
    TextView tv_send_method;
    @BindView(R.id.sb_revoke_state)
    SwitchButton sbRevokeState;
    @BindView(R.id.ll_vipinfo)
    LinearLayout ll_vipinfo;
    @BindView(R.id.ll_order_number)
    LinearLayout ll_order_number;
    /**
     * Preset time range kept as a string: "0" to "4" index timeTypeArray, and "-1" marks a range
     * picked by hand, which leaves the preset label blank.
     */
    private String currentSelectTimeIndex = "";
    private String currentShopID = "";
    /**
     * Committed selection indices. These are what confirm writes into the result map, and what
     * each dialog opens with as its checked item.
     */
    private int orderTypeSelectIndex;
    private int exchangeTypeSelectIndex;
    private int exchangeMethodSelectIndex;
    private int orderStatusSelectIndex;
    private int sendMethodSelectIndex;
    private int shopSelectIndex;
    private int userSelectIndex;

    /**
     * Pending indices that a dialog's item taps update while it is open. They become committed
     * only on confirm, and back or cancel copies the committed value back into them.
     */
    private int recordSelectTimeIndex;
    private int recordSelectOrderTypeIndex;
    private int recordSelectExchangeTypeIndex;
    private int recordSelectExchangeMethodIndex;
    private int recordSelectOrderStatusIndex;
    private int recordSelectsendMethodIndex;
    private int recordSelectShopIndex;
    private int recordSelectUserIndex;
    /**
     * After a successful load, index 0 of each list holds an "all" placeholder with an empty id,
     * so shopSelectIndex or userSelectIndex 0 sends an empty ShopID or UserID.
     */
    private List<ShopBean> shopList=new ArrayList<>();
    private List<MasterBean> masterList=new ArrayList<>();
    /**
     * Number of months back that the time picker allows. It stays 0 without login info, which
     * makes the earliest pickable time the current moment.
     */
    private int billSearchMonthLimit;
    /**
     * Filters this screen returned before, passed back in by the caller. They use the keys written
     * at confirm, so an earlier selection can be restored.
     */
    private Map<String,String> transeParams;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordexchangefilter);
        // Binding must come after setContentView so the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);
        ((TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title)).setText("兑换筛选");
        timeTypeArray = new String[]{"今日", "近七天", "本月", "上月", "近30天"};
        orderTypeArray = new String[]{"全部类型", "线下兑换", "线上兑换"};
        exchangeTypeArray = new String[]{"全部类型", "礼品", "优惠券", "券包"};
        exchangeMethodArray = new String[]{"全部方式", "纯积分", "纯现金", "积分 + 现金"};
        orderStatusArray = new String[]{"全部状态", "待核销", "已核销", "待发货", "待收货", "已发放", "已完成"};
        sendMethodArray = new String[]{"全部方式", "系统自动", "快递发货", "门店核销", "门店自提"};
        // The shop row shows only when the login's ShopID and MShopID are both non-empty and
        // equal. Otherwise shop choice is skipped and operators are loaded for the login's own
        // ShopID.
        LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
        rlShop.setVisibility(View.GONE);
        if(loginBean!=null){
            currentShopID=loginBean.getShopID();
            String currentMShopID=loginBean.getMShopID();
            if(!TextUtils.isEmpty(currentShopID)&&!TextUtils.isEmpty(currentMShopID)){
                if(currentShopID.equals(currentMShopID)){
                    rlShop.setVisibility(View.VISIBLE);
                }
            }
            billSearchMonthLimit=loginBean.getBillSearchMonthLimit();
        }
        ll_vipinfo.setVisibility(View.GONE);
        ll_order_number.setVisibility(View.GONE);
        // Unchecked cast of the map that confirm stores under "params"; it stays null on a first
        // visit, and then every field keeps its default.
        transeParams = (Map<String, String>) getIntent().getSerializableExtra("params");
        ll_vipinfo.setVisibility(View.VISIBLE);
        ll_order_number.setVisibility(View.VISIBLE);
        if(transeParams!=null){
            etCardcode.setText(transeParams.get("CardKey"));
            // A missing or empty index falls back to "0". For example, "2" shows the label at
            // position 2 and seeds the pending time index with 2.
            if (transeParams.get("currentSelectTimeIndex") != null && !TextUtils.isEmpty(transeParams.get("currentSelectTimeIndex"))) {
                currentSelectTimeIndex = transeParams.get("currentSelectTimeIndex");
            } else {
                currentSelectTimeIndex = "0";
            }
            if (currentSelectTimeIndex.equals("-1")) {
                tv_time_type.setText("");
            } else {
                tv_time_type.setText(timeTypeArray[Integer.parseInt(currentSelectTimeIndex)]);
                recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
            }
            String starttime = transeParams.get("StartCreateTime");
            String endtime = transeParams.get("EndCreateTime");
            // Times travel as digit strings, the same form confirm produces, and DateUtils.getDate
            // turns them back into the displayed text.
            startEdit.setText(DateUtils.getDate(starttime));
            endEdit.setText(DateUtils.getDate(endtime));
            etBillcode.setText(transeParams.get("BillCode"));
            // Each enum filter is parsed as an index into its array. Missing or empty means 0, the
            // "all" entry, and the pending index is set equal to the committed one.
            if(transeParams.get("BillType")!=null&&!TextUtils.isEmpty(transeParams.get("BillType"))){
                orderTypeSelectIndex=Integer.parseInt(transeParams.get("BillType"));
            }else {
                orderTypeSelectIndex=0;
            }
            tv_order_type.setText(orderTypeArray[orderTypeSelectIndex]);
            recordSelectOrderTypeIndex=orderTypeSelectIndex;
            // Confirm sends "" for exchange type 0, so that case lands here in the else branch and
            // maps back to 0.
            if(transeParams.get("ExchangeOrderType")!=null&&!TextUtils.isEmpty(transeParams.get("ExchangeOrderType"))){
                exchangeTypeSelectIndex=Integer.parseInt(transeParams.get("ExchangeOrderType"));
            }else {
                exchangeTypeSelectIndex=0;
            }
            tv_exchange_type.setText(exchangeTypeArray[exchangeTypeSelectIndex]);
            recordSelectExchangeTypeIndex=exchangeTypeSelectIndex;
            if(transeParams.get("ExchangeType")!=null&&!TextUtils.isEmpty(transeParams.get("ExchangeType"))){
                exchangeMethodSelectIndex=Integer.parseInt(transeParams.get("ExchangeType"));
            }else {
                exchangeMethodSelectIndex=0;
            }
            tv_exchange_method.setText(exchangeMethodArray[exchangeMethodSelectIndex]);
            recordSelectExchangeMethodIndex=exchangeMethodSelectIndex;
            if(transeParams.get("Status")!=null&&!TextUtils.isEmpty(transeParams.get("Status"))){
                orderStatusSelectIndex=Integer.parseInt(transeParams.get("Status"));
            }else {
                orderStatusSelectIndex=0;
            }
            tv_order_status.setText(orderStatusArray[orderStatusSelectIndex]);
            recordSelectOrderStatusIndex=orderStatusSelectIndex;
            if(transeParams.get("LogisticsWay")!=null&&!TextUtils.isEmpty(transeParams.get("LogisticsWay"))){
                sendMethodSelectIndex=Integer.parseInt(transeParams.get("LogisticsWay"));
            }else {
                sendMethodSelectIndex=0;
            }
            tv_send_method.setText(sendMethodArray[sendMethodSelectIndex]);
            recordSelectsendMethodIndex=sendMethodSelectIndex;
            // Revoke state "1" turns the switch on, and any other number turns it off.
            sbRevokeState.setChecked(Integer.parseInt(transeParams.get("RevokeState"))==1?true:false);
        }
        // Starts the shop-then-operator load chain. Both network calls are asynchronous, so the
        // shop and operator labels fill in later.
        getShopList();//获取门店列表数据
    }

    @OnClick({R.id.rtv_confirm, R.id.rl_time_type, R.id.ll_order_type, R.id.ll_exchange_type, R.id.ll_exchange_method,
            R.id.ll_order_status, R.id.ll_send_method, R.id.rl_shop, R.id.rl_operator, R.id.start_edit, R.id.end_edit})
    public void onViewClicked(View view) {
        // Every dialog case below follows one pattern: the checked item comes from the committed
        // index, item taps change only the pending index, confirm commits it and updates the
        // label, and cancel or back restores the pending index.
        switch (view.getId()) {
            case R.id.ll_order_type:
                hintKeyBoard();
                // Confirm copies the pending choice into the committed index that the result map
                // uses.
                new AlertDialog.Builder(BillExchangeFilterActivity.this).setTitle("选择单据类型").setPositiveButton("确认", (dialog, which) -> {
                    orderTypeSelectIndex = recordSelectOrderTypeIndex;
                    tv_order_type.setText(orderTypeArray[orderTypeSelectIndex]);
                }).setOnKeyListener((dialog, keyCode, event) -> {
                    // Only the first back press resets the pending index, so the next opening
                    // starts from the committed value. Returning false lets the dialog still
                    // handle back and close.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        recordSelectOrderTypeIndex = orderTypeSelectIndex;
                    }
                    return false;
                }).setNegativeButton("取消", (dialog, which) -> {
                    recordSelectOrderTypeIndex = orderTypeSelectIndex;
                }).setSingleChoiceItems(orderTypeArray, orderTypeSelectIndex, (dialog, which) -> {
                    recordSelectOrderTypeIndex = which;
                }).show();
                break;
            case R.id.ll_exchange_type:
                hintKeyBoard();
                new AlertDialog.Builder(BillExchangeFilterActivity.this).setTitle("选择兑换类型").setPositiveButton("确认", (dialog, which) -> {
                    exchangeTypeSelectIndex = recordSelectExchangeTypeIndex;
                    tv_exchange_type.setText(exchangeTypeArray[exchangeTypeSelectIndex]);
                }).setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        recordSelectExchangeTypeIndex = exchangeTypeSelectIndex;
                    }
                    return false;
                }).setNegativeButton("取消", (dialog, which) -> {
                    recordSelectExchangeTypeIndex = exchangeTypeSelectIndex;
                }).setSingleChoiceItems(exchangeTypeArray, exchangeTypeSelectIndex, (dialog, which) -> {
                    recordSelectExchangeTypeIndex = which;
                }).show();
                break;
            case R.id.ll_exchange_method:
                hintKeyBoard();
                new AlertDialog.Builder(BillExchangeFilterActivity.this).setTitle("选择兑换方式").setPositiveButton("确认", (dialog, which) -> {
                    exchangeMethodSelectIndex = recordSelectExchangeMethodIndex;
                    tv_exchange_method.setText(exchangeMethodArray[exchangeMethodSelectIndex]);
                }).setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        recordSelectExchangeMethodIndex = exchangeMethodSelectIndex;
                    }
                    return false;
                }).setNegativeButton("取消", (dialog, which) -> {
                    recordSelectExchangeMethodIndex = exchangeMethodSelectIndex;
                }).setSingleChoiceItems(exchangeMethodArray, exchangeMethodSelectIndex, (dialog, which) -> {
                    recordSelectExchangeMethodIndex = which;
                }).show();
                break;
            case R.id.ll_order_status:
                hintKeyBoard();
                new AlertDialog.Builder(BillExchangeFilterActivity.this).setTitle("选择订单状态").setPositiveButton("确认", (dialog, which) -> {
                    orderStatusSelectIndex = recordSelectOrderStatusIndex;
                    tv_order_status.setText(orderStatusArray[orderStatusSelectIndex]);
                }).setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        recordSelectOrderStatusIndex = orderStatusSelectIndex;
                    }
                    return false;
                }).setNegativeButton("取消", (dialog, which) -> {
                    recordSelectOrderStatusIndex = orderStatusSelectIndex;
                }).setSingleChoiceItems(orderStatusArray, orderStatusSelectIndex, (dialog, which) -> {
                    recordSelectOrderStatusIndex = which;
                }).show();
                break;
            case R.id.ll_send_method:
                hintKeyBoard();
                new AlertDialog.Builder(BillExchangeFilterActivity.this).setTitle("选择发放方式").setPositiveButton("确认", (dialog, which) -> {
                    sendMethodSelectIndex = recordSelectsendMethodIndex;
                    tv_send_method.setText(sendMethodArray[sendMethodSelectIndex]);
                }).setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        recordSelectsendMethodIndex = sendMethodSelectIndex;
                    }
                    return false;
                }).setNegativeButton("取消", (dialog, which) -> {
                    recordSelectsendMethodIndex = sendMethodSelectIndex;
                }).setSingleChoiceItems(sendMethodArray, sendMethodSelectIndex, (dialog, which) -> {
                    recordSelectsendMethodIndex = which;
                }).show();
                break;
            case R.id.rl_time_type:
                hintKeyBoard();
                new AlertDialog.Builder(BillExchangeFilterActivity.this).setTitle("选择时间范围").setPositiveButton("确认", (dialog, which) -> {
                    try {
                        // Commits the preset and fills both time fields from it. setSelectedTime
                        // gets flag false so the preset index just chosen is not turned into "-1".
                        currentSelectTimeIndex = recordSelectTimeIndex + "";
                        tv_time_type.setText(timeTypeArray[Integer.parseInt(currentSelectTimeIndex)]);
                        switch (Integer.parseInt(currentSelectTimeIndex)) {
                            case 0:
                                //今日
                                String[] currentday = DateUtils.getPastDate(0, false, true);
                                if (currentday != null) {
                                    // Today: any '-' is removed from the date returned by
                                    // DateUtils.getPastDate, then 000000 is added for the start
                                    // and 235959 for the end. This covers the whole day in the
                                    // digits form that DateUtils.getDate reads.
                                    setSelectedTime(false, currentday[0].replace("-", "") + "000000", true);
                                    setSelectedTime(false, currentday[0].replace("-", "") + "235959", false);
                                }
                                break;
                            case 1:
                            case 4:
                                //近七天、近30天
                                String[] pastday = DateUtils.getPastDate(Integer.parseInt(currentSelectTimeIndex) == 1 ? 6 : 29, true, false);
                                if (pastday != null) {
                                    setSelectedTime(false, pastday[0].replace("-", "") + "000000", true);
                                    setSelectedTime(false, pastday[1].replace("-", "") + "235959", false);
                                }
                                break;
                            case 2:
                            case 3:
                                //本月、上月
                                String[] paststr = DateUtils.getPastMonthDate(Integer.parseInt(currentSelectTimeIndex) == 2 ? 0 : 1, false);
                                if (paststr != null) {
                                    setSelectedTime(false, paststr[0].replace("-", "") + "000000", true);
                                    setSelectedTime(false, paststr[1].replace("-", "") + "235959", false);
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        // The committed preset is a string, so it is parsed back to an int to
                        // reset the pending index.
                        recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
                    }
                    return false;
                }).setNegativeButton("取消", (dialog, which) -> {
                    recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
                }).setSingleChoiceItems(timeTypeArray, Integer.parseInt(currentSelectTimeIndex), (dialog, which) -> {
                    recordSelectTimeIndex = which;
                }).show();
                break;
            case R.id.rl_shop:
                hintKeyBoard();
                // Names are rebuilt from shopList on each click. The dialog opens only when the
                // list is non-empty, which means after a successful shop load.
                List<String> shopsList = new ArrayList<>();
                for (int i = 0; i < shopList.size(); i++) {
                    shopsList.add(shopList.get(i).getShopName());
                }
                if (shopsList.size() > 0) {
                    String[] shopItems = shopsList.toArray(new String[shopsList.size()]);
                    new AlertDialog.Builder(BillExchangeFilterActivity.this).setTitle("选择店铺").setPositiveButton("确认", (dialog, which) -> {
                        shopSelectIndex = recordSelectShopIndex;
                        // A new shop reloads operators with enter false, so the operator choice
                        // resets to "all" instead of trying to restore the saved UserID.
                        tvShop.setText(shopsList.get(shopSelectIndex));
                        //修改了门店，重新加载操作员
                        getMasterList(false, shopList.get(shopSelectIndex).getId());
                    }).setOnKeyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            recordSelectShopIndex = shopSelectIndex;
                        }
                        return false;
                    }).setNegativeButton("取消", (dialog, which) -> {
                        recordSelectShopIndex = shopSelectIndex;
                    }).setSingleChoiceItems(shopItems, shopSelectIndex, (dialog, which) -> {
                        recordSelectShopIndex = which;
                    }).show();
                }
                break;
            case R.id.rl_operator:
                hintKeyBoard();
                // Same pattern as the shop dialog. It shows nothing until getMasterList has filled
                // masterList.
                List<String> userList = new ArrayList<>();
                for (int i = 0; i < masterList.size(); i++) {
                    userList.add(masterList.get(i).getUserName());
                }
                if (userList.size() > 0) {
                    String[] userItems = userList.toArray(new String[userList.size()]);
                    new AlertDialog.Builder(BillExchangeFilterActivity.this).setTitle("选择操作员").setPositiveButton("确认", (dialog, which) -> {
                        userSelectIndex = recordSelectUserIndex;
                        tvUser.setText(userList.get(userSelectIndex));
                    }).setOnKeyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            recordSelectUserIndex = userSelectIndex;
                        }
                        return false;
                    }).setNegativeButton("取消", (dialog, which) -> {
                        recordSelectUserIndex = userSelectIndex;
                    }).setSingleChoiceItems(userItems, userSelectIndex, (dialog, which) -> {
                        recordSelectUserIndex = which;
                    }).show();
                }
                break;
            case R.id.start_edit:
                hintKeyBoard();
                selectRangTime(true);
                break;
            case R.id.end_edit:
                hintKeyBoard();
                selectRangTime(false);
                break;
            case R.id.rtv_confirm:
                // Both time fields must be filled. Their text is then stripped of '-', ' ' and ':'
                // and parsed as longs, so when both share the same fixed-width date layout,
                // numeric order matches time order.
                String StartCreateTime = startEdit.getText().toString();
                String EndCreateTime = endEdit.getText().toString();
                if (TextUtils.isEmpty(StartCreateTime)) {
                    ToastUtil.show("请选择起始时间");
                    return;
                }
                if (TextUtils.isEmpty(EndCreateTime)) {
                    ToastUtil.show("请选择结束时间");
                    return;
                }
                long startTime = Long.parseLong(StartCreateTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                long endTime = Long.parseLong(EndCreateTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                if (Long.valueOf(startTime) > Long.valueOf(endTime)) {
                    ToastUtil.show("选择的结束时间小于起始时间");
                    return;
                }
                // The result uses the same keys that onCreate reads from transeParams, so
                // reopening the filter restores this state.
                Map<String, String> params = new HashMap<>();
                params.put("CardKey", etCardcode.getText().toString());
                params.put("currentSelectTimeIndex", currentSelectTimeIndex);
                params.put("StartCreateTime", String.valueOf(startTime));
                params.put("EndCreateTime", String.valueOf(endTime));
                params.put("BillCode", etBillcode.getText().toString());
                params.put("BillType", orderTypeSelectIndex + "");
                // Exchange type "all" is sent as an empty string instead of "0".
                if(exchangeTypeSelectIndex==0){
                    params.put("ExchangeOrderType", "");
                }else {
                    params.put("ExchangeOrderType", exchangeTypeSelectIndex + "");
                }
                params.put("ExchangeType", exchangeMethodSelectIndex + "");
                params.put("Status", orderStatusSelectIndex + "");
                params.put("LogisticsWay", sendMethodSelectIndex + "");
                // Empty defaults for ShopID and UserID. The lookups below replace them, and an
                // out-of-range index, as with an empty list when the shop row is hidden or nothing
                // loaded, keeps "".
                params.put("ShopID", "");
                params.put("UserID", "");
                params.put("RevokeState", sbRevokeState.isChecked()?"1":"0");
                try {
                    params.put("ShopID", shopList.get(shopSelectIndex).getId());
                } catch (Exception ex) {

                }
                try {
                    params.put("UserID", masterList.get(userSelectIndex).getId());
                } catch (Exception ex) {

                }
                // The caller receives the map as a Serializable extra named "params" together with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("params", (Serializable) params);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Writes one time field from a digits string through DateUtils.getDate. flag true also marks
     * the range as custom by blanking the preset label and setting "-1"; the preset case in
     * onViewClicked passes false.
     */
    private void setSelectedTime(boolean flag, String str, boolean isStart) {
        if (flag) {
            tv_time_type.setText("");
            currentSelectTimeIndex = "-1";
        }
        if (isStart) {
            startEdit.setText(DateUtils.getDate(str));
        } else {
            endEdit.setText(DateUtils.getDate(str));
        }
    }

    /**
     * Opens a picker with all six date and time fields enabled, starting at the current moment.
     * The picker is limited to the range from billSearchMonthLimit months ago up to now; for
     * example, a limit of 3 puts the earliest choice three months before today.
     */
    private void selectRangTime(boolean isStart) {
        try {
            //时间选择器
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            //最早可选日期为 billSearchMonthLimit 个月前
            startDate.add(Calendar.MONTH,-billSearchMonthLimit);
            // A hand-picked time no longer matches any preset, so the preset label is cleared and
            // the index becomes "-1" before the text is written into the chosen field.
            TimePickerView pvTime = new TimePickerBuilder(BillExchangeFilterActivity.this, (date, v) -> {
                String time = CommonUtils.getDateFormat().format(date);
                tv_time_type.setText("");
                currentSelectTimeIndex = "-1";
                if (isStart) {
                    startEdit.setText(time);
                } else {
                    endEdit.setText(time);
                }
            })
                    .setSubmitColor(Color.parseColor("#6fe2b8"))
                    .setCancelColor(Color.parseColor("#6fe2b8"))
                    .setType(new boolean[]{true, true, true, true, true, true})
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .build();
            pvTime.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the shop row is hidden, no shop list is fetched, and operators are loaded directly for
     * the login's ShopID with enter true. Otherwise the shop list is fetched first and its success
     * handler chains into getMasterList.
     */
    public void getShopList() {
        if (rlShop.getVisibility()==View.GONE) {
            getMasterList(true, currentShopID);
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The loading indicator stays up across the chained call. It is hidden by
            // getMasterList's callback, or here when the shop list is empty or the request fails.
            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/GetShopList", map, new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
                @Override
                public void onSuccess(int flag, BaseResult<List<ShopBean>, String, String> data) {
                    shopList.clear();
                    if (data != null && data.getData() != null && data.getData().size() > 0) {
                        // An "all shops" placeholder with an empty id goes first, followed by only
                        // the shops that have both an id and a name.
                        ShopBean nullShop = new ShopBean();
                        nullShop.setId("");
                        nullShop.setShopName("全部门店");
                        shopList.add(nullShop);
                        for (ShopBean shopBean : data.getData()) {
                            if (!TextUtils.isEmpty(shopBean.getId()) && !TextUtils.isEmpty(shopBean.getShopName())) {
                                shopList.add(shopBean);
                            }
                        }
                        // Restores the saved shop by id. If the id is not found, shopSelectIndex
                        // keeps its earlier value, which is 0 on first load.
                        String ShopID=transeParams!=null?transeParams.get("ShopID"):null;
                        if (!TextUtils.isEmpty(ShopID)) {
                            for (int y = 0; y < shopList.size(); y++) {
                                if(shopList.get(y).getId().equals(ShopID)){
                                    shopSelectIndex=y;
                                    break;
                                }
                            }
                        } else {
                            shopSelectIndex = 0;
                        }
                        // Shows the restored shop and lines up the pending index so the shop
                        // dialog opens on it.
                        tvShop.setText(shopList.get(shopSelectIndex).getShopName());
                        recordSelectShopIndex = shopSelectIndex;
                        // Operators are requested for the saved ShopID string, which is null or
                        // empty when nothing was saved, rather than for the id of the row shown.
                        getMasterList(true, ShopID);
                    }else {
                        hideLoading();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.show(msg);
                    hideLoading();
                }
            });
        }
    }

    /**
     * enter true is the initial load that tries to restore the saved UserID; enter false follows a
     * shop change and resets to "all". Either way masterList is rebuilt from scratch and the
     * pending index is synced at the end.
     */
    public void getMasterList(boolean enter, String shopid) {
        Map<String, String> params = new HashMap<>();
        params.put("ShopID", shopid);
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetDataAuthMasterList", params, new NetClient.ResultCallback<BaseResult<List<MasterBean>, String, String>>() {
            @Override
            public void onSuccess(int flag, BaseResult<List<MasterBean>, String, String> data) {
                hideLoading();
                masterList.clear();
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    // Same placeholder rule as for shops: "all operators" with an empty id goes at
                    // index 0, and entries missing an id or a name are dropped.
                    MasterBean nullUser = new MasterBean();
                    nullUser.setId("");
                    nullUser.setUserName("全部操作员");
                    masterList.add(nullUser);
                    for (MasterBean masterBean : data.getData()) {
                        if (!TextUtils.isEmpty(masterBean.getId()) && !TextUtils.isEmpty(masterBean.getUserName())) {
                            masterList.add(masterBean);
                        }
                    }
                    if(enter){
                        // Looks up the saved UserID. If it is absent from the new list,
                        // userSelectIndex and the label keep their previous values.
                        if(transeParams!=null&&!TextUtils.isEmpty(transeParams.get("UserID"))){
                            for (int y = 0; y < masterList.size(); y++) {
                                if (masterList.get(y).getId().equals(transeParams.get("UserID"))) {
                                    userSelectIndex = y;
                                    tvUser.setText(masterList.get(userSelectIndex).getUserName());
                                    break;
                                }
                            }
                        }else {
                            userSelectIndex = 0;
                            tvUser.setText("全部操作员");
                        }
                    }else {
                        userSelectIndex=0;
                        tvUser.setText("全部操作员");
                    }
                } else {
                    // With no operators, the list stays empty, so confirm's lookup fails and
                    // UserID stays "". A message appears only after a shop change, not on the
                    // initial load.
                    userSelectIndex = 0;
                    tvUser.setText("");
                    if(!enter){
                        ToastUtil.show("未查询到操作员");
                    }
                }
                // Keeps the operator dialog's pending index equal to the committed one after each
                // load.
                recordSelectUserIndex = userSelectIndex;
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
                hideLoading();
            }
        });
    }
}
