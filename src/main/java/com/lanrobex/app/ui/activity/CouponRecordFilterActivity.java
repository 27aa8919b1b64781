/*
 * Lets the user edit coupon-record filters (card number, a preset or custom time range, shop and
 * operator) and hands them back to the caller as a FilterParam extra named "FilterParam" with
 * RESULT_OK. iniview seeds the screen from the incoming FilterParam, or builds a fresh one. The
 * shop and operator dialogs write straight into that object, while card number and times are read
 * from the views only when confirm is pressed. Shop and operator lists are fetched through
 * NetClient on first tap and cached; picking a shop empties the operator cache so the next
 * operator tap reloads for that shop.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.FilterParam;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MasterBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponRecordFilterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_vipinfo)
    LinearLayout ll_vipinfo;
    @BindView(R.id.et_cardcode)
    EditText etCardcode;
    @BindView(R.id.tv_timetype)
    TextView tvTimetype;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.start_edit)
    TextView startEdit;
    @BindView(R.id.end_edit)
    TextView endEdit;
    @BindView(R.id.operator)
    TextView tvUser;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.shop)
    TextView tvShop;

    /**
     * Committed position in shopList, shown as the checked item when the dialog opens; the temp
     * twin holds the pending pick and is copied over only on the dialog's confirm button.
     */
    private int selectShopIndex = 0;
    private int tempSelectShopIndex = 0;

    /**
     * Same committed/pending pair for masterList, reset to 0 whenever a different shop is
     * confirmed.
     */
    private int selectUserIndex = 0;
    private int tempSelectUserIndex = 0;

    /**
     * Same pair for the preset range; also written back to FilterParam.timeType on confirm.
     */
    private int selectTimeIndex = 0;
    private int tempSelectTimeIndex = 0;

    /**
     * Shop of the logged-in account, used as the default shopID when no FilterParam was passed in.
     */
    private String currentShopID = "";
    private FilterParam filterParam = null;
    /**
     * Order matters: selectTimeIndex indexes this array, and the time dialog's switch treats 0 as
     * today, 1 as the last seven days, 2 as this month, 3 as last month and 4 as the last 30 days.
     */
    private String[] time = {"今日", "近七天", "本月", "上月", "近30天"};

    /**
     * Empty means not yet loaded, so a tap on the shop row triggers a fetch; once loaded, entry 0
     * is an all-shops placeholder with an empty id.
     */
    private List<ShopBean> shopList = new ArrayList<>();
    private List<MasterBean> masterList = new ArrayList<>();

    private LoginBean loginBean;

    /**
     * ButterKnife.bind has to run before iniview, because iniview reads and writes the bound
     * views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponrecordfilter);
        ButterKnife.bind(this);
        iniview();

    }

    private void iniview() {
        // The toolbar title comes from the caller's "title" extra.
        TextView titleTextView = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        titleTextView.setText(getIntent().getStringExtra("title"));

        boolean isMainShop = false;
        //本地登录信息
        loginBean = NakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            currentShopID = loginBean.getShopID();
            String title = loginBean.getMShopID();
            // The account counts as the main shop only when ShopID and MShopID are both non-empty
            // and equal; any other account gets the shop row hidden and cannot pick another shop.
            if (!TextUtils.isEmpty(currentShopID) && !TextUtils.isEmpty(title) && currentShopID.equals(title)) {
                isMainShop = true;
            }
        }
        if (!isMainShop) {
            rlShop.setVisibility(View.GONE);
        }

        filterParam = getIntent().getParcelableExtra("FilterParam");
        String shopName = "全部门店";
        String userName = "全部操作员";
        if (filterParam != null) {
            etCardcode.setText(filterParam.cardNo);
            // timeType is used directly as an index into time below, so it must lie in 0–4.
            selectTimeIndex = filterParam.timeType;
            //开始结束时间
            if (filterParam.startTime != null) {
                startEdit.setText(DateUtils.getDate(filterParam.startTime));
            }
            if (filterParam.endTime != null) {
                endEdit.setText(DateUtils.getDate(filterParam.endTime));
            }
            // The saved names are shown only when their ids are set; otherwise the all-shops or
            // all-operators labels stay.
            if (filterParam.shopID != null) {
                shopName = filterParam.shopName;
            }
            if (filterParam.userID != null) {
                userName = filterParam.userName;
            }
        } else {
            //只赋值默认门店
            filterParam = new FilterParam();
            // A fresh filter is scoped to the logged-in shop's id even though its label reads all
            // shops, so a first operator fetch asks for that shop's operators.
            filterParam.shopID = currentShopID;
            filterParam.shopName = "全部门店";
        }
        gender.setText(time[selectTimeIndex]);
        tvShop.setText(shopName);
        tvUser.setText(userName);
    }

    @OnClick({R.id.end_edit, R.id.start_edit, R.id.rl_shop, R.id.rl_gender, R.id.rl_operator, R.id.rtv_confirm})
    public void onViewClicked(View view) {
        // One handler serves every bound clickable view; each branch first hides the keyboard so
        // it does not cover the dialog or picker.
        switch (view.getId()) {
            case R.id.start_edit:
                hintKeyBoard();
                selectRangTime(true);
                break;
            case R.id.end_edit:
                hintKeyBoard();
                selectRangTime(false);
                break;
            case R.id.rl_shop:
                hintKeyBoard();
                // getShopList(true, true) shows the loading indicator and opens the shop dialog
                // once data arrives.
                if (shopList.size() == 0) {
                    getShopList(true, true);
                } else {
                    selectShop();
                }
                break;
            case R.id.rl_gender:
                hintKeyBoard();
                //未改动选择直接确认时保持当前选中项
                tempSelectTimeIndex = selectTimeIndex;
                new AlertDialog.Builder(this).setTitle("选择时间范围").
                    setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            selectTimeIndex = tempSelectTimeIndex;
                            try {
                                gender.setText(time[selectTimeIndex]);
                                // Each preset turns date strings into 14-digit timestamps: the
                                // dashes are removed and 000000 is appended for the start bound or
                                // 235959 for the end bound. setSelectedTime then formats them for
                                // the two fields.
                                switch (selectTimeIndex) {
                                    case 0: {
                                        // Only element 0 is read here, so today supplies both the
                                        // start and the end day.
                                        String[] todayArray = DateUtils.getPastDate(0, false, true);
                                        if (todayArray != null) {
                                            setSelectedTime(false, todayArray[0].replace("-", "") + "000000", true);
                                            setSelectedTime(false, todayArray[0].replace("-", "") + "235959", false);
                                        }
                                    }
                                    break;
                                    case 1:
                                    case 4: {
                                        // Going back 6 days gives seven days counting today, and
                                        // 29 gives thirty; element 0 is used as the start day and
                                        // element 1 as the end day.
                                        String[] sevenArray = DateUtils.getPastDate(selectTimeIndex == 1 ? 6 : 29, true, false);
                                        if (sevenArray != null) {
                                            setSelectedTime(false, sevenArray[0].replace("-", "") + "000000", true);
                                            setSelectedTime(false, sevenArray[1].replace("-", "") + "235959", false);
                                        }
                                    }
                                    break;
                                    case 2:
                                    case 3: {
                                        // Argument 0 selects the current month and 1 the previous
                                        // one; element 0 becomes the start bound and element 1 the
                                        // end bound.
                                        String[] monthArray = DateUtils.getPastMonthDate(selectTimeIndex == 2 ? 0 : 1, false);
                                        if (monthArray != null) {
                                            setSelectedTime(false, monthArray[0].replace("-", "") + "000000", true);
                                            setSelectedTime(false, monthArray[1].replace("-", "") + "235959", false);
                                        }
                                    }
                                    break;
                                }
                            } catch (Exception e) {

                            }
                        }
                    }).setSingleChoiceItems(time, selectTimeIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only records the pending choice; nothing changes on screen until the
                        // confirm button runs.
                        tempSelectTimeIndex = which;
                    }
                }).show();
                break;
            case R.id.rl_operator:
                hintKeyBoard();
                if (masterList.size() == 0) {
                    // Operators are requested for the current filterParam.shopID, which is an
                    // empty string after all shops was picked.
                    getMasterList(filterParam.shopID, true, true);
                } else {
                    selectMaster();
                }
                break;
            // Both fields must be filled and ordered before the filter is returned; each failed
            // check shows a toast and keeps the screen open.
            case R.id.rtv_confirm:
                String startTimeString = startEdit.getText().toString();
                String endTimeString = endEdit.getText().toString();
                if (TextUtils.isEmpty(startTimeString)) {
                    ToastUtil.show("请选择起始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTimeString)) {
                    ToastUtil.show("请选择结束时间");
                    return;
                }
                // The display text is reduced to its digits by stripping dashes, spaces and
                // colons. Comparing the resulting numbers follows time order only because both
                // strings share one layout with the most significant field first.
                long startTime = Long.parseLong(startTimeString.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                long endTime = Long.parseLong(endTimeString.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                if (Long.valueOf(startTime) > Long.valueOf(endTime)) {
                    ToastUtil.show("选择的结束时间小于起始时间");
                    return;
                }
                // The card number is trimmed, so input made only of spaces is stored as an empty
                // string.
                filterParam.cardNo = etCardcode.getText().toString().trim();
                filterParam.timeType = selectTimeIndex;
                // Times are stored as the digit strings built above, the same 14-digit form the
                // presets produce.
                filterParam.startTime = startTime + "";
                filterParam.endTime = endTime + "";

                Intent intent = new Intent();
                intent.putExtra("FilterParam", filterParam);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * time is a 14-digit timestamp string that DateUtils.getDate formats for display;
     * clearTimeType also blanks the preset label.
     */
    private void setSelectedTime(boolean clearTimeType, String time, boolean isStart) {
        if (clearTimeType) {
            gender.setText("");
        }
        if (isStart) {
            startEdit.setText(DateUtils.getDate(time));
        } else {
            endEdit.setText(DateUtils.getDate(time));
        }
    }

    /**
     * Opens a full date-and-time picker starting at the field's current value, or at now when the
     * field is empty. The range is ten years either side of today. If the field text cannot be
     * parsed, the exception is printed and no picker appears.
     */
    private void selectRangTime(boolean isStart) {
        Date date;
        try {
            if (isStart) {
                date = startEdit.getText().length() == 0 ? new Date() : CommonUtils.getDateFormat().parse(startEdit.getText().toString());
            } else {
                date = endEdit.getText().length() == 0 ? new Date() : CommonUtils.getDateFormat().parse(endEdit.getText().toString());
            }
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(date);
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.YEAR, -10);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 10);
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String time = CommonUtils.getDateFormat().format(date);
                    // A hand-picked time no longer matches a preset, so the preset label is
                    // blanked.
                    gender.setText("");
                    if (isStart) {
                        startEdit.setText(time);
                    } else {
                        endEdit.setText(time);
                    }
                }
            }).setSubmitColor(Color.parseColor("#6fe2b8")).setCancelColor(Color.parseColor("#6fe2b8")).setType(new boolean[]{true, true, true, true, true, true}).setDate(selectedDate).setRangDate(startDate, endDate).build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog's labels from shopList in the same order, so a dialog position indexes
     * both shopName and shopList; with no shops, no dialog is shown.
     */
    private void selectShop() {
        final ArrayList<String> shopName = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            shopName.add(shopList.get(i).getShopName());
        }
        if (shopName.size() > 0) {
            final String[] shopArray = shopName.toArray(new String[shopName.size()]);
            //未改动选择直接确认时保持当前选中项
            tempSelectShopIndex = selectShopIndex;
            new AlertDialog.Builder(this).setTitle("选择店铺").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming a shop resets the operator to all operators (index 0, null id and
                    // name) and empties masterList, so the next operator tap fetches that shop's
                    // list. Choosing entry 0 stores an empty shopID.
                    selectShopIndex = tempSelectShopIndex;
                    tvShop.setText(shopName.get(selectShopIndex));
                    ShopBean selectedShop = shopList.get(selectShopIndex);
                    filterParam.shopID = selectedShop.getId();
                    filterParam.shopName = selectedShop.getShopName();
                    filterParam.userID = null;
                    filterParam.userName = null;
                    selectUserIndex = 0;
                    tvUser.setText("全部操作员");
                    masterList.clear();
                }
            }).setSingleChoiceItems(shopArray, selectShopIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tempSelectShopIndex = which;
                }
            }).show();
        }
    }

    /**
     * Mirrors selectShop for operators; entry 0 is all operators with an empty id.
     */
    private void selectMaster() {
        final ArrayList<String> masterName = new ArrayList<>();
        for (int i = 0; i < masterList.size(); i++) {
            masterName.add(masterList.get(i).getUserName());
        }
        if (masterName.size() > 0) {
            final String[] masterArray = masterName.toArray(new String[masterName.size()]);
            //未改动选择直接确认时保持当前选中项
            tempSelectUserIndex = selectUserIndex;
            new AlertDialog.Builder(this).setTitle("选择操作员").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectUserIndex = tempSelectUserIndex;
                    tvUser.setText(masterName.get(selectUserIndex));
                    MasterBean masterBean = masterList.get(selectUserIndex);
                    filterParam.userID = masterBean.getId();
                    filterParam.userName = masterBean.getUserName();
                }
            }).setSingleChoiceItems(masterArray, selectUserIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tempSelectUserIndex = which;
                }
            }).show();
        }
    }

    /**
     * showProgress controls the loading indicator and the failure toast; showDailog opens the shop
     * dialog, or a no-shops toast, after a successful load.
     */
    private void getShopList(boolean showProgress, boolean showDailog) {
        if (showProgress) {
            showLoading();
        }
        NetClient.postJsonAsyn("GeneralInterface/GetShopList", new HashMap<String, String>(), new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<ShopBean>, String, String> response) {
                if (showProgress) {
                    hideLoading();
                }
                // The list is rebuilt from scratch on every success, so an empty or null response
                // leaves it empty.
                shopList.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    //添加所有门店
                    ShopBean shopBean = new ShopBean();
                    shopBean.setId("");
                    shopBean.setShopName("全部门店");
                    shopList.add(shopBean);
                    for (ShopBean bean : response.getData()) {
                        // Entries with an empty id or name are dropped, so dialog positions count
                        // only valid shops after the placeholder.
                        if (!TextUtils.isEmpty(bean.getId()) && !TextUtils.isEmpty(bean.getShopName())) {
                            shopList.add(bean);
                        }
                    }
                    // Restores the checked item by id: if filterParam.shopID matches the shop at
                    // position 3, the dialog opens with position 3 checked. An empty or unmatched
                    // id falls back to 0, the all-shops entry.
                    int selectIndex = 0;
                    if (filterParam != null) {
                        String shopID = filterParam.shopID;
                        if (!TextUtils.isEmpty(shopID)) {
                            for (int i = 0; i < shopList.size(); i++) {
                                ShopBean bean = shopList.get(i);
                                if (bean.getId().equals(shopID)) {
                                    selectIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                    selectShopIndex = selectIndex;
                }
                if (showDailog) {
                    if (shopList.size() > 0) {
                        selectShop();
                    } else {
                        ToastUtil.show("没有可选择的门店");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Without a progress indicator the failure stays silent and no toast is shown.
                if (showProgress) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Same flow as getShopList, but sends the shop id as "ShopID" and fills masterList. The
     * selected operator is restored by matching filterParam.userID.
     */
    public void getMasterList(String shopID, boolean showProgress, boolean showDailog) {
        if (showProgress) {
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("ShopID", shopID);
        NetClient.postJsonAsyn("GeneralInterface/GetMasterList", params, new NetClient.ResultCallback<BaseResult<List<MasterBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MasterBean>, String, String> response) {
                if (showProgress) {
                    hideLoading();
                }
                masterList.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    //添加全部操作员
                    MasterBean masterBean = new MasterBean();
                    masterBean.setId("");
                    masterBean.setUserName("全部操作员");
                    masterList.add(masterBean);
                    for (MasterBean master : response.getData()) {
                        // Only operators with a non-empty id and user name are kept, after the
                        // all-operators placeholder.
                        if (!TextUtils.isEmpty(master.getId()) && !TextUtils.isEmpty(master.getUserName())) {
                            masterList.add(master);
                        }
                    }
                    int selectIndex = 0;
                    if (filterParam != null) {
                        String userId = filterParam.userID;
                        if (!TextUtils.isEmpty(userId)) {
                            for (int i = 0; i < masterList.size(); i++) {
                                MasterBean bean = masterList.get(i);
                                if (bean.getId().equals(userId)) {
                                    selectIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                    selectUserIndex = selectIndex;
                }
                if (showDailog) {
                    if (masterList.size() > 0) {
                        selectMaster();
                    } else {
                        ToastUtil.show("没有可选择的操作员");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (showProgress) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
