/*
 * Lets the user pick the staff who earn commission, starting from a selection passed in the intent
 * and returning the final one to the caller. onCreate reads the staff type, goods id and prior
 * selection, sets up the list, then loads staff with no name filter; the keyboard search action
 * reloads with the typed text. Each load rebuilds a flat list of class headers and staff rows,
 * re-linking earlier picks to the newly loaded objects so their selection and commission details
 * carry over. Confirm returns the goods id and the selection with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CommissionEmployeeBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.ui.adapter.CommissionEmployeeAdapter;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommissionEmployeeActivity extends BaseActivity {
    private CommissionEmployeeAdapter adapter;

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

    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;



    /**
     * Maps each staff class id that already has a header in the current load to the index of its
     * first staff member; only the keys are read.
     */
    private Map<String, Object> firstclass = new HashMap<>();

    private List<CommissionEmployeeBean> commissionEmployeeBeans = new ArrayList<>();

    /**
     * A staff type of 0 switches the list to single selection; -1 is used when the intent carries
     * no value.
     */
    private int staffType = -1;

    private String goodsID=null;

    List<StaffAndClassBean> totalStaffList = new ArrayList<>();

    /**
     * The running selection, which may include staff absent from the current search result;
     * confirm returns exactly this list.
     */
    ArrayList<StaffAndClassBean> selectedStaff = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        ButterKnife.bind(this);
        staffType = getIntent().getIntExtra("StaffType", -1);
        goodsID = getIntent().getStringExtra("GoodsID");

        selectedStaff.clear();
        // The prior selection arrives as a serializable list; when it is absent or empty the
        // screen starts with nothing selected.
        ArrayList<StaffAndClassBean> intentStaffList = (ArrayList) getIntent().getSerializableExtra("StaffList");

        if (intentStaffList != null && intentStaffList.size() > 0) {
            selectedStaff.addAll(intentStaffList);
        }

        iniview();

        getStaffList(null);
    }






    private void iniview() {
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(com.hb.dialog.R.id.title);
        title.setText("提成员工");

        LinearLayout ll_finsh_op = view.findViewById(R.id.ll_finsh_op);
        ll_finsh_op.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action triggers a reload; returning false lets the system go on
                // with its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//先隐藏键盘

                    hintKeyBoard();
                    //处理事件
                    String nameorCode = edit.getText().toString().trim();

                    // A blank field is sent as an empty name, the same as the initial unfiltered
                    // load.
                    getStaffList(nameorCode);

                }
                return false;

            }
        });


        adapter = new CommissionEmployeeAdapter(R.layout.commisson_content, R.layout.commission_head, commissionEmployeeBeans);
        adapter.setRoomOpen(getIntent().getBooleanExtra("roomOpen", false));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's staff object is toggled and selectedStaff updated to match, keeping
                // the flag on the object and membership in the list in step.
                CommissionEmployeeBean commissionEmployeeBean = commissionEmployeeBeans.get(position);
                StaffAndClassBean staffAndClassBean = commissionEmployeeBean.staffAndClassBean;

                staffAndClassBean.setSelected(!staffAndClassBean.isSelected());

                if (staffAndClassBean.isSelected()) {
                    //单选模式

                    if (staffType == 0 && selectedStaff.size() > 0) {

                        // In single-selection mode every earlier pick is unselected and dropped
                        // before the new one is added, so at most one stays selected.
                        for (StaffAndClassBean staff : selectedStaff) {
                            staff.setSelected(false);
                        }
                        selectedStaff.clear();

                    }
                    selectedStaff.add(staffAndClassBean);
                } else {
                    selectedStaff.remove(staffAndClassBean);
                }


                adapter.notifyDataSetChanged();


            }
        });


        // For types other than 0, commission editing follows the login's system argument, where 1
        // allows it; for type 0 the adapter is only told its staff type and canModifyCommission is
        // not set here.
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        if (loginInfo != null && loginInfo.getSysArguments() != null) {
            if (staffType != 0) {
                boolean allowModifyCommission = loginInfo.getSysArguments().getIsAllowModifyCommission() == 1;//是否允许修改提成金额
                adapter.canModifyCommission = allowModifyCommission;
            } else {


                adapter.staffType = 0;


            }


        }

    }

    /**
     * Loads staff of the current type, filtered by name or code when one is given. On success the
     * three working collections are cleared and rebuilt from the response; a failure only shows
     * the server message and keeps the list as it was.
     */
    public void getStaffList(String nameOrcode) {

        Map<String, String> params = new HashMap<>();
        params.put("StaffType", staffType + "");
        params.put("StaffName", nameOrcode == null ? "" : nameOrcode);
        NetClient.postJsonAsyn("GeneralInterface/GetStaffList", params, new NetClient.ResultCallback<BaseResult<List<StaffAndClassBean>, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<List<StaffAndClassBean>, String, String> response) {
                totalStaffList.clear();
                commissionEmployeeBeans.clear();
                firstclass.clear();
                if (response.getData() != null) {


                    totalStaffList.addAll(response.getData());
                    if (totalStaffList.size() > 0) {
                        if (selectedStaff.size() > 0) {

                            // Each loaded member is matched by id against the earlier picks; a
                            // match copies assign type, commission money and remark and replaces
                            // the old object in selectedStaff, so later toggles act on the object
                            // the list shows.
                            for (StaffAndClassBean staff : totalStaffList) {
                                staff.setSelected(false);
                                for (int i = 0; i < selectedStaff.size(); i++) {
                                    StaffAndClassBean staffAndClassBean = selectedStaff.get(i);
                                    if (staffAndClassBean.getId().equals(staff.getId())) {//匹配到之前的选中的员工

                                        staff.setSelected(true);
                                        staff.setAssignType(staffAndClassBean.getAssignType());
                                        staff.setCommissionMoney(staffAndClassBean.getCommissionMoney());
                                        staff.setRemark(staffAndClassBean.getRemark());
                                        selectedStaff.set(i, staff);
                                        break;
                                    }

                                }

                            }


                        }
                        // Adds a header row the first time a staff class id is seen, then a row
                        // per member. Example: s1 and s2 in class A then s3 in class B give header
                        // A, s1, s2, header B, s3. A member whose class already has a header goes
                        // after the rows added so far, so grouping holds only when each class
                        // arrives contiguously.
                        for (int i = 0; i < totalStaffList.size(); i++) {
                            StaffAndClassBean staffAndClassBean = totalStaffList.get(i);

                            if (firstclass.containsKey(staffAndClassBean.getStaffClassId())) {
                                CommissionEmployeeBean commissionEmployeeBean = new CommissionEmployeeBean(false);
                                commissionEmployeeBean.setName(staffAndClassBean.getStaffName());
                                commissionEmployeeBean.staffAndClassBean = staffAndClassBean;
                                commissionEmployeeBeans.add(commissionEmployeeBean);

                            } else {

                                commissionEmployeeBeans.add(new CommissionEmployeeBean(true, staffAndClassBean.getClassName()));
                                firstclass.put(staffAndClassBean.getStaffClassId(), i);
                                CommissionEmployeeBean commissionEmployeeBean = new CommissionEmployeeBean(false);
                                commissionEmployeeBean.setName(staffAndClassBean.getStaffName());
                                commissionEmployeeBean.staffAndClassBean = staffAndClassBean;
                                commissionEmployeeBeans.add(commissionEmployeeBean);
                            }
                        }
                    } else {
                        // An empty result shows the no-data view; null data leaves the list
                        // cleared without changing the empty view.
                        adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                    }


                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.show(errorMessage);
            }
        });
    }





    /**
     * Returns the selection under the same StaffList key it was received with; GoodsID is included
     * only when the caller supplied one.
     */
    @OnClick(R.id.rtv_confirm)
    public void onClick() {

        Intent intent=new Intent();
        if(goodsID!=null){
            intent.putExtra("GoodsID",goodsID);
        }
        intent.putExtra("StaffList",selectedStaff);

        setResult(RESULT_OK,intent);

        finish();
    }
}
