/*
 * Runs a quick deduction screen. A card number comes from NFC, a card reader, a camera scan or
 * typed input, and doConsume sends one deduction of the selected item for that card to the server.
 * The item and the commission staff are chosen first in picker activities, whose results come back
 * through onActivityResult and fill selectedGoods, selectStaffList and toServiceStaff. When the
 * member password setting is on, doConsume first shows a password dialog and then calls itself
 * again with the entered password. Recent records are loaded once at creation, and each successful
 * deduction is placed at the front of that list, with an optional printed ticket.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.HandlerUtils;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.bean.QuickDeductionRecordBean;
import com.lanrobex.app.data.bean.QuickDeductionRecordListBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.QuickDeductionBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.QuickDeductionRecordAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.SoundUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快速扣次
 */
public class QuickDeductionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.tv_staffsname)
    TextView tvStaffsname;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.rl_card_number)
    RoundRelativeLayout rlCardNumber;
    @BindView(R.id.tv_recordtitle)
    TextView tvRecordtitle;
    @BindView(R.id.sb_printticket)
    SwitchButton sb_printticket;
    @BindView(R.id.tv_printtitle)
    TextView tvPrinttitle;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Created in onCreate and cleared in onDestroy, where any pending run of
     * mScanningFishedRunnable is removed from it.
     */
    private HandlerUtils.HandlerHolder mHandler;

    /**
     * The item to deduct. While it is null, every doConsume call stops with a prompt before
     * anything is sent.
     */
    private ShowGoodsBean selectedGoods = null;
    /**
     * Commission entries built from selectStaffList in onActivityResult. They are turned into JSON
     * for the Staffs parameter only when the list is non-empty.
     */
    private ArrayList<HXStasffBean> toServiceStaff = new ArrayList<>();
    /**
     * The staff picked last time. It is passed back to CommissionEmployeeActivity as its StaffList
     * extra, and it is replaced whenever a 206 or 207 result with data arrives.
     */
    private ArrayList<StaffAndClassBean> selectStaffList = new ArrayList<>();
    /**
     * Set from the login settings in iniview, and flipped by doConsume when the server answers
     * with code 990041.
     */
    private boolean isNeedPassword = false; //是否需要会员密码

    QuickDeductionRecordAdapter quickDeductionRecordAdapter;
    /**
     * The adapter holds this same list, so each change is followed by notifyDataSetChanged. The
     * newest record is at index 0.
     */
    List<QuickDeductionRecordBean> recordBeans = new ArrayList<>();

    /**
     * Stays null on devices without NFC support. Every NFC call checks for null first.
     */
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickdeduction);
        ButterKnife.bind(this);
        mHandler = new HandlerUtils.HandlerHolder(this);
        iniview();
        getQuickDeductionRecord();
        if (NewNakeApplication.isSupportNFC()) {
            nfcManager_ = new NfcManager();
            nfcManager_.initAdapter(this);
        }
        // The card reader is one shared instance. Its listener is attached in onResume and
        // detached in onPause.
        swipeCardFactory = SwipeCardFactory.getInstance();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (nfcManager_ != null) {
            // The M1 type from the login info is passed with the intent to the NFC manager. The
            // callback acts only on a successful read with a non-empty number, and failed reads
            // are dropped without a message.
            int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
            nfcManager_.readData(intent, m1Type, new OnEventListener() {
                /**
                 * 刷卡回调
                 *
                 * @param success
                 * @param cardNo
                 * @param type
                 * @param errXml
                 */
                @Override
                public void onCardResultListener(boolean success, String cardNo, int type, String errXml) {
                    if (success && !TextUtils.isEmpty(cardNo)) {
                        LogUtils.i(" 卡号: " + cardNo);
                        // Like every other input path, this enters doConsume with checkPassword
                        // true, so the password dialog can still appear.
                        doConsume(cardNo, true, null, null);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcManager_ != null) {
            // Foreground dispatch is active only while the screen is resumed, which is what sends
            // tag intents to onNewIntent.
            nfcManager_.enableForegroundDispatch(this);
        }
        // On a failed read the reader's message is shown and polling is restarted, so the reader
        // keeps waiting for the next card. A successful read goes to doConsume without a restart
        // here.
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean success, String cardNo,
                                             int money, String message) {
                if (success) {
                    LogUtils.v("  从实例回调到页面 的  " + cardNo);
                    doConsume(cardNo, true, null, null);
                } else {
                    ToastUtil.show(message);
                    swipeCardFactory.startCheck();
                }
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcManager_ != null) {
            nfcManager_.disableForegroundDispatch(this);
        }

        // Detaching the listener and stopping polling undo the setup done in onResume.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleanup runs only when both the runnable and the handler are set. Both are then nulled,
        // so a repeat of this block does nothing.
        if (mScanningFishedRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mScanningFishedRunnable);
            mScanningFishedRunnable = null;
            mHandler = null;
        }
        nfcManager_ = null;
    }

    /**
     * When run, it only writes a log line through performDelayCheck.
     */
    private Runnable mScanningFishedRunnable = new Runnable() {
        @Override
        public void run() {
            performDelayCheck();
        }
    };

    private void performDelayCheck() {

        LogUtils.i("==============================>  内容 ");
    }


    private void iniview() {
        // The second right-hand slot of the toolbar is made visible and used as the scan button.
        View view = initToolbar(toolbar);
        LinearLayout right_lay_two = view.findViewById(R.id.right_lay_two);
        right_lay_two.setVisibility(View.VISIBLE);
        ImageView imageView_two = view.findViewById(R.id.right_img_two);
        imageView_two.setImageResource(R.drawable.sao);
        TextView textView = view.findViewById(com.hb.dialog.R.id.title);
        textView.setText("快速扣次");

        // Print settings are cached under the key "localprint". If nothing is cached, the print
        // switch keeps its layout defaults. Otherwise the switch is shown only when local printing
        // is on, and its checked state always follows the setting, which doConsume later reads
        // with isChecked.
        LocalPrintParams localPrintParams = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);
        if (localPrintParams != null) {
            if (localPrintParams.isLocalPrint()) {
                tvPrinttitle.setVisibility(View.VISIBLE);
                sb_printticket.setVisibility(View.VISIBLE);
            }
            sb_printticket.setChecked(localPrintParams.isLocalPrint());
        }


        BaseActivity activity = this;
        right_lay_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启扫描前检查权限
                new RxPermissions((BaseActivity) activity)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    Intent intent3 = new Intent(activity, FullScreenScanActivity.class);
                                    startActivityForResult(intent3, 205);
                                } else {
                                    Toast.makeText((BaseActivity) activity, "权限授权失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        quickDeductionRecordAdapter = new QuickDeductionRecordAdapter(R.layout.quickdeductionrecord_item, recordBeans);
        recyclerView.setAdapter(quickDeductionRecordAdapter);
        // Only the Done action starts a deduction, using the trimmed text. Returning false leaves
        // the event unconsumed.
        etCardNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    hintKeyBoard();
                    String cardNumber = etCardNumber.getText().toString().trim();
                    doConsume(cardNumber,true, null, null);
                }
                return false;
            }
        });

        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tvCancel.setText("    取消    ");
                } else {
                    tvCancel.setText("");
                }
            }
        });

        // If the login or its settings object is missing, isNeedPassword stays false. A setting of
        // 1 turns it on, and any other value turns it off.
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        SysArgumentsBean sysArgumentsBean = null;
        if (loginBean != null) {
            sysArgumentsBean = loginBean.getSysArguments();
        }
        if (sysArgumentsBean != null) {
            isNeedPassword = sysArgumentsBean.getIsEnableSecurityPwd() == 1 ? true : false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // Results other than RESULT_OK are ignored for every request code.
        if (android.app.Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 205: //扫描结果扣次
                    if (null != data) {
                        // If the scan result is null, doConsume falls back to the text in the card
                        // field.
                        String result = data.getStringExtra("scan_result");
                        LogUtils.v("  扫描结果 : " + result);
                        doConsume(result, true, null, null);
                    }
                    break;
                // The picked item replaces selectedGoods. A null item resets the label to "去设置",
                // and later deductions are blocked until an item is chosen.
                case 206:
                    if (null != data) {
                        selectedGoods = (ShowGoodsBean) data.getSerializableExtra("SelectedGoods");
                        if (null != selectedGoods) {
                            tvGoodsname.setText(selectedGoods.getGoodsName());
                        } else {
                            tvGoodsname.setText("去设置");
                        }
                    }
                    // 继续执行下面的提成员工处理
                case 207:
                    // Both lists are cleared before they are refilled. A result with no staff,
                    // including a 206 result that carries no StaffList extra, leaves no commission
                    // staff and resets the label to "去设置".
                    if (null != data) {
                        selectStaffList.clear();
                        toServiceStaff.clear();

                        String staffName = "去设置";
                        ArrayList<StaffAndClassBean> selectList = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");
                        if (selectList != null && selectList.size() > 0) {
                            selectStaffList.addAll(selectList);
                            StringBuilder staffNameBuilder = new StringBuilder();
                            // Names are joined with commas and no trailing comma, so A, B and C
                            // give "A,B,C". Each selected staff member also gives one HXStasffBean
                            // with its id, commission and remark.
                            for (int i = 0; i < selectList.size(); i++) {
                                staffNameBuilder.append(selectList.get(i).getStaffName());
                                if (i != selectList.size() - 1) {
                                    staffNameBuilder.append(",");
                                }
                                HXStasffBean hxStasff = new HXStasffBean();
                                hxStasff.setStaffId(selectList.get(i).getId());
                                // The commission value is turned into text by string concatenation
                                // before it is stored.
                                hxStasff.setCommissionMoney(selectList.get(i).getCommissionMoney()+"");
                                hxStasff.setRemark(selectList.get(i).getRemark());
                                toServiceStaff.add(hxStasff);
                            }
                            staffName = TextUtils.isEmpty(staffNameBuilder.toString()) ? "" : staffNameBuilder.toString();
                        }
                        tvStaffsname.setText(staffName);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.iv_search, R.id.tv_goodsname, R.id.tv_staffsname, R.id.rl_staffsname, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                hintKeyBoard();
                // This follows the same path as the Done key: the trimmed text is used and the
                // password check is on.
                String cardNumber = etCardNumber.getText().toString().trim();
                doConsume(cardNumber,true, null, null);
                break;
            case R.id.tv_goodsname:
                Intent intent = new Intent(this, SelectQuickDeductionGoodsActivity.class);
                startActivityForResult(intent, 206);
                break;
            case R.id.tv_staffsname:
                Intent intent1 = new Intent(this, CommissionEmployeeActivity.class);
                // The current selection is sent along, so the picker receives the staff chosen
                // before.
                intent1.putExtra("StaffList", selectStaffList);
                intent1.putExtra("StaffType", 2);
                startActivityForResult(intent1, 207);
                break;
            case R.id.tv_cancel:
                tvCancel.setText("");
                etCardNumber.setText("");
                hintKeyBoard();
                break;
        }
    }

    /**
     * Loads recent records once, with no parameters. On success they are added to recordBeans and
     * the title shows the count, so 8 records give "刷卡记录（近8笔）". An empty list leaves the title
     * unchanged, a null response or null data is ignored, and a failure shows the server message.
     */
    private void getQuickDeductionRecord() {
        Map<String, String> params = new HashMap<>();
        NetClient.postJsonAsyn("GeneralInterface/GetFixedCountOrderList", params, new NetClient.ResultCallback<BaseResult<QuickDeductionRecordListBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<QuickDeductionRecordListBean, String, String> response) {
                if (null == response || null == response.getData()) {
                    return;
                }
                QuickDeductionRecordListBean quickDeductionRecordListBean = response.getData();
                List<QuickDeductionRecordBean> list = quickDeductionRecordListBean.getList();
                if (list.size() > 0) {
                    recordBeans.addAll(list);
                    quickDeductionRecordAdapter.notifyDataSetChanged();
                    tvRecordtitle.setText("刷卡记录（近" + recordBeans.size() + "笔）");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
                int size = recordBeans.size();
            }
        });
    }

    /**
     * Works in two passes when a password is needed. The first call, with checkPassword true,
     * opens the dialog and returns. The dialog's OK button calls this method again with
     * checkPassword false, the password and the dialog, so the dialog can be closed once the
     * request completes.
     */
    private void doConsume(String cardNo,boolean checkPassword, String password, MDialog tDialog) {
        if (null == selectedGoods) {
            ToastUtil.show("请选择扣次项目");
            return;
        }

        //checkPassword 为 true 时按需弹出会员密码输入框
        if (null == cardNo) {
            // Unlike the other input paths, this fallback does not trim the text.
            cardNo = etCardNumber.getText().toString();
        }
        int len = cardNo.length();
        if (len == 0) { //卡号为空时不提交
            ToastUtil.show(etCardNumber.getHint().toString());
            return;
        }
        // The card number is copied into a final local so the dialog's click handler can use it
        // after this call has returned.
        if (checkPassword && isNeedPassword) { //需要输入会员密码
            final String memCardID = cardNo;
            final MDialog inputDialog = new MDialog(this, R.style.MyDialog);
            inputDialog.show();
            Window window = inputDialog.getWindow();
            window.setContentView(R.layout.dialog_input);
            TextView title = window.findViewById(R.id.tv_title);
            TextView tv_handcode = window.findViewById(R.id.tv_handcode);
            final EditText etHandCode = window.findViewById(R.id.et_handcode);
            RelativeLayout rl_remark = window.findViewById(R.id.rl_remark);

            RoundTextView tvCancel = window.findViewById(R.id.cancel);
            RoundTextView ok = window.findViewById(R.id.ok);
            title.setText("安全验证");
            tv_handcode.setText("密码");
            etHandCode.setHint("请输入会员密码");
            rl_remark.setVisibility(View.GONE);
            // The password is masked and limited to 20 characters by a single length filter.
            etHandCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etHandCode.setTransformationMethod(new PasswordTransformationMethod());
            InputFilter[] filterArray = new InputFilter[1];
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);
            filterArray[0] = lengthFilter;
            etHandCode.setFilters(filterArray);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String password = etHandCode.getText().toString().trim();
                    int len = password.length();
                    // An empty password shows the field hint as a toast, and the dialog stays
                    // open.
                    if (len == 0) { //密码为空时不提交
                        ToastUtil.show(etHandCode.getHint().toString());
                        return;
                    } else {
                        // Because this call passes checkPassword false, it skips the dialog block
                        // and goes straight to the request.
                        doConsume(memCardID, false, password, inputDialog);
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (inputDialog.isShowing()) {
                        inputDialog.dismiss();
                    }
                }
            });
            return;
        }

        // IsPass follows the current flag, and MemberPwd is empty when no password was entered.
        Map<String, String> params = new HashMap<>();
        params.put("CardID", cardNo);
        params.put("GoodsID", selectedGoods.getId()); //项目id
        params.put("IsPass", isNeedPassword ? "1" : "0"); //是否需要会员密码
        params.put("MemberPwd", password == null ? "" : password); //密码
        params.put("Source", "3");
        if (toServiceStaff.size() > 0) { //提成
            Gson gson = new Gson();
            String strStaffers = gson.toJson(toServiceStaff);
            params.put("Staffs", strStaffers);
        }
        // The loading indicator is hidden in both callbacks.
        showLoading();
        // A final copy of the card number is kept for the retry in onFailure.
        final String memCardID = cardNo;
        NetClient.postJsonAsyn("GeneralInterface/SaveSpeedCountOrder", params, new NetClient.ResultCallback<BaseResult<QuickDeductionBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<QuickDeductionBean, String, String> response) {
                // The success sound, clearing the field and closing the dialog all happen before
                // the data check, so they run even when the response carries no data.
                SoundUtils.playSound(QuickDeductionActivity.this, R.raw.swipecard_success);
                hideLoading();
                etCardNumber.setText("");
                if (tDialog != null && tDialog.isShowing()) {
                    tDialog.dismiss();
                }
                if (null == response || null == response.getData()) {
                    return;
                }
                // A ticket is printed only when the switch is checked and the response includes
                // one.
                if (sb_printticket.isChecked()) {
                    PrintBean print = response.getData().getTicket();
                    if (null != print) {
                        ActivityShareData.getmInstance().GenernalPrint(false,print, null, 101);
                    }
                }
                QuickDeductionRecordBean fixedOrder = response.getData().getFixedOrder();
                if (null != fixedOrder) {
                    // The list is trimmed before the insert. With 20 records, index 19 is removed
                    // and the new one goes to index 0, so the title still shows "近20笔". With 5
                    // records, the count becomes 6.
                    int size = recordBeans.size();
                    if (size >= 20) {
                        recordBeans.remove(size - 1);
                    }
                    recordBeans.add(0, fixedOrder);
                    quickDeductionRecordAdapter.notifyDataSetChanged();
                    tvRecordtitle.setText("刷卡记录（近" + recordBeans.size() + "笔）");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                // Code 990041 flips the password mode, both in the login settings object and in
                // isNeedPassword, then retries with checkPassword true. For example, if the flag
                // was true, the setting becomes 0 and the flag false, the dialog closes, and the
                // retry posts at once with IsPass "0" and an empty password. If the flag was
                // false, it becomes true and the retry opens the dialog.
                if (990041 == code) { //切换模式
                    LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
                    SysArgumentsBean sysArgumentsBean = null;
                    if (loginBean != null) {
                        sysArgumentsBean = loginBean.getSysArguments();
                    }
                    if (sysArgumentsBean != null) {
                        if (isNeedPassword) {
                            sysArgumentsBean.setIsEnableSecurityPwd(0);
                        } else {
                            sysArgumentsBean.setIsEnableSecurityPwd(1);
                        }
                    }
                    isNeedPassword = isNeedPassword ? false : true;

                    if (tDialog != null && tDialog.isShowing()) {
                        tDialog.dismiss();
                    }
                    doConsume(memCardID, true, null, null);
                } else {
                    // Any other failure plays the failure sound and shows the server message. The
                    // card field and any open password dialog are left as they are, so the user
                    // can try again.
                    SoundUtils.playSound(QuickDeductionActivity.this, R.raw.swipecard_fail);
                    ToastUtil.show(message);
                }
            }
        });
    }
}
