/*
 * Shows the confirm-order screen for consuming goods from a member card, then submits the
 * consumption. The card and the goods come in through the "member" and "list" intent extras. The
 * user can pick staff for the whole order (request 2000) or for one item (request 1000) in
 * CommissionEmployeeActivity, and onActivityResult writes those choices into dillStaffs or the
 * item's own staff list. The consume tap may first check a password through CheckMemberPwd, and
 * then posts GoodsConsume with JSON built from productList, dillStaffs and the remark. On success
 * it opens SuccessPayActivity (request 3000) and may print a ticket; when that screen returns
 * RESULT_OK, this screen returns RESULT_OK and closes.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.HandlerUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.ComListBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.ConsumeOrderBean;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimesDillNowActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * Card-number label: set to "卡号" for a main card or "子卡号" for a sub-card in setMemberInfo.
     */
    @BindView(com.hb.dialog.R.id.text)
    RoundTextView text;
    @BindView(R.id.lv_product)
    WrapListView lvProduct;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.ll_dillstaffs)
    LinearLayout llDillstaffs;
    @BindView(R.id.ll_dillstaffclick)
    LinearLayout llDillstaffclick;
    /**
     * Its checked state decides whether consumeNow prints a ticket after a successful consumption.
     * onCreate sets it from the cached local print settings.
     */
    @BindView(R.id.small_ticket)
    SwitchButton smallTicket;
    /**
     * Hidden by default and shown only when the cached local print setting is on.
     */
    @BindView(R.id.rl_printset)
    RelativeLayout rlPrintset;

    /**
     * Filled once from the "list" extra. The adapter renders it and getGoodsDetail serializes it.
     * Each item's selected staff list is changed in place by onActivityResult.
     */
    private List<ShowGoodsBean> productList = new ArrayList<>();
    private TimeProductAdapter timeProductAdapter;
    /**
     * Comes from the "member" extra. setMemberInfo, verifyPassword, consumeNow and
     * getConsumeOrderData read it without a null check, so the extra must be present.
     */
    private MemCardBean currentMemCardBean;

    /**
     * Staff for the whole order. The request 2000 result replaces its contents, and consumeNow
     * sends it as "Staffs".
     */
    private ArrayList<StaffAndClassBean> dillStaffs = new ArrayList<>();

    private LayoutInflater inflater;

    private Gson gsonUtil = new Gson();
    /**
     * True only when the login's system arguments have IsEnableSecurityPwd equal to 1. It stays
     * false when the login info or its arguments are null.
     */
    private boolean needSecurityPwd;
    /**
     * Created on the first consume tap that needs a password, then reused. Each show sets its
     * content view again, so the field starts empty and gets new listeners.
     */
    private MDialog pwdDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_timedillnow);
        // Must run before any bound view is used below.
        ButterKnife.bind(this);

        // Must be set before setDillStaffs and the adapter, because both inflate staff rows with
        // it.
        inflater = LayoutInflater.from(this);


        TextView title = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("确认订单");


        currentMemCardBean = (MemCardBean) getIntent().getSerializableExtra("member");

        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            SysArgumentsBean sysArguments = loginInfo.getSysArguments();
            if (sysArguments != null) {
                //开启验证
                needSecurityPwd = sysArguments.getIsEnableSecurityPwd() == 1;
            }
        }

        // Hidden first, so the row stays hidden when no print settings are cached. In that case
        // the switch keeps its layout default.
        rlPrintset.setVisibility(View.GONE);


        LocalPrintParams params = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);

        if (params != null) {

            if (params.isLocalPrint()) {

                rlPrintset.setVisibility(View.VISIBLE);

            }
            smallTicket.setChecked(params.isLocalPrint());
            LogUtils.i(" 本机打印是否打开 " + params.isLocalPrint());
        }

        // dillStaffs is still empty here, so this draws the "请选择" placeholder.
        setDillStaffs();


        // The "list" extra is required, because addAll needs a non-null collection.
        ArrayList<ShowGoodsBean> goods = (ArrayList<ShowGoodsBean>) getIntent().getSerializableExtra("list");
        productList.addAll(goods);

        timeProductAdapter = new TimeProductAdapter(this, productList, R.layout.item_dillnow);

        lvProduct.setAdapter(timeProductAdapter);


        // Runs after currentMemCardBean has been read, since every branch dereferences it.
        setMemberInfo();


        llDillstaffclick.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(TimesDillNowActivity.this, CommissionEmployeeActivity.class);
                intent.putExtra("StaffType", 2);
                intent.putExtra("StaffList", dillStaffs);
                // The current dillStaffs go along so the picker can preselect them.
                // onActivityResult handles the result under code 2000.
                startActivityForResult(intent, 2000);
            }
        });

        tvConsume.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A password is asked only when the security check is on and the card has one. A
                // sub-card (IsDaughterCard 1) checks IsOpenPwd, and any other card checks
                // IsExistPwd. For example, a sub-card with IsOpenPwd 0 goes straight to consumeNow
                // with an empty password.
                if (needSecurityPwd) {
                    //开启了安全验证
                    if (currentMemCardBean.getIsDaughterCard() == 1 && currentMemCardBean.getIsOpenPwd() == 1 ||
                            currentMemCardBean.getIsDaughterCard() != 1 && currentMemCardBean.getIsExistPwd() == 1) {
                        if (pwdDialog == null) {
                            pwdDialog = new MDialog(TimesDillNowActivity.this, R.style.MyDialog);
                        }

                        // show() comes first so the window exists before its content view is
                        // replaced and searched.
                        pwdDialog.show();
                        Window window = pwdDialog.getWindow();
                        window.setContentView(R.layout.dialog_input);
                        TextView title = (TextView) window.findViewById(R.id.tv_title);
                        TextView handCode = (TextView) window.findViewById(R.id.tv_handcode);
                        final EditText etHandCode = (EditText) window.findViewById(R.id.et_handcode);
                        RelativeLayout rlRemark = (RelativeLayout) window.findViewById(R.id.rl_remark);
                        title.setText("输入密码");
                        handCode.setText("密码");
                        etHandCode.setHint("请输入密码");
                        rlRemark.setVisibility(View.GONE);

                        // Masks the typed text and caps it at 20 characters.
                        etHandCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etHandCode.setTransformationMethod(new PasswordTransformationMethod());
                        etHandCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

                        RoundTextView cancel = (RoundTextView) window.findViewById(R.id.cancel);
                        RoundTextView ok = (RoundTextView) window.findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String pwd = etHandCode.getText().toString().trim();
                                // An empty or blank entry shows the field hint as a toast and
                                // leaves the dialog open.
                                if (TextUtils.isEmpty(pwd)) {
                                    ToastUtil.show(etHandCode.getHint().toString());
                                } else {
                                    hintKeyBoard();

                                    // The dialog stays open until verifyPassword succeeds, so a
                                    // wrong password can be retyped.
                                    verifyPassword(pwd);

                                }
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the soft keyboard 200 ms later from whatever view has
                                // focus in the activity window. The dialog itself is dismissed at
                                // once below.
                                final HandlerUtils.HandlerHolder handerHolder = new HandlerUtils.HandlerHolder(TimesDillNowActivity.this);
                                handerHolder.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Window window = TimesDillNowActivity.this.getWindow();
                                        if (window != null) {
                                            View view = window.getCurrentFocus();
                                            if (view != null) {
                                                InputMethodManager inputMethodManager = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                            }
                                        }
                                    }
                                }, 200);

                                if (pwdDialog.isShowing()) {
                                    pwdDialog.dismiss();
                                }

                            }
                        });
                    } else {
                        consumeNow("");
                    }
                } else {

                    consumeNow("");
                }
            }
        });

    }

    /**
     * Checks the password on the server with MemId, MemberPwd, Source "3" and, for a sub-card,
     * DaughterID. On success it closes the dialog and passes the same password to consumeNow, so
     * GoodsConsume gets it as well. On failure it shows the message, and the dialog stays open for
     * another try.
     */
    private void verifyPassword(final String pwd) {

        Map<String, String> param = new HashMap<>();
        param.put("MemId", currentMemCardBean.getId());
        param.put("MemberPwd", pwd);
        param.put("Source", "3");

        if (currentMemCardBean.getIsDaughterCard() == 1) {
            param.put("DaughterID", currentMemCardBean.getDaughterID());
        }

        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/CheckMemberPwd",
                param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int requestCode, BaseResult<String, String, String> response) {
                        hideLoading();

                        if (pwdDialog != null && pwdDialog.isShowing()) {
                            pwdDialog.dismiss();
                        }
                        consumeNow(pwd);

                    }

                    @Override
                    public void onFailure(int requestCode, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }


    /**
     * Fills the member header. With no avatar it shows the default image and a short name: the
     * last two characters when the name has three or more. For example, "张三丰" becomes "三丰" and
     * "李四" stays as it is. With an avatar, Glide loads ImageAddr plus the avatar path, and the
     * short name is cleared.
     */
    private void setMemberInfo() {

        if (TextUtils.isEmpty(currentMemCardBean.getAvatar())) {
            ctivMemHeader.setImageResource(R.drawable.header_default);
            String name = currentMemCardBean.getCardName();
            // getCardName must not be null here, because its length is read.
            if (name.length() >= 3) {
                name = name.substring(name.length() - 2);
            }
            tvMemNameShort.setText(name);

        } else {
            String imgUrl = NakeApplication.ImageAddr + currentMemCardBean.getAvatar();
            Glide.with(this)
                    .load(imgUrl)
                    .into(ctivMemHeader);
            tvMemNameShort.setText("");
        }


        // A sub-card reuses the same views with other meanings: tvTimes shows the balance, tvMoney
        // the available quota and tvPoint the per-transaction limit.
        if (currentMemCardBean.getIsDaughterCard() == 1) {
            text.setText("子卡号");
            tvMemName.setText(currentMemCardBean.getDauCardName());
            tvCardNumber.setText(currentMemCardBean.getDauCardID());
            tvMemPhone.setText("主卡号 " + currentMemCardBean.getCardID());
            tvTimes.setText("余额 ¥" + CommonUtils.showDouble(currentMemCardBean.getMoney(), true));

            // IsLimitQuota 0 means no quota. Any other value shows SurplusQuota.
            if (currentMemCardBean.getIsLimitQuota() == 0) {
                tvMoney.setText("可用额度：不限额度");
            } else {
                tvMoney.setText("可用额度 ¥" + CommonUtils.showDouble(currentMemCardBean.getSurplusQuota(), true));
            }

            // A SingleQuota of 0 is shown as no per-transaction limit.
            if (currentMemCardBean.getSingleQuota() == 0) {
                tvPoint.setText("单笔限额：不限额度");
            } else {
                tvPoint.setText("单笔限额 ¥" + CommonUtils.showDouble(currentMemCardBean.getSingleQuota(), true));
            }

        } else {

            // A main card shows mobile, points, balance and remaining count in their matching
            // views.
            text.setText("卡号");
            tvMemName.setText(currentMemCardBean.getCardName());
            tvCardNumber.setText(currentMemCardBean.getCardID());
            tvMemPhone.setText(currentMemCardBean.getMobile());
            tvPoint.setText("积分 " + CommonUtils.showDouble(currentMemCardBean.getPoint(), false));
            tvMoney.setText("余额 ¥" + CommonUtils.showDouble(currentMemCardBean.getMoney(), true));
            tvTimes.setText("次数 " + currentMemCardBean.getRemainingCount());
        }


    }


    /**
     * Rebuilds the order-staff row from dillStaffs. A name longer than four characters becomes its
     * first four plus "...", and every name but the last gets a full-width comma. For example,
     * ["王小明", "欧阳明日大侠"] shows "王小明，" then "欧阳明日...". An empty list shows "请选择".
     */
    private void setDillStaffs() {
        llDillstaffs.removeAllViews();

        int count = dillStaffs.size();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                StaffAndClassBean staffAndClassBean = dillStaffs.get(i);
                View view_staff = inflater.inflate(R.layout.item_tvdillstaff, null);
                TextView tvname = (TextView) view_staff.findViewById(R.id.tv_name);
                if (i == count - 1) {
                    if (staffAndClassBean.getStaffName().length() > 4) {
                        tvname.setText(staffAndClassBean.getStaffName().substring(0, 4) + "...");
                    } else {
                        tvname.setText(staffAndClassBean.getStaffName());
                    }

                } else {
                    if (staffAndClassBean.getStaffName().length() > 4) {
                        tvname.setText(staffAndClassBean.getStaffName().substring(0, 4) + "...，");
                    } else {
                        tvname.setText(staffAndClassBean.getStaffName() + "，");
                    }
                }
                llDillstaffs.addView(view_staff);
            }

        } else {
            View view_staff = inflater.inflate(R.layout.item_tvdillstaff, null);
            TextView tvname = (TextView) view_staff.findViewById(R.id.tv_name);
            tvname.setText("请选择");
            llDillstaffs.addView(view_staff);
        }
    }


    /**
     * Posts the consumption. MemberPwd is empty when no check was needed. Order, Details and
     * Staffs are JSON strings, Payments and Conpons are always empty arrays, and DaughterID is
     * added only for a sub-card.
     */
    private void consumeNow(String pwd) {


        Map<String, String> params = new HashMap();
        params.put("MemberPwd", pwd);
        params.put("Order", getConsumeOrderData());
        params.put("Details", getGoodsDetail());
        params.put("Staffs", transeStaffData(dillStaffs));
        params.put("Payments", "[]");
        params.put("Conpons", "[]");
        if (currentMemCardBean.getIsDaughterCard() == 1) {
            params.put("DaughterID", currentMemCardBean.getDaughterID());
        }

        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GoodsConsume",
                params, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
                    @Override
                    public void onSuccess(int requestCode, BaseResult<PrintBean, String, String> response) {
                        hideLoading();
                        Intent intent = new Intent(TimesDillNowActivity.this, SuccessPayActivity.class);
                        // Reads the order from the response data for the success screen. Request
                        // 3000 lets onActivityResult close this screen when that screen returns
                        // RESULT_OK.
                        intent.putExtra("order_data", response.getData().getOrder());
                        intent.putExtra("hiddenPayments", true);
                        startActivityForResult(intent, 3000);

                        // Printing runs after the success screen has been started. Any exception
                        // while printing is caught and logged, so it can't stop the flow that
                        // follows a successful consumption.
                        if (smallTicket.isChecked()) {
                            try {
                                PrintBean printBean = response.getData();
                                ActivityShareData.getmInstance().GenernalPrint(false, false, printBean, null, 1);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onFailure(int requestCode, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }


    //获取合成员工信息
    private String transeStaffData(List<StaffAndClassBean> staffs) {

        // Maps each staff member's id, commission money (turned into text by string concatenation)
        // and remark into an HXStasffBean, then serializes the list. A null or empty input gives
        // "[]".
        if (staffs != null && staffs.size() > 0) {
            List<HXStasffBean> dataditals = new ArrayList<>();
            for (int i = 0; i < staffs.size(); i++) {
                HXStasffBean staff = new HXStasffBean();
                staff.setStaffId(staffs.get(i).getId());
                staff.setCommissionMoney("" + staffs.get(i).getCommissionMoney());
                staff.setRemark(staffs.get(i).getRemark());
                dataditals.add(staff);
            }
            return gsonUtil.toJson(dataditals);

        } else {
            return "[]";
        }
    }

    /**
     * Builds the Order JSON from fixed OrderType 2, IsResting 1 and Source 3, plus the card's
     * member id. The remark is sent untrimmed, exactly as typed.
     */
    private String getConsumeOrderData() {
        ConsumeOrderBean orderBean = new ConsumeOrderBean();
        String memberRemark = etRemark.getText().toString();

        orderBean.setOrderType(2);
        orderBean.setIsResting(1);
        orderBean.setSource(3);
        //设置会员id
        orderBean.setMemID(currentMemCardBean.getId());
        orderBean.setRemark(memberRemark);

        return gsonUtil.toJson(orderBean);
    }

    /**
     * Builds one detail per product, in list order, and copies the goods, spec, batch and
     * count-card fields. Each item's selected staff pass through ComListBean.cloneSelf. An item
     * with no staff gets an empty list, not null.
     */
    private String getGoodsDetail() {
        List<ProductConsumeDetail> detailList = new ArrayList<>();

        for (ShowGoodsBean productInfo : productList) {

            ProductConsumeDetail detail = new ProductConsumeDetail();

            //商品id
            detail.setGoodsID(productInfo.getId());
            //商品名称
            detail.setGoodsName(productInfo.getGoodsName());
            //数量
            detail.setNumber(productInfo.getCurrentQuantity());
            // 批号
            detail.setBatchCode(productInfo.getBatchCode());

            detail.setIsModify(productInfo.getIsModify());

            detail.setSpecsId(productInfo.getSpecsID());

            detail.setGoodsType(productInfo.getGoodsType());

            detail.setGoodsCode(productInfo.getGoodsCode());

            detail.setMemberCountCardID(productInfo.getMemberCountCardID());


            ArrayList<ComListBean> comListBeen = new ArrayList<ComListBean>();
            if (productInfo.getSelectedStaff() != null && productInfo.getSelectedStaff().size() > 0) {
                for (StaffAndClassBean staff : productInfo.getSelectedStaff()) {
                    ComListBean comListBean = ComListBean.cloneSelf(staff);
                    comListBeen.add(comListBean);
                }
            }
            detail.setStaffs(comListBeen);

            detailList.add(detail);
        }


        return gsonUtil.toJson(detailList);

    }


    /**
     * The item whose staff picker is open. The adapter's click sets it, and the request 1000
     * result reads it and then clears it. Only one item can be pending at a time.
     */
    private ShowGoodsBean currentGoodBean;


    /**
     * Handles the staff-picker results for codes 1000 and 2000 whenever data is returned, whatever
     * the result code. A null or empty "StaffList" clears that selection. For example, returning
     * no staff for an item empties that item's list and redraws the rows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {

            ArrayList<StaffAndClassBean> staffs = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");

            if (requestCode == 1000) {
                if (currentGoodBean != null) {
                    // getSelectedStaff is non-null here, because convert sets it before the row's
                    // click can store currentGoodBean.
                    currentGoodBean.getSelectedStaff().clear();
                    if (staffs != null && staffs.size() > 0) {
                        currentGoodBean.getSelectedStaff().addAll(staffs);
                    }
                    timeProductAdapter.notifyDataSetChanged();
                }
                currentGoodBean = null;
            }

            if (requestCode == 2000) {
                dillStaffs.clear();
                if (staffs != null && staffs.size() > 0) {
                    dillStaffs.addAll(staffs);
                }
                setDillStaffs();
            }
        }

        // Checked even when data is null. Passing RESULT_OK on lets the screen that opened this
        // one react to a finished consumption.
        if(requestCode == 3000 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Binds each ShowGoodsBean to an item_dillnow row. It uses the activity's inflater and sets
     * the activity's currentGoodBean when a row's staff picker opens.
     */
    class TimeProductAdapter extends CommonAdapter<ShowGoodsBean> {

        private Context context;

        public TimeProductAdapter(Context context, List<ShowGoodsBean> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, final ShowGoodsBean item, int position) {

            ImageView goodImg = (ImageView) holder.getView(R.id.good_img);
            TextView tvGoodname = (TextView) holder.getView(R.id.tv_good_name);
            TextView tvTimes = (TextView) holder.getView(R.id.tv_times);
            LinearLayout llStaffs = (LinearLayout) holder.getView(R.id.ll_staffs);
            LinearLayout llStaffclick = (LinearLayout) holder.getView(R.id.ll_staffclick);

            GeneralUtils.setGoodImg(context, goodImg, item.getGoodsType(), item.getImages());

            tvGoodname.setText(item.getGoodsName());
            tvTimes.setText(((int) item.getCurrentQuantity()) + "次");

            // Creates the list on first bind, so the click handler and onActivityResult always
            // have a list to pass, clear or fill.
            if (item.getSelectedStaff() == null) {
                item.setSelectedStaff(new ArrayList<StaffAndClassBean>());
            }

            final ArrayList<StaffAndClassBean> itemStaff = item.getSelectedStaff();

            int count = itemStaff.size();
            // Rows are recycled, so old staff views are removed before this item's staff are
            // added.
            llStaffs.removeAllViews();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    StaffAndClassBean staffAndClassBean = itemStaff.get(i);
                    View view_staff = inflater.inflate(R.layout.item_tvstaff, null);
                    TextView tvname = (TextView) view_staff.findViewById(R.id.tv_name);
                    if (i == count - 1) {
                        if (staffAndClassBean.getStaffName().length() > 4) {
                            tvname.setText(staffAndClassBean.getStaffName().substring(0, 4) + "...");
                        } else {
                            tvname.setText(staffAndClassBean.getStaffName());
                        }

                    } else {
                        if (staffAndClassBean.getStaffName().length() > 4) {
                            tvname.setText(staffAndClassBean.getStaffName().substring(0, 4) + "...，");
                        } else {
                            tvname.setText(staffAndClassBean.getStaffName() + "，");
                        }
                    }

                    llStaffs.addView(view_staff);
                }

            } else {
                View view_staff = inflater.inflate(R.layout.item_tvstaff, null);
                TextView tvname = (TextView) view_staff.findViewById(R.id.tv_name);
                tvname.setText("请选择");
                llStaffs.addView(view_staff);
            }
            llStaffs.postInvalidate();

            llStaffclick.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Stores the item so the request 1000 result is attached to this row. The
                    // item's own list goes out as "StaffList" together with its GoodsID.
                    currentGoodBean = item;
                    Intent intent = new Intent(TimesDillNowActivity.this, CommissionEmployeeActivity.class);
                    intent.putExtra("StaffType", 2);
                    intent.putExtra("StaffList", itemStaff);
                    intent.putExtra("GoodsID", item.getId());
                    startActivityForResult(intent, 1000);
                }
            });

        }
    }

}
