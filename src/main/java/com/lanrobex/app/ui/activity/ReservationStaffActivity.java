/*
 * Lets the user choose a staff member available for a reservation slot and returns the choice to
 * the caller. onCreate normalizes the slot extras and seeds the earlier selection. getStaffList
 * then posts a paged query and merges each page into commissionEmployeeBeans, a flat list where
 * each class header row is followed by its staff rows. Row clicks leave at most one entry in
 * selectedStaff after a fresh pick. Pull-to-refresh reloads page 1, and load-more asks for the
 * page after the last one that returned rows.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CommissionEmployeeBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ReservationStaffBean;
import com.lanrobex.app.ui.adapter.ReservationStaffAdapter;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReservationStaffActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;


    private ReservationStaffAdapter adapter;
    /**
     * Backs the adapter directly, with header rows and staff rows in one list grouped by classID,
     * so every change to it needs a notifyDataSetChanged.
     */
    private List<CommissionEmployeeBean> commissionEmployeeBeans = new ArrayList<>();
    private String projectID = null;
    /**
     * Holds every staff entry loaded since the last page-1 response and is used to re-mark the
     * selection across pages.
     */
    private List<ReservationStaffBean.StaffInfoBean> staffList = new ArrayList<>();
    /**
     * Declared as ArrayList because onClick hands it to putParcelableArrayListExtra.
     */
    private ArrayList<ReservationStaffBean.StaffInfoBean> selectedStaff = new ArrayList<>();
    /**
     * The last page that returned rows; a failed or empty load leaves it unchanged.
     */
    private int pageIndex = 1;
    /**
     * These four slot filters stay null when their extra is absent or cannot be parsed, and a null
     * filter is left out of the request.
     */
    private String reservationDate = null;
    private String reservationStartTime = null;
    private String reservationEndTime = null;
    private String reservationWeek = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservationstaff);
        ButterKnife.bind(this);
        projectID = getIntent().getStringExtra("ProjectID");
        reservationDate = getIntent().getStringExtra("ReservationDate");
        if (reservationDate != null) {
            // Strips the separators, so a value shaped yyyy-MM-dd becomes yyyyMMdd.
            reservationDate = reservationDate.replace("-", "");
        }
        reservationWeek = getIntent().getStringExtra("ReservationWeek");
        // Keeps only the second character, so "xY" becomes "Y"; null, empty or one-character
        // values pass through unchanged.
        if (reservationWeek != null && reservationWeek.length() > 1) {
            reservationWeek = reservationWeek.substring(1, 2);
        }

        String reservationTime = getIntent().getStringExtra("ReservationTime");
        if (reservationTime != null) {
            // A range such as "09:00-10:30" yields start "09:00" and end "10:30". Text without a
            // dash leaves both null, and any parts after the second are ignored.
            String[] strings = reservationTime.split("-");
            if (strings != null && strings.length > 1) {
                reservationStartTime = strings[0];
                reservationEndTime = strings[1];
            }
        }

        selectedStaff.clear();
        // The selection returned by an earlier visit, kept so those staff show as selected once
        // their rows load.
        ArrayList<ReservationStaffBean.StaffInfoBean> tmpList = (ArrayList<ReservationStaffBean.StaffInfoBean>) getIntent().getSerializableExtra("StaffList");
        if (tmpList != null && tmpList.size() > 0) {
            selectedStaff.addAll(tmpList);
        }
        iniview();
        // The list is still empty here, so no upfront clear is needed.
        getStaffList(1, false);
    }

    private void iniview() {
        View v = initToolbar(toolbar);
        TextView title = v.findViewById(com.hb.dialog.R.id.title);
        title.setText("选择员工");
        // Closing this way sets no result, so the caller receives Activity.RESULT_CANCELED.
        v.findViewById(R.id.ll_finsh_op).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search restarts at page 1 and clears the rows at once, so results for the old
                // keyword are not shown while the request runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    hintKeyBoard();
                    pageIndex = 1;
                    getStaffList(pageIndex, true);
                    return false;
                }
                return false;
            }
        });

        adapter = new ReservationStaffAdapter(R.layout.reservationstaff_content, R.layout.commission_head, commissionEmployeeBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        //item里面的按钮逻辑
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // Position indexes the combined list including headers; the cast assumes the
                // clicked child belongs to a staff row whose t holds its StaffInfoBean.
                ReservationStaffBean.StaffInfoBean staffInfo = (ReservationStaffBean.StaffInfoBean) commissionEmployeeBeans.get(position).t;
                staffInfo.isSelected = !staffInfo.isSelected;
                // Selecting B while A is selected clears A's flag and leaves selectedStaff as [B].
                // Tapping B again clears its flag and empties the list.
                if (staffInfo.isSelected) {
                    //选中
                    if (selectedStaff.size() > 0) {
                        //之前选中的
                        for (ReservationStaffBean.StaffInfoBean item : selectedStaff) {
                            item.isSelected = false;
                        }
                        selectedStaff.clear();
                    }
                    selectedStaff.add(staffInfo);
                } else {
                    //取消选中
                    selectedStaff.remove(staffInfo);
                }
                // The whole list is redrawn because the deselected entry may sit on any other row.
                adapter1.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 is requested without an upfront clear; onSuccess replaces the rows only
                // when the response arrives, so the old rows stay visible meanwhile.
                getStaffList(1, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageIndex moves only when a page returns rows, so a failed or empty load-more
                // asks for the same page again next time.
                getStaffList(pageIndex + 1, false);
            }
        });
    }

    /**
     * Ends whichever indicator is running; it is called on both success and failure so neither
     * spinner stays open.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 获取时间段可预约员工列表
     *
     * @param loadPageIndex 要加载的页码
     * @param clearList     请求前是否先清空当前列表
     */
    public void getStaffList(final int loadPageIndex, boolean clearList) {
        // The current search text narrows every query, including refresh and load-more.
        String keyword = edit.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("itemId", projectID == null ? "" : projectID);
        params.put("Key", keyword == null ? "" : keyword);
        if (reservationDate != null) {
            params.put("recdate", reservationDate);
        }
        if (reservationWeek != null) {
            params.put("weekday", reservationWeek);
        }
        if (reservationStartTime != null) {
            params.put("starTime", reservationStartTime);
        }
        if (reservationEndTime != null) {
            params.put("endTime", reservationEndTime);
        }
        // Pages are 1-based, with a fixed size of 20 rows.
        params.put("Page", loadPageIndex + "");
        params.put("Rows", "20");

        showLoading();
        // Clearing here empties the screen immediately, before the response arrives.
        if (clearList) {
            staffList.clear();
            commissionEmployeeBeans.clear();
            adapter.notifyDataSetChanged();
        }
        NetClient.postJsonAsyn("GeneralInterface/GetReservationTechnicianTime", params, new NetClient.ResultCallback<BaseResult<ReservationStaffBean, String, String>>() {
            @Override
            public void onSuccess(int i, BaseResult<ReservationStaffBean, String, String> response) {
                hideLoading();
                // Page 1 replaces the contents; any other page appends.
                if (loadPageIndex == 1) {
                    staffList.clear();
                    commissionEmployeeBeans.clear();
                }
                if (response.getData() != null) {
                    List<ReservationStaffBean.StaffInfoBean> result = response.getData().getReservationTechnicianList();
                    if (result != null && result.size() > 0) {
                        pageIndex = loadPageIndex;
                        staffList.addAll(result);
                        if (staffList.size() > 0) {
                            // Every loaded entry is re-marked by tecId against the selection. The
                            // matching selected entry is replaced by the loaded object, so
                            // toggling a row and the returned list act on the same instance that
                            // is displayed.
                            if (selectedStaff.size() > 0) {
                                //设置之前选中的
                                for (ReservationStaffBean.StaffInfoBean item : staffList) {
                                    item.isSelected = false;
                                    for (int j = 0; j < selectedStaff.size(); j++) {
                                        ReservationStaffBean.StaffInfoBean tmp = selectedStaff.get(j);
                                        if (tmp.getTecId() != null && tmp.getTecId().equals(item.getTecId())) {
                                            item.isSelected = true;
                                            selectedStaff.set(j, item);
                                            break;
                                        }
                                    }
                                }
                            }
                            // Each new staff row goes right after the last row of the first
                            // contiguous run with its classID; headers carry the classID too.
                            // Example: with [H1, a, b, H2, c], a class-1 staff finds index 2 and
                            // is inserted at 3. A class-2 staff finds index 4, and since 5 equals
                            // the list size it is appended.
                            for (int position = 0; position < result.size(); position++) {
                                ReservationStaffBean.StaffInfoBean info = result.get(position);
                                String classID = info.getClassID();
                                int index = -1;
                                int listSize = commissionEmployeeBeans.size();
                                // A null classID skips the search, so each such staff gets its own
                                // new header.
                                if (classID != null) {
                                    for (int j = 0; j < listSize; j++) {
                                        CommissionEmployeeBean emp = commissionEmployeeBeans.get(j);
                                        if (emp.classID != null && emp.classID.equals(classID)) {
                                            index = j;
                                        } else {
                                            if (index != -1) {
                                                break;
                                            }
                                        }
                                    }
                                }

                                // When no run is found, a header with the class name is appended,
                                // and the staff row then follows it.
                                if (index == -1) {
                                    // 列表中没有此分类 添加
                                    CommissionEmployeeBean m = new CommissionEmployeeBean(true, info.getClassName());
                                    m.classID = classID;
                                    commissionEmployeeBeans.add(m);
                                } else {
                                    index++;
                                    // An index equal to listSize means the run ends the list, so
                                    // the row is appended instead of inserted.
                                    if (index >= listSize) {
                                        index = -1;
                                    }
                                }
                                // Staff rows carry the classID as well, so later staff of the same
                                // class find this run.
                                CommissionEmployeeBean commissionEmployeeBean = new CommissionEmployeeBean(info);
                                commissionEmployeeBean.classID = classID;
                                commissionEmployeeBean.setName(info.getStaffName());
                                if (index == -1) {
                                    commissionEmployeeBeans.add(commissionEmployeeBean);
                                } else {
                                    commissionEmployeeBeans.add(index, commissionEmployeeBean);
                                }
                            }
                        } else {
                            adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        }
                    }
                }
                // Shows the empty layout whenever no rows remain, including when the response
                // carried no data.
                if (commissionEmployeeBeans.isEmpty()) {
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                adapter.notifyDataSetChanged();
                finishRefresh();
            }

            @Override
            public void onFailure(int i, String msg) {
                // A failure leaves the rows and pageIndex unchanged and only shows the message.
                hideLoading();
                ToastUtil.show(msg);
                finishRefresh();
            }
        });
    }

    @OnClick(R.id.rtv_confirm)
    public void onClick() {
        // The caller can pass this list back as the StaffList extra to restore the selection on
        // the next visit.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("StaffList", selectedStaff);
        setResult(RESULT_OK, intent);
        finish();
    }
}
