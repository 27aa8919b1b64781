/*
 * Lets the user build a filter for a record list and hands it back as a string map. The caller
 * passes its current values in the "params" extra, and onCreate uses intent flags and the login
 * info to show or hide field groups, then writes those values back into the views. Confirming
 * reads the views into a new map and returns it as RESULT_OK data. Shop, operator and
 * point-change-type choices come from async requests, and getShopList hands its chosen shop to
 * getMasterList so the operator list follows the shop. Each picker dialog keeps a committed index
 * plus a pending record* index that is copied across on confirm and reset on cancel or back.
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
import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.PointChangeTypeBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MasterBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordFilterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Member-info, order-number and bottom groups are shown only in bill-filter mode; onCreate
     * hides all three first and shows them again when isBillFilter is set.
     */
    @BindView(R.id.ll_vipinfo)
    LinearLayout ll_vipinfo;
    @BindView(R.id.ll_order_number)
    LinearLayout ll_order_number;
    @BindView(R.id.ll_bottmon)
    LinearLayout ll_bottmon;
    @BindView(R.id.start_edit)
    TextView startEdit;
    @BindView(R.id.end_edit)
    TextView endEdit;
    /**
     * Shows the label of the chosen preset range from time; it is blank when the range was set by
     * hand through the date picker.
     */
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.et_cardcode)
    EditText etCardcode;
    @BindView(R.id.et_billcode)
    EditText etBillcode;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_timetype)
    TextView tvTimetype;
    @BindView(R.id.operator)
    TextView tvUser;
    @BindView(R.id.shop)
    TextView tvShop;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.ll_changetype)
    LinearLayout llChangetype;
    @BindView(R.id.changetype)
    TextView pointChangetype;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.rrl_account)
    RoundRelativeLayout rrlAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Checked goes out as RevokeState "1" and unchecked as "0", and onCreate reads the same two
     * values back.
     */
    @BindView(R.id.sb_revoke_state)
    SwitchButton sbRevokeState;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;

    /**
     * When set, times are shown and picked as dates only: DateUtils.getYQDate and the
     * year-month-day format replace the full date-time ones, and presets omit the time-of-day
     * suffix.
     */
    private boolean isStatisticalReport;
    /**
     * Number of months back the bill-filter date picker may go, read from the login info; it stays
     * 0 without login info, so the picker range is then only the current moment.
     */
    private int billSearchMonthLimit;
    private boolean isBillFilter = false;
    /**
     * Committed choices: pointSelectIndex indexes pointChangeTypeList, whose entry 0 is the
     * placeholder; accountSelectIndex indexes accountStrList and is sent as AccountType.
     */
    private int pointSelectIndex = 0,accountSelectIndex = 0;
    /**
     * Committed indexes into shopList and masterList; entry 0 of each is the inserted "all" item
     * with an empty id.
     */
    private int shopSelectIndex = 0, userSelectIndex = 0;
    /**
     * Index into time kept as a string, because it travels in the params map; "-1" marks a
     * hand-picked range and an empty value is read as "0".
     */
    private String currentSelectTimeIndex = "";
    /**
     * Pending selections for the open dialogs: each single-choice click writes here, and only the
     * confirm button copies the value into the committed field above.
     */
    private int recordSelectShopIndex=0,recordSelectTimeIndex=0,recordSelectUserIndex=0,recordSelectPointIndex=0,recordSelectAccountIndex=0;
    /**
     * Filter values from the caller, or null. Bill and non-bill modes read different keys from it.
     */
    private Map<String, String> transeParams;
    /**
     * Login shop id, used to load operators directly when the shop row stays hidden.
     */
    private String currentShopID = "";

    /**
     * Preset range labels (today, last seven days, this month, last month, last 30 days). Their
     * positions are the case numbers in the range dialog's confirm handler.
     */
    private String[] time = {"今日", "近七天", "本月", "上月", "近30天"};
    /**
     * Account labels; a position here is the value written as AccountType on confirm.
     */
    private String[] accountStrList = {"全部账户","余额账户","汽油账户","柴油账户","天然气账户"};
    private LoginBean loginBean;
    private List<ShopBean> shopList = new ArrayList<>();
    private List<MasterBean> masterList = new ArrayList<>();
    private List<PointChangeTypeBean> pointChangeTypeList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordfilter);
        ButterKnife.bind(this);
        // The title view is looked up by an id from the dialog library's resources inside the
        // toolbar returned by initToolbar.
        TextView titleView = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        isStatisticalReport = getIntent().getBooleanExtra("isStatisticalReport", false);
        // The shop row stays hidden unless the login's ShopID equals its MShopID. That visibility
        // later decides whether getShopList fetches shops at all.
        rlShop.setVisibility(View.GONE);
        if (loginBean != null) {
            currentShopID = loginBean.getShopID();
            String mShopID = loginBean.getMShopID();
            if (!TextUtils.isEmpty(currentShopID) && !TextUtils.isEmpty(mShopID) && currentShopID.equals(mShopID)) {
                rlShop.setVisibility(View.VISIBLE);
            }
            billSearchMonthLimit = loginBean.getBillSearchMonthLimit();
        }
        ll_vipinfo.setVisibility(View.GONE);
        ll_order_number.setVisibility(View.GONE);
        ll_bottmon.setVisibility(View.GONE);
        llChangetype.setVisibility(View.GONE);
        // dealAccountType runs only after isBillFilter and transeParams are set, because it reads
        // both to restore the account choice.
        isBillFilter = getIntent().getBooleanExtra("isBillFilter", false);
        transeParams = (Map<String, String>) getIntent().getSerializableExtra("params");
        dealAccountType();
        if (isBillFilter) {
            ll_vipinfo.setVisibility(View.VISIBLE);
            ll_order_number.setVisibility(View.VISIBLE);
            ll_bottmon.setVisibility(View.VISIBLE);
            boolean hiddenRemark = getIntent().getBooleanExtra("hiddenRemark", false);
            if (hiddenRemark) {
                rlRemark.setVisibility(View.GONE);
            }
            if (transeParams != null) {
                // currentIndex 0 or 1 reads the card and time from CardCode/OptMinTime/OptMaxTime;
                // any other value reads CardID/BTime/ETime instead.
                int currentIndex = getIntent().getIntExtra("currentIndex", 0);
                String optMinTime, optMaxTime;
                if (currentIndex == 0 || getIntent().getIntExtra("currentIndex", 0) == 1) {
                    etCardcode.setText(transeParams.get("CardCode"));
                    optMinTime = transeParams.get("OptMinTime");
                    optMaxTime = transeParams.get("OptMaxTime");
                } else {
                    etCardcode.setText(transeParams.get("CardID"));
                    optMinTime = transeParams.get("BTime");
                    optMaxTime = transeParams.get("ETime");
                }
                startEdit.setText(DateUtils.getDate(optMinTime));
                endEdit.setText(DateUtils.getDate(optMaxTime));
                // A missing or empty index falls back to preset 0. "-1" leaves the label blank but
                // still becomes recordSelectTimeIndex -1, and the range dialog then opens with no
                // item checked.
                if (transeParams.get("currentSelectTimeIndex") == null||TextUtils.isEmpty(transeParams.get("currentSelectTimeIndex"))) {
                    currentSelectTimeIndex = "0";
                } else {
                    currentSelectTimeIndex = transeParams.get("currentSelectTimeIndex");
                }
                if (currentSelectTimeIndex.equals("-1")) {
                    gender.setText("");
                } else {
                    gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
                }
                recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
                etBillcode.setText(transeParams.get("BillCode"));
                // RevokeState must hold a number here. Only "1" turns the switch on.
                sbRevokeState.setChecked(Integer.parseInt(transeParams.get("RevokeState")) == 1);
                etRemark.setText(transeParams.get("Remark"));
            }
        } else if (transeParams != null) {
            // Non-bill mode restores only the time range. The handover and point flags relabel the
            // time row, and the point flag also shows the change-type row and starts loading its
            // entries.
            if (getIntent().getBooleanExtra("isHandOver", false)) {
                tvTimetype.setText("交班时间");
            }
            if (getIntent().getBooleanExtra("isPointFilter", false)) {
                llChangetype.setVisibility(View.VISIBLE);
                tvTimetype.setText("变动时间");
                gender.setHint("请选择变动时间范围");
                getPointChangeType();
            }
            String optMinTime = transeParams.get("OptMinTime");
            String optMaxTime = transeParams.get("OptMaxTime");
            if (isStatisticalReport) {
                startEdit.setText(DateUtils.getYQDate(optMinTime));
                endEdit.setText(DateUtils.getYQDate(optMaxTime));
            } else {
                startEdit.setText(DateUtils.getDate(optMinTime));
                endEdit.setText(DateUtils.getDate(optMaxTime));
            }
            if (transeParams.get("currentSelectTimeIndex") == null||TextUtils.isEmpty(transeParams.get("currentSelectTimeIndex"))) {
                currentSelectTimeIndex = "0";
            } else {
                currentSelectTimeIndex = transeParams.get("currentSelectTimeIndex");
            }
            if (currentSelectTimeIndex.equals("-1")) {
                gender.setText("");
            } else {
                gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
            }
            recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
        }
        // Shops, and through them operators, load in every mode once the views above have been
        // restored.
        getShopList();
    }

    /**
     * 处理账户显示逻辑
     */
    private void dealAccountType() {
        // The account row is hidden by default and its click listener removed. It is shown only
        // when the login's module list contains the oils account entry and the caller set
        // isChargeFilter.
        llAccount.setVisibility(View.GONE);
        rrlAccount.setOnClickListener(null);
        if (loginBean != null && loginBean.getSoftModuleJson().contains("oils.oilsaccount")&&getIntent().getBooleanExtra("isChargeFilter",false)) {
            llAccount.setVisibility(View.VISIBLE);
            if(transeParams != null){
                // In bill-filter mode the stored AccountType is shifted up by one before use: "1"
                // there gives index 2, 汽油账户. Other modes use the number as is.
                if(TextUtils.isEmpty(transeParams.get("AccountType"))){
                    accountSelectIndex = 0;
                } else {
                    if(isBillFilter){
                        accountSelectIndex = Integer.parseInt(transeParams.get("AccountType"))+1;
                    }else {
                        accountSelectIndex = Integer.parseInt(transeParams.get("AccountType"));
                    }
                }
            }
            // Any index outside 1–4 shows 全部账户, the same label as index 0.
            if(accountSelectIndex == 1){
                tvAccount.setText("余额账户");
            } else if(accountSelectIndex == 2){
                tvAccount.setText("汽油账户");
            }else if(accountSelectIndex == 3){
                tvAccount.setText("柴油账户");
            }else if(accountSelectIndex ==4){
                tvAccount.setText("天然气账户");
            }else {
                tvAccount.setText("全部账户");
            }
            recordSelectAccountIndex = accountSelectIndex;
            RecordFilterActivity mRecordFilterActivity = RecordFilterActivity.this;
            // Dialog pattern shared with the other pickers: clicks set recordSelectAccountIndex,
            // confirm copies it to accountSelectIndex, and cancel or a first back press copies it
            // back. The key listener returns false, so the back key still closes the dialog as
            // usual.
            rrlAccount.setOnClickListener(v -> {
                new AlertDialog.Builder(mRecordFilterActivity)
                        .setTitle("选择账户类型")
                        .setPositiveButton("确认", (dialog, which) -> {
                            accountSelectIndex = recordSelectAccountIndex;
                            tvAccount.setText(accountStrList[accountSelectIndex]);
                        })
                        .setOnKeyListener((dialog, keyCode, event) -> {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                recordSelectAccountIndex = accountSelectIndex;

                            }
                            return false;
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            recordSelectAccountIndex = accountSelectIndex;

                        }).setSingleChoiceItems(accountStrList, accountSelectIndex, (dialog, which) -> {
                    recordSelectAccountIndex = which;
                }).show();
            });
        }
    }

    @OnClick({R.id.start_edit, R.id.end_edit, R.id.rtv_confirm,R.id.rl_gender, R.id.rl_operator, R.id.rl_shop, R.id.rl_changetype})
    public void onViewClicked(View view) {
        RecordFilterActivity activity = RecordFilterActivity.this;
        switch (view.getId()) {
            case R.id.start_edit:
                hintKeyBoard();
                selectRangTime(true);
                break;
            case R.id.end_edit:
                hintKeyBoard();
                selectRangTime(false);
                break;
            case R.id.rtv_confirm:
                // Confirm checks that both times are filled and in order, then builds the result
                // map from every field, including fields hidden in the current mode.
                String startTime = startEdit.getText().toString();
                String endTime = endEdit.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.show("请选择起始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.show("请选择结束时间");
                    return;
                }
                // Removing '-', ' ' and ':' turns the shown time into one run of digits. With
                // fixed-width fields written from year down, comparing these numbers compares the
                // times, so "…000000" and "…235959" bound a whole day.
                long OptMinTime = Long.parseLong(startTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                long OptMaxTime = Long.parseLong(endTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                if (Long.valueOf(OptMinTime) > Long.valueOf(OptMaxTime)) {
                    ToastUtil.show("选择的结束时间小于起始时间");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("CardCode", etCardcode.getText().toString());
                params.put("OptMinTime", String.valueOf(OptMinTime));
                params.put("OptMaxTime", String.valueOf(OptMaxTime));
                params.put("BillCode", etBillcode.getText().toString());
                params.put("RevokeState", sbRevokeState.isChecked() ? "1" : "0");
                params.put("Remark", etRemark.getText().toString());
                params.put("currentSelectTimeIndex", currentSelectTimeIndex);
                params.put("AccountType", String.valueOf(accountSelectIndex));
                String shopId = "";
                String shopName = "";
                String userId = "";
                String pointType = "";
                // Shop, user and point keys are first set to empty strings; the try blocks then
                // overwrite them. When a list is empty, get throws, the catch does nothing, and
                // the empty defaults go out.
                params.put("ShopName", shopName);
                params.put("ShopID", shopId);
                params.put("UserID", userId);
                params.put("PointType", pointType);
                try {
                    shopName = shopList.get(shopSelectIndex).getShopName();
                    shopId = shopList.get(shopSelectIndex).getId();
                    params.put("ShopName", shopName);
                    params.put("ShopID", shopId);
                } catch (Exception e) {
                }

                try {
                    userId = masterList.get(userSelectIndex).getId();
                    params.put("UserID", userId);
                } catch (Exception e) {
                }

                try {
                    // Index 0 is the "请选择" placeholder with value -1, so PointType is sent only
                    // for a real choice and stays "" otherwise.
                    if (pointSelectIndex != 0) {
                        pointType = String.valueOf(pointChangeTypeList.get(pointSelectIndex).getValue());
                        params.put("PointType", pointType);
                    }

                } catch (Exception e) {
                }
                Intent intent = new Intent();
                // The map is a HashMap, so it can be passed as a Serializable extra. onCreate
                // casts the same extra back to a Map.
                intent.putExtra("params", (Serializable) params);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
                break;
            case R.id.rl_gender:
                hintKeyBoard();
                new AlertDialog.Builder(activity)
                        .setTitle("选择时间范围")
                        .setPositiveButton("确认", (dialog, which) -> {
                            try {
                                // Confirm commits the pending index, relabels the row and fills
                                // both time fields for that preset. Any exception, such as a -1
                                // index into time, is swallowed and leaves the fields as they
                                // were.
                                currentSelectTimeIndex = recordSelectTimeIndex + "";
                                gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
                                switch (Integer.parseInt(currentSelectTimeIndex)) {
                                    case 0: {
                                        // Today: element 0 of the returned array is used as both
                                        // start and end. Outside report mode it becomes a full
                                        // day, with suffix 000000 on the start and 235959 on the
                                        // end.
                                        String[] currentDate = TimeUtil.getPastDate(0, false, true);
                                        if (currentDate != null) {
                                            if (isStatisticalReport) {
                                                setSelectedTime(false, currentDate[0].replace("-", ""), true);
                                                setSelectedTime(false, currentDate[0].replace("-", ""), false);
                                            } else {
                                                setSelectedTime(false, currentDate[0].replace("-", "") + "000000", true);
                                                setSelectedTime(false, currentDate[0].replace("-", "") + "235959", false);
                                            }
                                        }
                                    }
                                    break;
                                    case 1:
                                    case 4: {
                                        // Presets 1 and 4 share this branch and differ only in the
                                        // day count passed, 6 for index 1 and 29 for index 4.
                                        // Elements 0 and 1 of the result become start and end.
                                        String[] lastWeekDate = TimeUtil.getPastDate(Integer.parseInt(currentSelectTimeIndex) == 1 ? 6 : 29, true, false);
                                        if (lastWeekDate != null) {
                                            if (isStatisticalReport) {
                                                setSelectedTime(false, lastWeekDate[0].replace("-", ""), true);
                                                setSelectedTime(false, lastWeekDate[1].replace("-", ""), false);
                                            } else {
                                                setSelectedTime(false, lastWeekDate[0].replace("-", "") + "000000", true);
                                                setSelectedTime(false, lastWeekDate[1].replace("-", "") + "235959", false);
                                            }
                                        }
                                    }
                                    break;
                                    case 2:
                                    case 3: {
                                        // Presets 2 and 3 pass 0 and 1 to
                                        // TimeUtil.getPastMonthDate. Elements 0 and 1 of the
                                        // result become the range bounds.
                                        String[] monthDate = TimeUtil.getPastMonthDate(Integer.parseInt(currentSelectTimeIndex) == 2 ? 0 : 1, false);
                                        if (monthDate != null) {
                                            if (isStatisticalReport) {
                                                setSelectedTime(false, monthDate[0].replace("-", ""), true);
                                                setSelectedTime(false, monthDate[1].replace("-", ""), false);
                                            } else {
                                                setSelectedTime(false, monthDate[0].replace("-", "") + "000000", true);
                                                setSelectedTime(false, monthDate[1].replace("-", "") + "235959", false);
                                            }
                                        }
                                    }
                                    break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                            }
                        })
                        .setOnKeyListener((dialog, keyCode, event) -> {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
                            }
                            return false;
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            // Cancel and back restore the pending index from the committed string,
                            // so reopening the dialog shows the last confirmed preset checked.
                            recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
                        }).setSingleChoiceItems(time, Integer.parseInt(currentSelectTimeIndex), (dialog, which) -> {
                    recordSelectTimeIndex = which;
                }).show();
                break;
            case R.id.rl_shop:
                hintKeyBoard();
                // The dialog opens only when shopList has entries, which needs the shop request to
                // have returned data.
                List<String> shopNames = new ArrayList<>();
                for (int i = 0; i < shopList.size(); i++) {
                    shopNames.add(shopList.get(i).getShopName());
                }
                if (shopNames.size() > 0) {
                    String[] shops = shopNames.toArray(new String[shopNames.size()]);
                    new AlertDialog.Builder(activity)
                            .setTitle("选择店铺")
                            .setPositiveButton("确认", (dialog, which) -> {
                                activity.shopSelectIndex = recordSelectShopIndex;
                                tvShop.setText(shopNames.get(activity.shopSelectIndex));
                                // A confirmed shop reloads operators for it with isEnterSearch
                                // false. That resets the operator choice to "all", or shows a
                                // toast when the shop has none.
                                activity.getMasterList(false, shopList.get(activity.shopSelectIndex).getId());
                            })
                            .setOnKeyListener((dialog, keyCode, event) -> {
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    recordSelectShopIndex = shopSelectIndex;
                                }
                                return false;
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                recordSelectShopIndex = shopSelectIndex;
                            }).setSingleChoiceItems(shops, activity.shopSelectIndex, (dialog, which) -> {
                        recordSelectShopIndex = which;
                    }).show();
                }
                break;
            case R.id.rl_operator:
                hintKeyBoard();
                // Names are taken from masterList, so the operator positions match userSelectIndex
                // and the list read on confirm.
                List<String> masterNames = new ArrayList<>();
                for (int i = 0; i < masterList.size(); i++) {
                    masterNames.add(masterList.get(i).getUserName());
                }
                if (masterNames.size() > 0) {
                    String[] users = masterNames.toArray(new String[masterNames.size()]);
                    new AlertDialog.Builder(activity)
                            .setTitle("选择操作员")
                            .setPositiveButton("确认", (dialog, which) -> {
                                activity.userSelectIndex = recordSelectUserIndex;
                                tvUser.setText(masterNames.get(activity.userSelectIndex));
                            })
                            .setOnKeyListener((dialog, keyCode, event) -> {
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    recordSelectUserIndex = userSelectIndex;
                                }
                                return false;
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                recordSelectUserIndex = userSelectIndex;
                            }).setSingleChoiceItems(users, userSelectIndex, (dialog, which) -> {
                        recordSelectUserIndex = which;
                    }).show();
                }
                break;
            case R.id.rl_changetype:
                hintKeyBoard();
                // Empty until getPointChangeType succeeds, and that runs only in point-filter
                // mode; otherwise this dialog never opens.
                List<String> pointNames = new ArrayList<>();
                for (int i = 0; i < pointChangeTypeList.size(); i++) {
                    pointNames.add(pointChangeTypeList.get(i).getDescKey());
                }
                if (pointNames.size() > 0) {
                    String[] pointTypes = pointNames.toArray(new String[pointNames.size()]);
                    new AlertDialog.Builder(activity).setTitle("选择积分变动类型")
                            .setPositiveButton("确认", (dialog, which) -> {
                                pointSelectIndex = recordSelectPointIndex;
                                pointChangetype.setText(pointNames.get(pointSelectIndex));
                            })
                            .setOnKeyListener((dialog, keyCode, event) -> {
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    recordSelectPointIndex = pointSelectIndex;
                                }
                                return false;
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                recordSelectPointIndex = pointSelectIndex;
                            })
                            .setSingleChoiceItems(pointTypes, pointSelectIndex, (dialog, which) -> {
                                recordSelectPointIndex = which;
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Writes timeStr through the formatter for the current mode into the start or end field.
     * Passing true for the first argument also clears the preset label and sets
     * currentSelectTimeIndex to "-1"; the preset handlers all pass false, so their label stays.
     */
    private void setSelectedTime(boolean isSetAFalse, String timeStr, boolean isStart) {
        if (isSetAFalse) {
            gender.setText("");
            currentSelectTimeIndex = "-1";
        }
        if (isStart) {
            if (isStatisticalReport) {
                startEdit.setText(DateUtils.getYQDate(timeStr));
            } else {
                startEdit.setText(DateUtils.getDate(timeStr));
            }
        } else {
            if (isStatisticalReport) {
                endEdit.setText(DateUtils.getYQDate(timeStr));
            } else {
                endEdit.setText(DateUtils.getDate(timeStr));
            }
        }
    }

    private void selectRangTime(final boolean issetStartTime) {
        try {
            // Bill-filter mode opens the picker at the current moment rather than the field's
            // value. It always shows all six date-time columns and allows only the last
            // billSearchMonthLimit months up to now.
            if (isBillFilter) {
                Calendar currentCalendar = Calendar.getInstance();
                Calendar starCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                starCalendar.add(Calendar.MONTH, -billSearchMonthLimit);
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, (timeP, view) -> {
                    //时间选择后回调
                    String time1 = CommonUtils.getDateFormat().format(timeP);
                    gender.setText("");
                    currentSelectTimeIndex = "-1";
                    if (issetStartTime) startEdit.setText(time1);
                    else endEdit.setText(time1);
                });
                TimePickerView pvTime1 = timePickerBuilder.setSubmitColor(Color.parseColor("#6fe2b8"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#6fe2b8"))//取消按钮文字颜色
                        .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                        .setDate(currentCalendar)
                        .setRangDate(starCalendar, endCalendar)
                        .build();
                pvTime1.show();
            } else {
                Date timeDate = null;
                if (isStatisticalReport) {
                    // Outside bill mode the picker starts from the field's own text, parsed with
                    // the same format used to display it. An empty or unparsable field throws, the
                    // catch below prints it, and no picker opens.
                    timeDate = issetStartTime ? CommonUtils.getYMDDateFormat().parse(startEdit.getText().toString()) :
                            CommonUtils.getYMDDateFormat().parse(endEdit.getText().toString());
                } else {
                    timeDate = issetStartTime ? CommonUtils.getDateFormat().parse(startEdit.getText().toString()) :
                            CommonUtils.getDateFormat().parse(endEdit.getText().toString());
                }
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTime(timeDate);
                Calendar starCalendar = Calendar.getInstance();
                // Outside bill mode the range runs from ten years before to ten years after now.
                starCalendar.add(Calendar.YEAR, -10);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.add(Calendar.YEAR, 10);
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, (timeP, view) -> {
                    //时间选择后回调
                    String time1;
                    if (isStatisticalReport) {
                        time1 = CommonUtils.getYMDDateFormat().format(timeP);
                    } else {
                        time1 = CommonUtils.getDateFormat().format(timeP);
                    }
                    gender.setText("");
                    currentSelectTimeIndex = "-1";
                    if (issetStartTime) startEdit.setText(time1);
                    else endEdit.setText(time1);
                });
                TimePickerView pvTime1 = timePickerBuilder.setSubmitColor(Color.parseColor("#6fe2b8"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#6fe2b8"))//取消按钮文字颜色
                        .setType(new boolean[]{true, true, true, !isStatisticalReport, !isStatisticalReport, !isStatisticalReport})
                        .setDate(currentCalendar)
                        .setRangDate(starCalendar, endCalendar)
                        .build();
                pvTime1.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     *  获取门店列表
     */
    public void getShopList() {
        RecordFilterActivity activity = RecordFilterActivity.this;
        // With the shop row hidden, shops are not fetched and operators load straight away for the
        // login shop id.
        if (rlShop.getVisibility() == View.GONE) {
            getMasterList(true, currentShopID);
        } else {
            Map params = new HashMap<>();
            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/GetShopList", params, new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<List<ShopBean>, String, String> response) {
                    shopList.clear();
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        // An "all shops" entry with an empty id is put at position 0, and server
                        // entries missing an id or name are left out. The result map therefore
                        // sends ShopID "" for that entry.
                        ShopBean shopBean0 = new ShopBean();
                        shopBean0.setId("");
                        shopBean0.setShopName("全部门店");
                        shopList.add(shopBean0);
                        for (ShopBean shopBean : response.getData()) {
                            if (!TextUtils.isEmpty(shopBean.getId()) && !TextUtils.isEmpty(shopBean.getShopName())) {
                                shopList.add(shopBean);
                            }
                        }
                        // Restores the caller's shop by id. If the id is not found,
                        // shopSelectIndex keeps its earlier value, 0 on first load.
                        String shopID = transeParams != null ? transeParams.get("ShopID") : null;
                        if (!TextUtils.isEmpty(shopID)) {
                            for (int i = 0; i < shopList.size(); i++) {
                                if (shopList.get(i).getId().equals(shopID)) {
                                    shopSelectIndex = i;
                                    break;
                                }
                            }
                        } else {
                            shopSelectIndex = 0;
                        }
                        tvShop.setText(shopList.get(shopSelectIndex).getShopName());
                        recordSelectShopIndex = shopSelectIndex;
                        // The loading indicator stays on here: getMasterList shows it again and
                        // hides it when its own request finishes. When no shops come back,
                        // hideLoading runs in the else branch below instead.
                        activity.getMasterList(true, shopID);
                    } else {
                        hideLoading();
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ToastUtil.show(msg);
                    hideLoading();
                }
            });
        }
    }

    /**
     * Loads operators for shopID and rebuilds masterList with an "all operators" entry at 0.
     * isEnterSearch true restores the caller's UserID; false comes from a shop change and resets
     * to "all".
     */
    public void getMasterList(boolean isEnterSearch, String shopID) {
        Map params = new HashMap<>();
        params.put("ShopID", shopID);
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetDataAuthMasterList", params, new NetClient.ResultCallback<BaseResult<List<MasterBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MasterBean>, String, String> response) {
                hideLoading();
                masterList.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    MasterBean masterBean0 = new MasterBean();
                    masterBean0.setId("");
                    masterBean0.setUserName("全部操作员");
                    masterList.add(masterBean0);
                    for (MasterBean masterBean : response.getData()) {
                        if (!TextUtils.isEmpty(masterBean.getId()) && !TextUtils.isEmpty(masterBean.getUserName())) {
                            masterList.add(masterBean);
                        }
                    }
                    // When the caller's UserID is not in the new list, userSelectIndex and the
                    // label keep their previous values.
                    if (isEnterSearch && transeParams != null && !TextUtils.isEmpty(transeParams.get("UserID"))) {
                        for (int i = 0; i < masterList.size(); i++) {
                            if (masterList.get(i).getId().equals(transeParams.get("UserID"))) {
                                userSelectIndex = i;
                                tvUser.setText(masterList.get(userSelectIndex).getUserName());
                                break;
                            }
                        }
                    } else {
                        userSelectIndex = 0;
                        tvUser.setText("全部操作员");
                    }
                } else {
                    // No operators: the label is cleared. The toast appears only for a
                    // user-triggered shop change, not during the initial load.
                    userSelectIndex = 0;
                    tvUser.setText("");
                    if (!isEnterSearch) {
                        ToastUtil.show("未查询到操作员");
                    }
                }
                // Syncs the pending index so the operator dialog opens on the committed choice.
                recordSelectUserIndex = userSelectIndex;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(msg);
                hideLoading();
            }
        });
    }

    /**
     * Point-change types load without a loading indicator, and a failed request leaves the list
     * empty, which keeps the change-type dialog from opening. onCreate calls this only in the
     * non-bill branch where transeParams is not null, so transeParams can be read here without a
     * null check.
     */
    public void getPointChangeType() {
        Map params = new HashMap<>();
        NetClient.postJsonAsyn("GeneralInterface/GetPointChangeType", params, new NetClient.ResultCallback<BaseResult<List<PointChangeTypeBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<PointChangeTypeBean>, String, String> response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // The placeholder has value -1 and sits at position 0, where the confirm
                    // handler treats it as "no type chosen".
                    PointChangeTypeBean pointChangeTypeBean = new PointChangeTypeBean();
                    pointChangeTypeBean.setValue(-1);
                    pointChangeTypeBean.setDescKey("请选择");
                    pointChangeTypeList.add(pointChangeTypeBean);
                    for (PointChangeTypeBean pointChangeType : response.getData()) {
                        if (!TextUtils.isEmpty(pointChangeType.getDescKey())) {
                            pointChangeTypeList.add(pointChangeType);
                        }
                    }
                    if (!TextUtils.isEmpty(transeParams.get("PointType"))) {
                        for (int i = 0; i < pointChangeTypeList.size(); i++) {
                            // Entries are matched by their numeric value, not by position, so a
                            // stored PointType still finds its entry whatever order the server
                            // returns them in.
                            if (pointChangeTypeList.get(i).getValue() == Integer.parseInt(transeParams.get("PointType"))) {
                                pointSelectIndex = i;
                                pointChangetype.setText(pointChangeTypeList.get(pointSelectIndex).getDescKey());
                                break;
                            }
                        }
                    } else {
                        pointSelectIndex = 0;
                        pointChangetype.setText("请选择");
                    }
                    recordSelectPointIndex = pointSelectIndex;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

}
