/*
 * Runs a fixed-amount consume screen. It loads recent fixed-amount orders into a list, takes a
 * card number from typed input, a camera scan (request 202), an NFC intent or the swipe-card
 * reader, and posts a FixedConsume request with an optional total and the service staff picked
 * through request 201. When a member password is required, doConsume first shows a password dialog
 * and then calls itself again with isOne false to submit. A successful consume puts the new order
 * at the top of a list capped at 20 and can print a local ticket. Error 990041 flips the password
 * flag and restarts the consume.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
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

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.HandlerUtils;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.FixedAmountBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.FixedConsumeBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.SoundUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FixedAmountActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_record_title)
    TextView tvRecordTitle;
    @BindView(R.id.lv_list)
    WrapListView lvList;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_fixmoney)
    EditText etFixmoney;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.hd_ray)
    RoundRelativeLayout hdRay;
    @BindView(R.id.tv_staff)
    TextView tvStaff;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.sb_local_opner)
    SwitchButton sbLocalOpner;
    @BindView(R.id.ll_printset)
    LinearLayout llPrintset;
    /**
     * When false, the fixed-amount watcher skips its cache write, so text set by code (the restore
     * in onCreate) is not stored back under the same key.
     */
    private boolean openFixAmountEditListen = true; // 是否开启固额输入框监听

    private LoginBean loginBean;

    /**
     * 会员刷卡是否需要输入密码  type 1 代表需要， 0 不需要
     */
    private boolean isNeedPassword = false;

    private SysArgumentsBean sysArguments;
    private InnerAdapter fixedAmountAdapter;

    /**
     * Backing list shared with fixedAmountAdapter; getFixedAmountList replaces its contents and
     * each successful consume inserts at index 0, keeping at most 20 entries from that path.
     */
    private ArrayList<FixedAmountBean> fixedAmountBeanArrayList = new ArrayList<>();
    /**
     * Sent to CommissionEmployeeActivity so the picker opens with the current choice; it is
     * replaced, together with toServiceStaff, whenever request 201 returns data.
     */
    private ArrayList<StaffAndClassBean> selectStaffList=new ArrayList<>();//已选择的服务人员
    /**
     * Rebuilt from selectStaffList's entries and sent as the JSON "Staffs" parameter of
     * FixedConsume, only when it holds at least one entry.
     */
    private ArrayList<HXStasffBean> toServiceStaff=new ArrayList<>();//参数传递集合
    /**
     * Set true only while the cancel button clears the card field, so the card watcher leaves the
     * cancel button's visibility to that click handler.
     */
    private boolean cardNumberNotAutoChange;  //是否是自动填充

    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;
    /**
     * Wraps performDelayCheck; onDestroy removes it from mHandler and drops both references.
     */
    private Runnable mScanningFishedRunnable = () -> performDelayCheck();// 延迟检测
    private HandlerUtils.HandlerHolder mHandler;
    /**
     * Restarts detection on the shared SwipeCardFactory instance.
     */
    private void performDelayCheck() {
        LogUtils.i( "==============================>  内容 ");
        swipeCardFactory.startCheck(); // 重新启动检测
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fixed_amount);
        ButterKnife.bind(this);
        // The handler is bound to this activity and released in onDestroy.
        mHandler = new HandlerUtils.HandlerHolder(this); // 建立消息实例
        // The local-print switch and the print-settings row come from the cached "localprint"
        // object; if nothing is cached, both keep their layout defaults.
        LocalPrintParams localPrint= (LocalPrintParams) MMKVCacheUtil.getObject("localprint",LocalPrintParams.class);
        if (localPrint!=null){
            if (localPrint.isLocalPrint()){
                llPrintset.setVisibility(View.VISIBLE);
            }
            sbLocalOpner.setChecked(localPrint.isLocalPrint());
        }
        // nfcManager_ stays null on devices without NFC, and onNewIntent, onResume and onPause all
        // check for null before using it.
        if (NewNakeApplication.isSupportNFC()) {
            nfcManager_ = new NfcManager();
            nfcManager_.initAdapter(this);
        }
        swipeCardFactory = SwipeCardFactory.getInstance();
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArguments = loginBean.getSysArguments();
            // Only the value 1 turns on the password step; any other value submits without a
            // password.
            isNeedPassword = sysArguments.getIsEnableSecurityPwd() == 1;
            // The key is the company ID plus "_FIX_AMOUNT", the same key the amount watcher
            // writes. A saved value is restored only if it parses to more than 0, so "0" or a
            // cleared entry leaves the field as the layout sets it.
            String fixedCustomMoney = MMKVCacheUtil.getStringMulti(loginBean.getCompID() + "_FIX_AMOUNT");
            if (CommonUtils.getDoubleValue(fixedCustomMoney) > 0.00d) {
                // The listen flag is switched off and back on around setText, so restoring the
                // value does not trigger a cache write.
                openFixAmountEditListen = false;
                etFixmoney.setText(CommonUtils.deletePoopZero(fixedCustomMoney));
                openFixAmountEditListen = true;
            }
        }

        View view = initToolbar(toolbar);
        LinearLayout rightLay = view.findViewById(R.id.right_lay_two);
        rightLay.setVisibility(View.VISIBLE);
        ImageView rightImg = view.findViewById(R.id.right_img_two);
        rightImg.setImageResource(R.drawable.sao);
        TextView titleTV = view.findViewById(com.hb.dialog.R.id.title);
        titleTV.setText("固额消费");
        // The adapter holds the same list instance, so changing fixedAmountBeanArrayList and
        // calling notifyDataSetChanged is enough to redraw the rows.
        fixedAmountAdapter = new InnerAdapter(this, fixedAmountBeanArrayList, R.layout.item_fixed_amount);
        lvList.setAdapter(fixedAmountAdapter);
        getFixedAmountList();

        // The scan button asks for CAMERA through RxPermissions. A denial shows a toast; a grant
        // opens FullScreenScanActivity, whose result comes back to onActivityResult as request
        // 202.
        rightLay.setOnClickListener(v -> {
            new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                if (!aBoolean) {
                    Toast.makeText(this, "权限授权失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivityForResult(new Intent(this, FullScreenScanActivity.class), 202);
            });
        });

        // Opens the staff picker as request 201 with StaffType 2, passing the staff chosen
        // earlier.
        hdRay.setOnClickListener(v->{
            Intent staffIntent=new Intent(this, CommissionEmployeeActivity.class);
            staffIntent.putExtra("StaffList",selectStaffList);
            staffIntent.putExtra("StaffType",2);
            startActivityForResult(staffIntent,201);
        });

        // Only the keyboard's search action starts a consume, with the trimmed card text;
        // returning false leaves the editor's default handling in place.
        etCardNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                doConsume(etCardNumber.getText().toString().trim(), true, null, null);
            }
            return false;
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
                // The cancel button shows only while the card field has text, unless the cancel
                // handler is the one clearing it.
                if (!cardNumberNotAutoChange) {
                    if (TextUtils.isEmpty(s.toString())) {
                        tvCancel.setVisibility(View.GONE);
                    } else {
                        tvCancel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Clears the card field with the auto-change flag set, so the watcher ignores the change,
        // then hides the button here.
        tvCancel.setOnClickListener(v->{
            this.cardNumberNotAutoChange = true;
            etCardNumber.setText("");
            this.cardNumberNotAutoChange = false;
            tvCancel.setVisibility(View.GONE);
        });

        // The search icon follows the same path as the keyboard search action: it hides the
        // keyboard and consumes the trimmed text with isOne true.
        ivSearch.setOnClickListener(v -> {
            hintKeyBoard();
            doConsume(etCardNumber.getText().toString().trim(), true, null, null);
        });
        etFixmoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped while onCreate restores the cached value.
                if (!openFixAmountEditListen){
                    return;
                }
                // Without login info there is no company ID to build the cache key, so nothing is
                // saved.
                if (loginBean == null) {
                    return;
                }
                // Every edit is written to the cache at once; cleared text stores an empty value
                // instead of keeping the previous amount.
                if (TextUtils.isEmpty(s)) {
                    MMKVCacheUtil.putStringMulti(loginBean.getCompID() + "_FIX_AMOUNT", "");
                } else {
                    MMKVCacheUtil.putStringMulti(loginBean.getCompID() + "_FIX_AMOUNT", s.toString());
                }

            }
        });
    }


    /**
     * 获取固额列表
     */
    public void getFixedAmountList() {
        // The request is posted with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetFixedMoneyOrderList", params, new NetClient.ResultCallback<BaseResult<CommonListBean<FixedAmountBean>, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<FixedAmountBean>, String, String> baseResult) {
                // The list is cleared before the response is checked, so an empty or partial
                // response leaves no stale rows behind.
                hideLoading();
                fixedAmountBeanArrayList.clear();
                // Any missing layer (result, data or list), or an empty list, shows the no-data
                // view instead of the list.
                if (baseResult == null || baseResult.getData() == null || baseResult.getData().getList() == null || baseResult.getData().getList().size() <= 0) {
                    tvNodata.setVisibility(View.VISIBLE);
                    lvList.setVisibility(View.GONE);
                } else {
                    tvNodata.setVisibility(View.GONE);
                    lvList.setVisibility(View.VISIBLE);
                    List<FixedAmountBean> orderList = baseResult.getData().getList();
                    fixedAmountBeanArrayList.addAll(orderList);
                    // The title shows the row count; for example, 12 orders give "刷卡记录（近12笔）".
                    tvRecordTitle.setText("刷卡记录（近" + fixedAmountBeanArrayList.size() + "笔）");
                }
                fixedAmountAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // On failure the server message is shown and the list is hidden, but its earlier
                // contents are not cleared.
                hideLoading();
                ToastUtil.show(msg);
                tvNodata.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, for example when the user backs out of the picker or scanner, is
        // ignored for both request codes.
        if (data==null){
            return;
        }
        // The staff result replaces both lists. A null or empty selection leaves them empty and
        // resets the label to "去设置".
        if (requestCode==201){
            selectStaffList.clear();
            toServiceStaff.clear();
            ArrayList<StaffAndClassBean> staffList = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");
            StringBuilder staff=new StringBuilder();
            if (staffList!=null&&staffList.size()>0){
                selectStaffList.addAll(staffList);
                for (int i=0;i<staffList.size();i++){
                    staff.append(staffList.get(i).getStaffName());
                    // Names are joined with commas and no trailing separator; for example, three
                    // staff give "A,B,C".
                    if (i!=staffList.size()-1){
                        staff.append(",");
                    }
                    HXStasffBean hxStasffBean=new HXStasffBean();
                    hxStasffBean.setStaffId(staffList.get(i).getId());
                    // The commission value is turned into a string by concatenation before it is
                    // serialised with the other staff fields.
                    hxStasffBean.setCommissionMoney(staffList.get(i).getCommissionMoney()+"");
                    hxStasffBean.setRemark(staffList.get(i).getRemark());
                    toServiceStaff.add(hxStasffBean);

                }
            }
            if (TextUtils.isEmpty(staff.toString())){
                tvStaff.setText("去设置");
            }else {
                tvStaff.setText(staff.toString());
            }
        }else if (requestCode==202){
            String scanResult = data.getStringExtra("scan_result");
            LogUtils.v("  扫描结果 : " + scanResult);
            // If the scanner returns no "scan_result", cardNum is null and doConsume falls back to
            // the card field's text.
            doConsume(scanResult, true, null, null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (nfcManager_ != null) { // 读取NFC卡号
            // The M1 type from the current login tells the NFC reader how to read the card; only a
            // successful read with a non-empty number starts a consume.
            int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
            nfcManager_.readData(intent, m1Type, (success, CardNumber, code, msg) -> {
                if (success && !TextUtils.isEmpty(CardNumber)) {
                    LogUtils.i(" 卡号: " + CardNumber);
                    doConsume(CardNumber, true, null, null);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch sends NFC tags to this activity through onNewIntent while it is
        // resumed.
        if (nfcManager_ != null) {
            nfcManager_.enableForegroundDispatch(this);// 启用后台检测消息
        }
        // The swipe listener is set on each resume and cleared in onPause, so the shared reader
        // calls back only while this screen is in front. A failed read shows the message and
        // restarts detection.
        swipeCardFactory.setOnCallBackListener((isSuccess_, CardNumber, code, msg) -> {
            if (isSuccess_) {
                LogUtils.v("  从实例回调到页面 的  " +CardNumber);
                doConsume(CardNumber, true, null, null);
            } else {
                ToastUtil.show(msg);
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcManager_ != null) {
            nfcManager_.disableForegroundDispatch(this);// 回收系统前台拦截消息
        }
        // Clearing the listener before stopCheck keeps callbacks from reaching a paused activity.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }


    @Override
    public void onDestroy() {
        // The handler callback is removed before super.onDestroy so the runnable can no longer run
        // against this activity.
        nfcManager_ = null;
        if (mScanningFishedRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mScanningFishedRunnable);
            mScanningFishedRunnable = null;
            mHandler = null;
        }
        super.onDestroy();
    }
    /**
     * The card number being consumed is kept here so the password dialog's OK button and the
     * 990041 retry resubmit the same card.
     */
    private String currentMmeId = "";

    /**
     * With isOne true and a password required, this only opens the password dialog; otherwise it
     * posts FixedConsume. MemberPwd and originDialog are passed on the second call, and that
     * dialog is closed on success or on a 990041 retry.
     */
    private void doConsume(String cardNum, boolean isOne, String MemberPwd, MDialog originDialog) {
        // A null number falls back to the untrimmed card-field text.
        if (cardNum == null) {
            cardNum = etCardNumber.getText().toString();
        }
        // An empty number shows the field's hint as a toast, clears currentMmeId and sends
        // nothing.
        if (cardNum.length() == 0) {
            ToastUtil.show(etCardNumber.getHint().toString());
            currentMmeId = "";
        } else {
            currentMmeId = cardNum;
            if (isOne && isNeedPassword) {
                final MDialog dialog = new MDialog(this, R.style.MyDialog);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.dialog_input);
                TextView title = window.findViewById(R.id.tv_title);
                TextView cardNumber = window.findViewById(R.id.tv_handcode);
                final EditText etCard = window.findViewById(R.id.et_handcode);
                RelativeLayout rlDesc = window.findViewById(R.id.rl_remark);
                title.setText("安全验证");
                cardNumber.setText("密码");
                etCard.setHint("请输入会员密码");
                rlDesc.setVisibility(View.GONE);
                // The password is masked and limited to 20 characters.
                etCard.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etCard.setTransformationMethod(new PasswordTransformationMethod());
                etCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                RoundTextView cancel = window.findViewById(R.id.cancel);
                RoundTextView ok = window.findViewById(R.id.ok);

                // An empty password shows the hint and keeps the dialog open; otherwise the call
                // repeats with isOne false and passes this dialog, so it closes only after the
                // server answers.
                ok.setOnClickListener(v -> {
                    String password = etCard.getText().toString().trim();
                    if (password.length() == 0) {
                        ToastUtil.show(etCard.getHint().toString());
                    } else {
                        doConsume(currentMmeId, false, password, dialog);
                    }
                });

                // Cancel just closes the dialog, and no request is sent.
                cancel.setOnClickListener(v -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });

            } else {
                Map<String, String> params = new HashMap<>();
                params.put("CardID", cardNum);
                // IsPass reports the local password flag; if the server's setting differs, it
                // answers with error code 990041.
                params.put("IsPass", isNeedPassword ? "1" : "0");
                params.put("MemberPwd", MemberPwd == null ? "" : MemberPwd);
                params.put("Source","3");
                final MDialog dialog = originDialog;
                // TotalMoney is sent only for an amount above 0; for example, "15.5" is sent as
                // "15.5", while "0" or an unparsable entry leaves the parameter out.
                double fixedCustomMoney = CommonUtils.getDoubleValue(etFixmoney.getText().toString());
                if (fixedCustomMoney> 0.00d){
                    params.put("TotalMoney", String.valueOf(fixedCustomMoney));
                }
                if (toServiceStaff.size()>0){
                    params.put("Staffs",new Gson().toJson(toServiceStaff));
                }
                showLoading();
                NetClient.postJsonAsyn("GeneralInterface/FixedConsume", params, new NetClient.ResultCallback<BaseResult<FixedConsumeBean, String, String>>() {

                    @Override
                    public void onSuccess(int code, BaseResult<FixedConsumeBean, String, String> baseResult) {
                        // The success sound plays and the card field is cleared before the
                        // response data is read.
                        SoundUtils.playSound(FixedAmountActivity.this, R.raw.swipecard_success);
                        hideLoading();
                        etCardNumber.setText("");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // A ticket is printed locally only when the local-print switch is on and
                        // the response contains one.
                        if (sbLocalOpner.isChecked()){
                            PrintBean printBean=baseResult.getData().getTicket();
                            if (printBean!=null){
                                //调用本地打印
                                ActivityShareData.getmInstance().GenernalPrint(false,printBean,null,102);
                            }
                        }

                        // The new order goes to the top of the list. With 20 rows already there,
                        // the last one is removed first: 20 becomes 19, then 20 again after the
                        // insert.
                        FixedAmountBean resultAmountBena = baseResult.getData().getFixedOrder();
                        if (resultAmountBena != null) {
                            int count = fixedAmountBeanArrayList.size();
                            if (count >= 20) {
                                fixedAmountBeanArrayList.remove(count - 1);
                            }
                            fixedAmountBeanArrayList.add(0, resultAmountBena);
                            fixedAmountAdapter.notifyDataSetChanged();
                            tvRecordTitle.setText("刷卡记录（近" + fixedAmountBeanArrayList.size() + "笔）");
                            // The list is shown even if the first load failed or was empty, since
                            // it now holds at least this order.
                            tvNodata.setVisibility(View.GONE);
                            lvList.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        SoundUtils.playSound(FixedAmountActivity.this, R.raw.swipecard_fail);
                        hideLoading();
                        // 服务端与本地的密码开关不一致时，切换开关后重新消费
                        if (990041 == errCode) {
                            // The flag is flipped both in the shared login's system arguments and
                            // in isNeedPassword. The retry then runs with isOne true, so a newly
                            // required password brings up the dialog, while a newly dropped
                            // requirement submits currentMmeId at once with no password.
                            SysArgumentsBean sysArguments;
                            LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
                            sysArguments = loginBean != null ? loginBean.getSysArguments() : null;
                            if (sysArguments != null) {
                                if (isNeedPassword) {
                                    sysArguments.setIsEnableSecurityPwd(0);
                                } else {
                                    sysArguments.setIsEnableSecurityPwd(1);
                                }
                            }
                            isNeedPassword = !isNeedPassword;
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            doConsume(currentMmeId, true, null, null);
                        } else {
                            // Any other error only shows the server message and keeps the card
                            // field and dialog as they are.
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills each order row with avatar, card name, card ID, creation time and discount amount.
     */
    class InnerAdapter extends CommonAdapter<FixedAmountBean> {
        public InnerAdapter(Context context, List<FixedAmountBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, FixedAmountBean item, int position) {
            AvatarImageView iv_avater = (AvatarImageView) holder.getView(R.id.iv_avater);
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_kh = (TextView) holder.getView(R.id.tv_kh);
            TextView tv_time = (TextView) holder.getView(R.id.tv_time);
            TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
            String avater = item.getAvatar();
            // Only server-relative paths starting with "/" are loaded, prefixed with the image
            // host. Other avatars show the default header image.
            if (!TextUtils.isEmpty(avater) && avater.startsWith("/")) {
                RequestOptions options = new RequestOptions();
                // Center-crops the image and rounds its corners with a radius of 22.
                options.transforms(new CenterCrop(), new RoundedCorners(22));
                options.placeholder(R.drawable.header_default);
                String avaterUrl = NewNakeApplication.ImageAddr + item.getAvatar();
                Glide.with(mContext).load(avaterUrl).apply(options).into(iv_avater);
            } else {
                // Clearing the view cancels any pending Glide load on the reused row, so an
                // earlier member's avatar cannot replace the default image.
                Glide.with(mContext).clear(iv_avater);
                iv_avater.setImageResource(R.drawable.header_default);
            }

            tv_name.setText(item.getCardName());
            tv_kh.setText(item.getCardID());
            // The creation time is formatted by TimeUtil, and DiscountMoney is shown with 2
            // decimals.
            tv_time.setText(TimeUtil.getTimeByLong(item.getCreateTime()));
            tv_amount.setText(CommonUtils.convertNumberToString(item.getDiscountMoney(), 2));
        }
    }

}
