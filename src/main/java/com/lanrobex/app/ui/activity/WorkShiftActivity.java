/*
 * Shows the shift handover screen: on creation it fetches the current shift's totals from the
 * server, turns the exchange, coupon, oil discount and non-oil sales lists into ItemBean rows, and
 * hands the result to GeneralUtils to fill the top key/value list, the statistics list and the
 * print lines that the two list adapters and the printer share. Confirming the handover posts the
 * loaded shift ID with the typed remark, optionally prints the print lines, then closes the screen
 * and returns to login. Handover does nothing until a load has succeeded, and onDestroy nulls the
 * shared lists so late callbacks can detect it.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.WorkShiftBean;
import com.lanrobex.app.net.http.response.WorkShiftDetailsBean;
import com.lanrobex.app.net.http.response.WorkShiftDetailsBean.NoOilSellStatisticsBean;
import com.lanrobex.app.net.http.response.WorkShiftDetailsBean.ShiftClassConponBean;
import com.lanrobex.app.net.http.response.WorkShiftDetailsBean.ShiftClassExchangBean;
import com.lanrobex.app.net.http.response.WorkShiftDetailsBean.ShiftOilDiscountBean;
import com.lanrobex.app.net.http.response.WorkShiftTopBean;
import com.lanrobex.app.ui.adapter.HandDutyAdapter;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkShiftActivity extends BaseActivity {

    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_nulldata)
    TextView tvNulldata;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //顶部适配器
    private ArrayList<WorkShiftTopBean> topList = new ArrayList<>();
    /**
     * Renders topList as key/value rows; it keeps the list instance, so refilling that list plus
     * notifyDataSetChanged updates the view.
     */
    private TopAdapter topAdapter;
    @BindView(R.id.wlv_toplist)
    WrapListView wlvToplist;
    //汇总适配器
    private ArrayList<WorkShiftBean> statisticsList = new ArrayList<>();
    /**
     * Renders statisticsList, which is filled in place by GeneralUtils.dealHandOverAdapterData
     * after each successful load.
     */
    private HandDutyAdapter detailsAdapter;
    @BindView(R.id.wlv_list)
    WrapListView wlvList;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.cb_print)
    CheckBox cbPrint;
    @BindView(R.id.tv_shift)
    TextView tvShift;
    //数据实体类
    private List<HandDutyPrintBean> printList = new ArrayList<>();
    /**
     * Set only by a successful load; its getID() is the Id posted on handover, and while it is
     * null shiftNow sends nothing.
     */
    private WorkShiftDetailsBean workShiftDetailsBean;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_workshift);
        ButterKnife.bind(this);
        View toolbarRlView = initToolbar(toolbar);

        TextView title = toolbarRlView.findViewById(com.hb.dialog.R.id.title);
        title.setText("交班");

        LinearLayout layout = toolbarRlView.findViewById(R.id.ll_right_lay);
        TextView rightTitleView = toolbarRlView.findViewById(R.id.tv_righttitle);
        layout.setVisibility(View.VISIBLE);
        rightTitleView.setText("交班记录");

        // Printing is off by default and is offered, pre-checked, only when cached "localprint"
        // params exist with isLocalPrint() true; with no cached params the box stays hidden and
        // unchecked, so handover never prints.
        cbPrint.setVisibility(View.GONE);
        cbPrint.setChecked(false);

        LocalPrintParams localPrintParams = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);
        if (localPrintParams != null) {
            if (localPrintParams.isLocalPrint()) {
                cbPrint.setVisibility(View.VISIBLE);
                cbPrint.setChecked(true);
            }
        }

        //顶部适配器
        topAdapter = new TopAdapter(this, topList, R.layout.item_handdetailstop);
        wlvToplist.setAdapter(topAdapter);
        //汇总布局
        detailsAdapter = new HandDutyAdapter(this, statisticsList, R.layout.item_handdetails);
        wlvList.setAdapter(detailsAdapter);
        // Called after both adapters are attached because the success callback notifies them
        // directly.
        getWorkShiftData();

        layout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WorkShiftActivity.this, WorkShiftRecordActivity.class);
                startActivity(intent);
            }
        });

        tvShift.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the positive button starts the handover; cancelling leaves the screen as it
                // is.
                new MaterialDialog.Builder(WorkShiftActivity.this)
                        .title("您确认现在交班吗？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> shiftNow())
                        .onNeutral((dialog, which) -> dialog.dismiss())
                        .show();

            }
        });
    }

    /**
     * 提交换班信息，完成换班流程
     */
    final void shiftNow() {
        // The printer connection is checked only when printing is requested on a mobile device; in
        // any other case the handover proceeds without this check.
        if (cbPrint.isChecked() && NakeApplication.getInstance().isMobile()) {
            if (!BluetoothPrinter.getInstance().isConnected()) {
                ToastUtil.show("未连接打印机，请先连接打印机再交班");
                return;
            }
        }

        // If the shift data never loaded, the tap is ignored with no message and no request.
        if (workShiftDetailsBean != null) {
            final String inputRemark = etRemark.getText().toString().trim();
            // printLines is the same list instance as printList, so the remark lines below are
            // appended after the lines built from the shift data.
            final List<HandDutyPrintBean> printLines = printList;
            Map<String, String> map = new HashMap<>();
            map.put("Id", workShiftDetailsBean.getID());
            map.put("Remark", inputRemark);
            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/SaveMGShiftTurnOverData", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> response) {
                    hideLoading();
                    LogUtils.f("SaveMGShiftTurnOverData NOW");
                    // The checkbox is read again when the response arrives, so its state at that
                    // moment decides whether printing happens.
                    if (cbPrint.isChecked()) {
                        ToastUtil.show("交班成功,正在打印中...");
                        // A remark is printed only when it is non-empty after trimming: first a
                        // bean flagged as a separator line, then a text line "备注：" plus the
                        // remark, flagged with setSortPlace.
                        if (!TextUtils.isEmpty(inputRemark)) {
                            HandDutyPrintBean line = new HandDutyPrintBean();
                            line.setPrintLine(true);
                            printLines.add(line);

                            HandDutyPrintBean handDutyPrintBean2 = new HandDutyPrintBean("备注：" + inputRemark);
                            handDutyPrintBean2.setSortPlace(true);
                            printLines.add(handDutyPrintBean2);
                        }

                        ActivityShareData.getmInstance().HandOverDutyPrint(printLines);
                        LogUtils.f("SaveMGShiftTurnOverData PRINT NOW");

                    } else {
                        ToastUtil.show("交班成功");
                    }
                    // Both success branches close this screen and send the user to login, so the
                    // print request is issued before the activity goes away.
                    finish();
                    NakeApplication.getInstance().jumpToLoginActivity();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // On failure the screen stays open with the remark intact, so the user can
                    // confirm again.
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        }
    }

    /**
     * 获取交班数据
     */
    private void getWorkShiftData() {
        // Both the content and the empty-data text stay hidden until the request answers; only one
        // of them is shown afterwards.
        llMain.setVisibility(View.GONE);
        tvNulldata.setVisibility(View.GONE);
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/FindGMShiftTurnOverData", new HashMap<>(), new NetClient.ResultCallback<BaseResult<WorkShiftDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<WorkShiftDetailsBean, String, String> response) {
                // onDestroy sets topList to null, so a response arriving after the screen is gone
                // returns here without touching views or adapters.
                if (topList == null) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    LogUtils.f("FindGMShiftTurnOverData SUCCESS");
                    workShiftDetailsBean = response.getData();

                    // Each of the four source lists below is converted only when non-null and
                    // non-empty; otherwise its setter is never called and the bean keeps whatever
                    // value that field already had.
                    List<ShiftClassExchangBean> shiftClassExchangList = workShiftDetailsBean.getShiftClassExchangList();
                    if (shiftClassExchangList != null && shiftClassExchangList.size() > 0) {
                        List<WorkShiftDetailsBean.ItemBean> more = new ArrayList<>();
                        for (ShiftClassExchangBean shiftClassExchangBean : shiftClassExchangList) {
                            WorkShiftDetailsBean.ItemBean item = new WorkShiftDetailsBean.ItemBean();
                            // Exchange rows carry name, quantity, money and points from the goods
                            // exchange totals.
                            item.setExchange(true);
                            item.setName(shiftClassExchangBean.getGoodsName());
                            item.setNumber(shiftClassExchangBean.getTotalNum());
                            item.setAmount(shiftClassExchangBean.getTotalMoney());
                            item.setPoint(shiftClassExchangBean.getTotalPoint());
                            more.add(item);
                        }
                        workShiftDetailsBean.setExchangTranseList(more);
                    }

                    List<ShiftClassConponBean> shiftClassConponList = workShiftDetailsBean.getShiftClassConponList();
                    if (shiftClassConponList != null && shiftClassConponList.size() > 0) {
                        List<WorkShiftDetailsBean.ItemBean> more = new ArrayList<>();
                        for (ShiftClassConponBean shiftClassConponBean : shiftClassConponList) {
                            WorkShiftDetailsBean.ItemBean item = new WorkShiftDetailsBean.ItemBean();
                            item.setCoupon(true);

                            // The row whose title equals "合计" is flagged as a total; for coupon
                            // rows the amount comes from getTotalNum rather than a money field.
                            if (shiftClassConponBean.getTitle().equals("合计")) {
                                item.setTotal(true);
                            }

                            item.setName(shiftClassConponBean.getTitle());
                            item.setAmount(shiftClassConponBean.getTotalNum());
                            more.add(item);
                        }
                        workShiftDetailsBean.setConponTranseList(more);
                    }

                    List<ShiftOilDiscountBean> oilDiscountList = workShiftDetailsBean.getShiftOilDiscountList();
                    if (oilDiscountList != null && oilDiscountList.size() > 0) {
                        List<WorkShiftDetailsBean.ItemBean> more = new ArrayList<>();
                        for (ShiftOilDiscountBean shiftOilDiscountBean : oilDiscountList) {
                            WorkShiftDetailsBean.ItemBean item = new WorkShiftDetailsBean.ItemBean();
                            // Oil discount rows are also flagged as exchange rows, and their
                            // amount is the discount money, not a sale total.
                            item.setExchange(true);
                            item.setName(shiftOilDiscountBean.getGoodsName());
                            item.setNumber(shiftOilDiscountBean.getTotalNum());
                            item.setAmount(shiftOilDiscountBean.getDiscountMoney());
                            more.add(item);
                        }
                        workShiftDetailsBean.setOilDiscountList(more);
                    }

                    List<NoOilSellStatisticsBean> noOilSellStatistics = workShiftDetailsBean.getNoOilSellStatistics();
                    if (noOilSellStatistics != null && noOilSellStatistics.size() > 0) {
                        List<WorkShiftDetailsBean.ItemBean> more = new ArrayList<>();
                        for (NoOilSellStatisticsBean noOilSellStatisticsBean : noOilSellStatistics) {
                            // Non-oil sales rows get no type flag, only name, quantity and amount.
                            WorkShiftDetailsBean.ItemBean item = new WorkShiftDetailsBean.ItemBean();
                            item.setName(noOilSellStatisticsBean.getName());
                            item.setNumber(noOilSellStatisticsBean.getNum());
                            item.setAmount(noOilSellStatisticsBean.getAmount());
                            more.add(item);
                        }
                        workShiftDetailsBean.setNoOilSellStatisticsList(more);
                    }

                    // Fills topList, statisticsList and printList from the prepared bean; the
                    // adapters hold the first two lists, so the notify calls below are what redraw
                    // them.
                    GeneralUtils.dealHandOverAdapterData(workShiftDetailsBean, topList, statisticsList, printList);

                    topAdapter.notifyDataSetChanged();
                    detailsAdapter.notifyDataSetChanged();
                    llMain.setVisibility(View.VISIBLE);
                } else {
                    LogUtils.e("FindGMShiftTurnOverData DATA IS NULL");
                    ToastUtil.show("未获取到交班数据");
                }
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                // The code is compared as a string; 120110 shows the empty-data text instead of a
                // toast, any other code shows the server message, and the main layout stays hidden
                // either way.
                if (String.valueOf(code).equals("120110")) {
                    tvNulldata.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show(msg);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Nulling topList here is what the success callback checks to detect a destroyed screen;
        // the other fields are released along with it.
        topList = null;
        topAdapter = null;
        statisticsList = null;
        detailsAdapter = null;
        printList = null;
        workShiftDetailsBean = null;
        super.onDestroy();
    }

    /**
     * 顶部适配器
     */
    static class TopAdapter extends CommonAdapter<WorkShiftTopBean> {

        TopAdapter(final Context context, final List<WorkShiftTopBean> mData, int layoutId) {
            super(context, mData, layoutId);
        }

        /**
         * Fills one row: the item's name goes into tv_key and its value into tv_value.
         */
        @Override
        public void convert(CommonVHolder holder, WorkShiftTopBean item, int position) {
            final TextView tvKey = holder.getView(R.id.tv_key);
            final TextView tvValue = holder.getView(R.id.tv_value);
            tvKey.setText(item.getName());
            tvValue.setText(item.getValue());
        }
    }
}
