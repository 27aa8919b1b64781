/*
 * Shows a filter form for record lists and sends the chosen filters back to the calling screen as
 * a string map. The caller passes in a title, mode flags and its current filter map under
 * "params", and onCreate copies those values into the form. The shop, operator and point-type pick
 * lists are loaded asynchronously from NetClient. The shop request runs first when the shop row is
 * visible, and the operator request follows it. Each pick dialog keeps a pending index and a
 * committed index. The confirm button checks the time range, builds a fresh map and returns it
 * with RESULT_OK.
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
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.PointChangeTypeBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MasterBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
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

/**
 * A filter screen with three modes picked by intent extras: bill filter (card, bill code, revoke
 * switch and remark rows, date picker limited to recent months), point filter (change-type row)
 * and the default time-range form; the shop row and account row are shown only under extra
 * conditions.
 */
public class BillFilterActivity extends BaseActivity {
    @BindView(R.id.tv_timetype)
    TextView tvTimetype;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.start_edit)
    TextView startEdit;
    @BindView(R.id.end_edit)
    TextView endEdit;
    @BindView(R.id.changetype)
    TextView pointChangetype;
    @BindView(R.id.ll_changetype)
    LinearLayout llChangetype;
    @BindView(R.id.shop)
    TextView tvShop;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.operator)
    TextView tvUser;
    @BindView(R.id.et_cardcode)
    EditText etCardcode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_vipinfo)
    LinearLayout ll_vipinfo;

    @BindView(R.id.sb_revoke_state)
    SwitchButton sbRevokeState;
    @BindView(R.id.et_billcode)
    EditText etBillcode;
    @BindView(R.id.ll_order_number)
    LinearLayout ll_order_number;
    @BindView(R.id.ll_bottmon)
    LinearLayout ll_bottmon;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rrl_account)
    RoundRelativeLayout rrlAccount;

    /**
     * Read once in onCreate from the "isBillFilter" extra. It chooses which rows are shown, the
     * parameter keys restored and the picker's date range, and it shifts the incoming AccountType
     * by one.
     */
    private boolean isBillFilter = false;
    /**
     * Index into time as a string: "" before any restore, "-1" after a manual date pick clears the
     * preset, otherwise "0" to "4". It is returned to the caller so the preset label can be
     * restored next time.
     */
    private String currentSelectTimeIndex = "";
    /**
     * Preset range labels; each position is the case number handled in the time dialog's confirm
     * switch, so reordering this array changes which range each label selects.
     */
    private String[] time = new String[] {
            "今日", "近七天", "本月", "上月", "近30天"
    };
    /**
     * Account labels indexed by accountSelectIndex; positions 1 to 4 match the hard-coded labels
     * in dealAccountType, and position 0 is the all-accounts default.
     */
    private String[] accountStrList = {
            "全部账户", "余额账户", "汽油账户", "柴油账户", "天然气账户"
    };
    /**
     * Each of these lists is filled by its network callback with a head entry first, so index 0
     * always means "no specific choice" once a list has data.
     */
    private List<ShopBean> shopList = new ArrayList<>();
    private List<MasterBean> masterList = new ArrayList<>();
    private List<PointChangeTypeBean> pointChangeTypeList = new ArrayList<>();
    /**
     * Committed choices. They are changed only by a dialog's confirm button or by restoring from
     * transeParams, and onViewClicked reads them when it builds the result.
     */
    private int shopSelectIndex;
    private int userSelectIndex;
    private int pointSelectIndex;
    private int accountSelectIndex;
    /**
     * Pending choices. A dialog's radio items write these fields, and confirm copies them into the
     * committed field. Cancel and the first back-key press reset them, so a dismissed dialog opens
     * again on the committed item.
     */
    private int recordSelectShopIndex;
    private int recordSelectUserIndex;
    private int recordSelectPointIndex;
    private int recordSelectAccountIndex;
    private int recordSelectTimeIndex;
    /**
     * The caller's previous filter map, or null. It is read during setup and in the shop, operator
     * and point-type callbacks, and is never written back.
     */
    private Map<String, String> transeParams;
    private LoginBean loginBean;
    /**
     * Number of months back from today that the bill-filter date picker allows; taken from the
     * login info.
     */
    private int billSearchMonthLimit;
    /**
     * Shop ID from the login info, used to load operators directly when the shop row is hidden.
     */
    private String currentShopID = "";

    /**
     * Without login info, the screen shows a toast, finishes and returns before setContentView. So
     * no view binding or request happens.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBean = NakeApplication.getInstance().getLoginInfo();
        if (loginBean == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }
        // ButterKnife.bind must run after setContentView, because every @BindView field is null
        // until then.
        setContentView(R.layout.activity_recordfilter);
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(com.hb.dialog.R.id.title);
        title.setText(getIntent().getStringExtra("title"));

        // The shop row starts hidden and is shown only when the login's shop ID and MShopID are
        // both non-empty and equal. getShopList later reads this visibility to decide whether to
        // query shops at all.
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

        // The mode must be read before dealAccountType, because that method uses isBillFilter to
        // decide whether to shift the incoming AccountType.
        isBillFilter = getIntent().getBooleanExtra("isBillFilter", false);
        transeParams = (Map<String, String>) getIntent().getSerializableExtra("params");
        // Runs in every mode. The account row still stays hidden unless the module check and the
        // "isChargeFilter" extra both pass.
        dealAccountType();
        if (isBillFilter) {
            ll_vipinfo.setVisibility(View.VISIBLE);
            ll_order_number.setVisibility(View.VISIBLE);
            ll_bottmon.setVisibility(View.VISIBLE);
            //隐藏备注
            if (getIntent().getBooleanExtra("hiddenRemark", false)) {
                rlRemark.setVisibility(View.GONE);
            }
            if (transeParams != null) {
                String startTime = "";
                String endTime = "";
                // The "currentIndex" extra picks the key names: 0 and 1 read CardCode, OptMinTime
                // and OptMaxTime, and any other value reads CardID, BTime and ETime. Confirm
                // always writes the first set of keys back.
                if (getIntent().getIntExtra("currentIndex", 0) == 0 || getIntent().getIntExtra("currentIndex", 0) == 1) {
                    etCardcode.setText(transeParams.get("CardCode"));
                    startTime = transeParams.get("OptMinTime");
                    endTime = transeParams.get("OptMaxTime");
                } else {
                    etCardcode.setText(transeParams.get("CardID"));
                    startTime = transeParams.get("BTime");
                    endTime = transeParams.get("ETime");
                }
                // Stored times are turned back into display text by DateUtils.getDate. That
                // display text is what the confirm handler later parses back into digits.
                startEdit.setText(DateUtils.getDate(startTime));
                endEdit.setText(DateUtils.getDate(endTime));

                // A missing or empty preset index falls back to "0", so a first open shows the
                // first preset label. "-1" leaves the label blank for a custom range.
                if (transeParams.get("currentSelectTimeIndex") != null && !TextUtils.isEmpty(transeParams.get("currentSelectTimeIndex")))
                    currentSelectTimeIndex = transeParams.get("currentSelectTimeIndex");
                else currentSelectTimeIndex = "0";
                if (currentSelectTimeIndex.equals("-1"))
                    gender.setText("");
                else
                    gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
                // Seeds the pending time index so that confirming the dialog without touching it
                // keeps the restored preset.
                recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);

                etBillcode.setText(transeParams.get("BillCode"));
                // The switch is checked only when RevokeState parses to exactly 1; the result map
                // writes it back as "1" or "0".
                sbRevokeState.setChecked((Integer.parseInt(transeParams.get("RevokeState")) == 1) ? true : false);
                etRemark.setText(transeParams.get("Remark"));
            }
        } else {
            if (transeParams != null) {
                // The hand-over flag only changes the time row's label; the restored keys are the
                // same as the default form.
                if (getIntent().getBooleanExtra("isHandOver", false)) {
                    tvTimetype.setText("交班时间");
                }
                //处理 积分记录
                if (getIntent().getBooleanExtra("isPointFilter", false)) {
                    // Point mode shows the change-type row and starts loading its options. The
                    // call sits inside the transeParams null check, and getPointChangeType reads
                    // transeParams without checking it again.
                    llChangetype.setVisibility(View.VISIBLE);
                    tvTimetype.setText("变动时间");
                    gender.setHint("请选择变动时间范围");
                    getPointChangeType();
                }
                String startTime = "";
                String endTime = "";

                startTime = transeParams.get("OptMinTime");
                endTime = transeParams.get("OptMaxTime");
                startEdit.setText(DateUtils.getDate(startTime));
                endEdit.setText(DateUtils.getDate(endTime));

                if (transeParams.get("currentSelectTimeIndex") != null && !TextUtils.isEmpty(transeParams.get("currentSelectTimeIndex")))
                    currentSelectTimeIndex = transeParams.get("currentSelectTimeIndex");
                else currentSelectTimeIndex = "0";
                if (currentSelectTimeIndex.equals("-1"))
                    gender.setText("");
                else
                    gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
                recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
            }
        }
        // Runs in every mode, and it leads on to the operator request. When the shop row is
        // visible, the shop list loads first and the operator list follows.
        getShopList();
    }

    /**
     * The listener is cleared before the checks, so a hidden account row can't open the account
     * dialog.
     */
    private void dealAccountType() {
        llAccount.setVisibility(View.GONE);
        rrlAccount.setOnClickListener(null);
        //处理汽油账户
        if (loginBean != null && loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
            // The account row needs both the "oils.oilsaccount" module in the login JSON and the
            // "isChargeFilter" extra. If either is missing, accountSelectIndex stays 0 and confirm
            // sends AccountType "0".
            if (getIntent().getBooleanExtra("isChargeFilter", false)) {
                llAccount.setVisibility(View.VISIBLE);
                if (transeParams != null) {
                    // An empty AccountType selects index 0. Otherwise, in bill mode the stored
                    // value gets one added: a stored 1 becomes index 2, the third label in
                    // accountStrList. In other modes the stored value is used as the index
                    // directly.
                    if (TextUtils.isEmpty(transeParams.get("AccountType"))) {
                        accountSelectIndex = 0;
                    } else {
                        if (isBillFilter)
                            accountSelectIndex = Integer.parseInt(transeParams.get("AccountType")) + 1;
                        else
                            accountSelectIndex = Integer.parseInt(transeParams.get("AccountType"));
                    }
                }
                // Any index outside 1 to 4, negative values included, shows the all-accounts
                // label. The chain never indexes accountStrList, so an out-of-range stored value
                // can't throw here.
                if (accountSelectIndex == 1)
                    tvAccount.setText("余额账户");
                else if (accountSelectIndex == 2)
                    tvAccount.setText("汽油账户");
                else if (accountSelectIndex == 3)
                    tvAccount.setText("柴油账户");
                else if (accountSelectIndex == 4)
                    tvAccount.setText("天然气账户");
                else
                    tvAccount.setText("全部账户");
                // Seeds the pending index so the dialog opens with the restored account already
                // checked.
                recordSelectAccountIndex = accountSelectIndex;
                rrlAccount.setOnClickListener(view -> {
                    new AlertDialog.Builder(this)
                            .setTitle("选择账户类型")
                            .setPositiveButton("确认", (di, i) -> {
                                //确定
                                accountSelectIndex = recordSelectAccountIndex;
                                // Only this confirm handler changes the committed index, so the
                                // label and the AccountType sent on confirm always match.
                                tvAccount.setText(accountStrList[accountSelectIndex]);
                            })
                            .setOnKeyListener((di, keyCode, event) -> {
                                // The repeat-count check limits the reset to the first back-key
                                // event. Returning false lets the dialog handle back as usual and
                                // close.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    //按返回键
                                    recordSelectAccountIndex = accountSelectIndex;
                                }
                                return false;
                            })
                            .setNegativeButton("取消", (di, i) -> {
                                //取消
                                recordSelectAccountIndex = accountSelectIndex;
                            })
                            .setSingleChoiceItems(accountStrList, accountSelectIndex, (di, i) -> {
                                // Tapping an item only records it as pending; nothing is committed
                                // until the confirm button is pressed.
                                recordSelectAccountIndex = i;
                            })
                            .show();
                });
            }
        }
    }

    /**
     * One ButterKnife handler for all clickable rows and the confirm button, dispatched on the
     * view ID.
     */
    @OnClick({
            R.id.start_edit, R.id.end_edit, R.id.rl_changetype,
            R.id.rl_gender, R.id.rl_shop, R.id.rl_operator, R.id.rtv_confirm
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_edit:
                hintKeyBoard();
                selectRangTime(true);
                break;
            case R.id.end_edit:
                hintKeyBoard();
                selectRangTime(false);
                break;
            case R.id.rl_changetype:
                //变动类型
                hintKeyBoard();
                // Builds the labels from pointChangeTypeList, including the head entry at index 0.
                // The dialog opens only after getPointChangeType has filled the list, so taps made
                // earlier do nothing.
                List<String> changetypeList = new ArrayList<>();
                for (int i = 0; i < pointChangeTypeList.size(); i++) {
                    changetypeList.add(pointChangeTypeList.get(i).getDescKey());
                }
                if (changetypeList.size() > 0) {
                    // The dialog needs a String array, while the confirm handler reads the label
                    // from the list; both share the same positions.
                    String[] changetypeStr = (String[]) changetypeList.toArray(new String[changetypeList.size()]);
                    new AlertDialog.Builder(this)
                            .setTitle("选择积分变动类型")
                            .setPositiveButton("确认", (di, i) -> {
                                //确定
                                pointSelectIndex = recordSelectPointIndex;
                                // Only the label changes here. The PointType value is looked up
                                // from pointChangeTypeList when the form is confirmed.
                                pointChangetype.setText(changetypeList.get(pointSelectIndex));
                            })
                            .setOnKeyListener((di, keyCode, event) -> {
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    //按返回键
                                    recordSelectPointIndex = pointSelectIndex;
                                }
                                return false;
                            })
                            .setNegativeButton("取消", (di, i) -> {
                                //取消
                                recordSelectPointIndex = pointSelectIndex;
                            })
                            .setSingleChoiceItems(changetypeStr, pointSelectIndex, (di, i) -> {
                                recordSelectPointIndex = i;
                            })
                            .show();
                }
                break;
            case R.id.rl_gender:
                //选择时间范围
                hintKeyBoard();
                // An empty currentSelectTimeIndex or "-1" (after a manual date pick) opens the
                // dialog with no item checked. The captured checkedTimeIndex is what cancel and
                // back restore the pending index to.
                int checkedTimeIndex = TextUtils.isEmpty(currentSelectTimeIndex) ? -1 : Integer.parseInt(currentSelectTimeIndex);
                new AlertDialog.Builder(this)
                        .setTitle("选择时间范围")
                        .setPositiveButton("确认", (di, i) -> {
                            //确定
                            try {
                                // Commits the pending preset index and applies its fixed range.
                                // The whole block is wrapped in a try/catch that ignores
                                // exceptions, so a bad index or a failed date lookup simply leaves
                                // the start and end fields unchanged.
                                currentSelectTimeIndex = "" + recordSelectTimeIndex;
                                gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
                                // For each preset the date strings from DateUtils lose their
                                // dashes and get "000000" or "235959" appended, so the range runs
                                // from the start of the first day to the last second of the last
                                // day.
                                switch (Integer.parseInt(currentSelectTimeIndex)) {
                                    case 0:
                                        //今天
                                        String[] today = DateUtils.getPastDate(0, false, true);
                                        // Today: the first returned date is used for both ends,
                                        // giving a single-day range.
                                        if (today != null) {
                                            // isClear is false so the preset label just set is
                                            // kept; a manual picker choice, by contrast, clears
                                            // it.
                                            setSelectedTime(false, today[0].replace("-", "") + "000000", true);
                                            setSelectedTime(false, today[0].replace("-", "") + "235959", false);
                                        }
                                        break;
                                    case 1:
                                        //近七天
                                    case 4:
                                        //近三十天
                                        String[] arry = DateUtils.getPastDate(Integer.parseInt(currentSelectTimeIndex) == 1 ? 6 : 29, true, false);
                                        // Index 1 asks for 6 days back and index 4 for 29, so
                                        // together with today the range spans 7 or 30 days:
                                        // element 0 is the earliest day and element 1 the latest.
                                        if (arry != null) {
                                            setSelectedTime(false, arry[0].replace("-", "") + "000000", true);
                                            setSelectedTime(false, arry[1].replace("-", "") + "235959", false);
                                        }
                                        break;
                                    case 2:
                                        //本月
                                    case 3:
                                        //上月
                                        String[] arry1 = DateUtils.getPastMonthDate(Integer.parseInt(currentSelectTimeIndex) == 2 ? 0 : 1, false);
                                        // Index 2 passes month offset 0 (current month) and index
                                        // 3 passes offset 1 (previous month); elements 0 and 1 are
                                        // that month's first and last day.
                                        if (arry1 != null) {
                                            setSelectedTime(false, arry1[0].replace("-", "") + "000000", true);
                                            setSelectedTime(false, arry1[1].replace("-", "") + "235959", false);
                                        }
                                        break;
                                }
                            } catch (Exception e) {
                            }

                        })
                        .setOnKeyListener((di, keyCode, event) -> {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                //按返回键
                                recordSelectTimeIndex = checkedTimeIndex;
                            }
                            return false;
                        })
                        .setNegativeButton("取消", (di, i) -> {
                            //取消
                            recordSelectTimeIndex = checkedTimeIndex;
                        })
                        .setSingleChoiceItems(time, checkedTimeIndex, (di, i) -> {
                            recordSelectTimeIndex = i;
                        })
                        .show();
                break;
            case R.id.rl_shop:
                //选择门店
                hintKeyBoard();
                // Labels come from shopList, which getShopList fills only when the shop row is
                // visible. With an empty list no dialog opens.
                List<String> shopNameList = new ArrayList<>();
                for (int i = 0; i < shopList.size(); i++) {
                    shopNameList.add(shopList.get(i).getShopName());
                }
                if (shopNameList.size() > 0) {
                    String[] shopNameStr = (String[]) shopNameList.toArray(new String[shopNameList.size()]);
                    new AlertDialog.Builder(this)
                            .setTitle("选择店铺")
                            .setPositiveButton("确认", (di, i) -> {
                                // Confirming a shop reloads the operators for that shop with
                                // isDefilt false. That request resets the operator choice to its
                                // head entry, or clears it if the shop has no operators.
                                shopSelectIndex = recordSelectShopIndex;
                                tvShop.setText(shopNameList.get(shopSelectIndex));
                                //查询
                                getMasterList(false, shopList.get(shopSelectIndex).getId());
                            })
                            .setOnKeyListener((di, keyCode, event) -> {
                                // Same reset rule as the other dialogs: only the first back-key
                                // event restores the pending index, and false lets the dialog
                                // close.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    //按返回键
                                    recordSelectShopIndex = shopSelectIndex;
                                }
                                return false;
                            })
                            .setNegativeButton("取消", (di, i) -> {
                                //取消
                                recordSelectShopIndex = shopSelectIndex;
                            })
                            .setSingleChoiceItems(shopNameStr, shopSelectIndex, (di, i) -> {
                                recordSelectShopIndex = i;
                            })
                            .show();
                }

                break;
            case R.id.rl_operator:
                //选择操作员
                hintKeyBoard();
                // Labels come from masterList. That list is rebuilt by each getMasterList call, so
                // it always holds the operators of the last shop queried.
                List<String> opearorNameList = new ArrayList<>();
                for (int i = 0; i < masterList.size(); i++) {
                    opearorNameList.add(masterList.get(i).getUserName());
                }
                if (opearorNameList.size() > 0) {
                    String[] opearorNameStr = (String[]) opearorNameList.toArray(new String[opearorNameList.size()]);
                    new AlertDialog.Builder(this)
                            .setTitle("选择操作员")
                            .setPositiveButton("确认", (di, i) -> {
                                // Commits the operator choice. Confirm later sends that operator's
                                // ID as UserID, and the head entry's ID is empty.
                                userSelectIndex = recordSelectUserIndex;
                                tvUser.setText(opearorNameList.get(userSelectIndex));
                            })
                            .setOnKeyListener((di, keyCode, event) -> {
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    //按返回键
                                    recordSelectUserIndex = userSelectIndex;
                                }
                                return false;
                            })
                            .setNegativeButton("取消", (di, i) -> {
                                //取消
                                recordSelectUserIndex = userSelectIndex;
                            })
                            .setSingleChoiceItems(opearorNameStr, userSelectIndex, (di, i) -> {
                                recordSelectUserIndex = i;
                            })
                            .show();
                }
                break;
            case R.id.rtv_confirm:
                //不查询 直接条状回去 查询
                String noStartTime = startEdit.getText().toString();
                // Both fields must hold text. An empty field stops with a toast and no result is
                // set.
                String noEndTime = endEdit.getText().toString();
                if (TextUtils.isEmpty(noStartTime)) {
                    ToastUtil.show("请选择起始时间");
                    return;
                }
                if (TextUtils.isEmpty(noEndTime)) {
                    ToastUtil.show("请选择结束时间");
                    return;
                }
                // Removing dashes, spaces and colons leaves one run of digits. When both texts
                // share the same field order and widths, comparing them as numbers gives their
                // order in time. A text with other characters throws NumberFormatException here.
                long startReal = Long.parseLong(noStartTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                long endReal = Long.parseLong(noEndTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                // A start later than the end stops with a toast; equal times are allowed.
                if (Long.valueOf(startReal) > Long.valueOf(endReal)) {
                    ToastUtil.show("选择的结束时间小于起始时间");
                    return;
                }
                // Builds a fresh map rather than updating transeParams, so keys the caller sent
                // that are not written here are dropped from the result.
                Map<String, String> params = new HashMap<>();
                params.put("CardCode", etCardcode.getText().toString());
                params.put("OptMinTime", String.valueOf(startReal));
                params.put("OptMaxTime", String.valueOf(endReal));
                params.put("BillCode", etBillcode.getText().toString());
                params.put("RevokeState", sbRevokeState.isChecked() ? "1" : "0");
                params.put("Remark", etRemark.getText().toString());

                // The preset index is passed back so the next open can show the same preset label;
                // "-1" marks a custom range.
                params.put("currentSelectTimeIndex", currentSelectTimeIndex);
                // AccountType is the raw dialog index 0 to 4. No offset is removed here, even
                // though the bill-mode restore in dealAccountType adds one.
                params.put("AccountType", String.valueOf(accountSelectIndex));
                // Defaults go in first, so each key exists even when a lookup below fails.
                params.put("ShopName", "");
                params.put("ShopID", "");
                params.put("UserID", "");
                params.put("PointType", "");
                // When the shop row is hidden, shopList is empty and the lookup throws. The catch
                // then sends empty shop values, and index 0 (the head entry) also gives an empty
                // ShopID.
                try {
                    params.put("ShopName", shopList.get(shopSelectIndex).getShopName());
                    params.put("ShopID", shopList.get(shopSelectIndex).getId());
                } catch (Exception e) {
                    params.put("ShopName", "");
                    params.put("ShopID", "");
                }
                // An empty masterList makes the lookup throw, so UserID falls back to the empty
                // string; the head entry gives an empty ID as well.
                try {
                    params.put("UserID", masterList.get(userSelectIndex).getId());
                } catch (Exception e) {
                    params.put("UserID", "");
                }
                // Index 0 is the head entry, so PointType stays empty unless a real change type
                // was chosen; its integer value is sent as text.
                try {
                    if (pointSelectIndex != 0)
                        params.put("PointType", String.valueOf(pointChangeTypeList.get(pointSelectIndex).getValue()));
                } catch (Exception e) {
                    params.put("PointType", "");
                }
                // The result goes back only through setResult; nothing is sent to the network from
                // this screen.
                Intent intent = new Intent();
                intent.putExtra("params", (Serializable) params);
                // RESULT_OK is set only on this path; leaving the screen any other way does not
                // set a result here.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Every call in this class passes isClear as false, so presets keep their label.
     */
    private void setSelectedTime(boolean isClear, String time, boolean isStartTime) {
        // Clearing marks the range as custom with "-1", the same value the date pickers write.
        if (isClear) {
            gender.setText("");
            currentSelectTimeIndex = "-1";
        }
        // The raw compact time text is converted for display by DateUtils.getDate before being
        // shown.
        if (isStartTime) {
            startEdit.setText(DateUtils.getDate(time));
        } else {
            endEdit.setText(DateUtils.getDate(time));
        }
    }

    /**
     * Opens a date-and-time picker for one end of the range; any exception, including a parse
     * failure, is printed and no picker is shown.
     */
    private void selectRangTime(boolean isStartTime) {
        try {
            // In bill mode the picker always starts at the current time, ignoring the field's
            // text. Only dates from billSearchMonthLimit months ago up to now can be picked.
            if (isBillFilter) {
                Calendar currentDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // The limit is subtracted from the current month, for example a limit of 3 allows
                // dates back to three months before today.
                startDate.add(Calendar.MONTH, -billSearchMonthLimit);
                // Any pick here clears the preset label and sets the index to "-1", so the range
                // counts as custom from then on.
                TimePickerView select = new TimePickerBuilder(this,(date, v) -> {
                    // The text is written with CommonUtils' date format, and the non-bill branch
                    // parses the fields with the same format, so what is written here can be read
                    // back.
                    String dateStr = CommonUtils.getDateFormat().format(date);
                    gender.setText("");
                    currentSelectTimeIndex = "-1";
                    if (isStartTime) {
                        startEdit.setText(dateStr);
                    } else {
                        endEdit.setText(dateStr);
                    }
                }).setSubmitColor(Color.parseColor("#6fe2b8"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#6fe2b8"))
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setDate(currentDate)
                        .setRangDate(startDate, endDate)
                        .build();
                select.show();
            } else {
                // Otherwise the picker opens at the field's current value. An empty or unparseable
                // field throws, so this branch needs the restored times from onCreate.
                Date date = isStartTime ? CommonUtils.getDateFormat().parse(startEdit.getText().toString())
                        : CommonUtils.getDateFormat().parse(endEdit.getText().toString());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Outside bill mode the allowed range is ten years either side of today.
                Calendar startDate = Calendar.getInstance();
                startDate.add(Calendar.YEAR, -10);
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.YEAR, 10);
                // Same result handling as the bill-mode picker; the six true flags show year
                // through second.
                TimePickerView select = new TimePickerBuilder(this ,(date1, v) -> {
                    String dateStr = CommonUtils.getDateFormat().format(date1);
                    gender.setText("");
                    currentSelectTimeIndex = "-1";
                    if (isStartTime) {
                        startEdit.setText(dateStr);
                    } else {
                        endEdit.setText(dateStr);
                    }
                }).setSubmitColor(Color.parseColor("#6fe2b8"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#6fe2b8"))
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setDate(calendar)
                        .setRangDate(startDate, endDate)
                        .build();
                select.show();
            }
        } catch (Exception e) {
            // The catch only prints the stack trace; the field keeps its old value and the user
            // sees no message.
            e.printStackTrace();
        }
    }

    //获取门店列表
    public void getShopList() {
        // When the shop row is hidden, the shop request is skipped and operators load for the
        // login's own shop, restoring the caller's UserID. The loading indicator shown below is
        // closed by getMasterList, or here when the shop response is empty.
        if (rlShop.getVisibility() == View.GONE) {
            getMasterList(true, currentShopID);
        } else {
            // The request body is empty.
            HashMap<String, String> map = new HashMap<>();
            showLoading();
            // The callback writes shopList and the selection fields directly. Taps that arrive
            // before it finishes find an empty list and open no dialog.
            NetClient.postJsonAsyn("GeneralInterface/GetShopList", map, new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<List<ShopBean>, String, String> response) {
                    // The list is cleared before refilling so that repeated calls don't stack up
                    // duplicate entries.
                    BillFilterActivity.this.shopList.clear();
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        // The head entry has an empty ID; choosing it sends empty ShopID and
                        // ShopName values in the result.
                        ShopBean head = new ShopBean();
                        head.setId("");
                        head.setShopName("全部门店");
                        BillFilterActivity.this.shopList.add(head);
                        for (ShopBean shopBean : response.getData()) {
                            // Shops missing an ID or a name are dropped, so every entry in the
                            // list has non-empty values for both.
                            if (!TextUtils.isEmpty(shopBean.getId()) && !TextUtils.isEmpty(shopBean.getShopName())) {
                                BillFilterActivity.this.shopList.add(shopBean);
                            }
                        }
                        // The caller's ShopID picks the initial shop. If no entry matches,
                        // shopSelectIndex keeps its previous value, which is 0 on first load.
                        String shopIdParam = transeParams != null ? transeParams.get("ShopID") : null;
                        if (!TextUtils.isEmpty(shopIdParam)) {
                            //当前值存在的情况选择
                            for (int i = 0; i < shopList.size(); i++) {
                                if (shopList.get(i).getId().equals(shopIdParam)) {
                                    //找到
                                    shopSelectIndex = i;
                                    break;
                                }
                            }
                        } else {
                            // No incoming ShopID selects the head entry.
                            shopSelectIndex = 0;
                        }
                        // Shows the committed shop and seeds the pending index so the dialog opens
                        // on it.
                        tvShop.setText(shopList.get(shopSelectIndex).getShopName());
                        recordSelectShopIndex = shopSelectIndex;
                        // Passes the caller's ShopID, not the matched entry's ID; with isDefilt
                        // true the operator request restores the caller's UserID.
                        getMasterList(true, shopIdParam);

                    } else {
                        // With no shop data the operator list is not requested at all, so
                        // masterList stays empty and confirm sends an empty UserID.
                        hideLoading();
                    }
                }

                @Override
                public void onFailure(int error_code, String msg) {
                    // A failure shows the server message and closes the loading indicator; the
                    // lists stay as they were.
                    ToastUtil.show(msg);
                    hideLoading();
                }

            });
        }
    }

    //获取操作员列表
    public void getMasterList(boolean isDefilt, String shopID) {
        // isDefilt true means restore the operator from the caller's UserID; false means a new
        // shop was picked, so the head entry is selected and a toast appears if no operators come
        // back.
        Map<String, String> map = new HashMap<>();
        map.put("ShopID", shopID);
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetDataAuthMasterList", map, new NetClient.ResultCallback<BaseResult<List<MasterBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MasterBean>, String, String> response) {
                // This callback closes the loading indicator for both this request and the shop
                // request that came before it.
                hideLoading();
                BillFilterActivity.this.masterList.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // The head entry has an empty ID, so selecting it sends an empty UserID.
                    MasterBean head = new MasterBean();
                    head.setId("");
                    head.setUserName("全部操作员");
                    BillFilterActivity.this.masterList.add(head);
                    for (MasterBean masterBean : response.getData()) {
                        if (!TextUtils.isEmpty(masterBean.getId()) && !TextUtils.isEmpty(masterBean.getUserName())) {
                            BillFilterActivity.this.masterList.add(masterBean);
                        }
                    }
                    // Looks for the caller's UserID by exact ID match. If none matches,
                    // userSelectIndex and the label keep their previous values.
                    if (isDefilt && transeParams != null && !TextUtils.isEmpty(transeParams.get("UserID"))) {
                        for (int i = 0; i < masterList.size(); i++) {
                            if (masterList.get(i).getId().equals(transeParams.get("UserID"))) {
                                //找到人员
                                userSelectIndex = i;
                                tvUser.setText(masterList.get(userSelectIndex).getUserName());
                                break;
                            }
                        }
                    } else {
                        // No operator to restore, or a new shop picked: the head entry is
                        // selected.
                        userSelectIndex = 0;
                        tvUser.setText("全部操作员");
                    }
                } else {
                    // With no operators the label is blank and index 0 points into an empty list;
                    // confirm's catch then sends an empty UserID.
                    userSelectIndex = 0;
                    tvUser.setText("");
                    // The toast is shown only when a shop was picked in the dialog, not during the
                    // initial load.
                    if (!isDefilt) ToastUtil.show("未查询到操作员");
                }
                // Seeds the pending index so the operator dialog opens on the committed item.
                recordSelectUserIndex = userSelectIndex;
            }

            @Override
            public void onFailure(int error_code, String msg) {
                // Shows the server message and closes the loading indicator; masterList keeps its
                // previous content.
                ToastUtil.show(msg);
                hideLoading();
            }

        });
    }

    //获取积分变动类型
    public void getPointChangeType() {
        // Called only in point mode, with an empty request body. No loading indicator is shown,
        // and a failure is ignored.
        Map<String, String> map = new HashMap<>();
        // The callback adds entries to pointChangeTypeList without clearing it first, so the list
        // is filled by this single call from onCreate.
        NetClient.postJsonAsyn("GeneralInterface/GetPointChangeType", map, new NetClient.ResultCallback<BaseResult<List<PointChangeTypeBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<PointChangeTypeBean>, String, String> response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // The head entry has value -1 and sits at index 0; confirm skips index 0, so
                    // PointType stays empty when it is chosen.
                    PointChangeTypeBean head = new PointChangeTypeBean();
                    head.setValue(-1);
                    head.setDescKey("请选择");
                    BillFilterActivity.this.pointChangeTypeList.add(head);
                    for (PointChangeTypeBean pointchange : response.getData()) {
                        if (!TextUtils.isEmpty(pointchange.getDescKey())) {
                            BillFilterActivity.this.pointChangeTypeList.add(pointchange);
                        }
                    }
                    // The caller's PointType is parsed as an integer and matched against each
                    // entry's value; no match leaves the index and label as they were.
                    if (!TextUtils.isEmpty(transeParams.get("PointType"))) {
                        //当前值存在的情况选择
                        for (int i = 0; i < pointChangeTypeList.size(); i++) {
                            if (pointChangeTypeList.get(i).getValue() == (Integer.parseInt(transeParams.get("PointType")))) {
                                pointSelectIndex = i;
                                pointChangetype.setText(pointChangeTypeList.get(pointSelectIndex).getDescKey());
                                break;
                            }
                        }
                    } else {
                        // No stored type selects the head entry and shows its label.
                        pointSelectIndex = 0;
                        pointChangetype.setText("请选择");
                    }
                    // Seeds the pending index so the change-type dialog opens on the committed
                    // item.
                    recordSelectPointIndex = pointSelectIndex;
                }
            }

            // Failures are ignored: the list stays empty and the change-type row opens no dialog.
            @Override
            public void onFailure(int error_code, String msg) {
            }

        });
    }

}
