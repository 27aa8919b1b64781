/*
 * Runs a points-for-gifts redemption screen: it pages a gift catalogue into a list, lets the user
 * pick a member by NFC tap, card swipe, QR scan or a search screen, and keeps a running selection
 * of gifts with unit and point totals. Each tap on a gift's add or remove button changes that
 * gift's quantity and goes through add or del, which update the shared selection list, the unit
 * counter and the points total shown in the count view. The exchange button checks the member, the
 * selection and the points balance, may ask for a password, then posts the order and opens a
 * result screen. When that screen returns OK, resetData clears the selection and reloads the
 * catalogue from the first page.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.data.bean.GiftInfoBean;
import com.lanrobex.app.data.bean.GiftInfoPageBean;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.GiftExchangeDetail;
import com.lanrobex.app.net.http.request.PointExchangeOrder;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.PrintBottomBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.RedeemAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedeemActivity extends BaseActivity {

    /**
     * Gift list; its adapter is bound to redeemBeans, so every change to that list must be
     * followed by a notify call.
     */
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.exchange_btn)
    RoundTextView exchange_btn;
    @BindView(R.id.cay)
    ConstraintLayout cay;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.count)
    TextView count;

    /**
     * Created in iniview over redeemBeans; add and del null-check it before refreshing.
     */
    RedeemAdapter redeemAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.slide_itemView)
    RelativeLayout slideItemView;

    @BindView(R.id.text)
    RoundTextView text;

    private SysArgumentsBean sysArgumentsBean;
    /**
     * Total units selected across all gifts; raised once per add tap and lowered once per remove
     * tap, and shown in the number view.
     */
    int pointnumber = 0;

    /**
     * Last page that returned gifts; only a non-empty response advances it, so a failed or empty
     * load-more retries the same next page.
     */
    int page = 1;
    /**
     * Backing list of the adapter; cleared on pull-to-refresh and appended to by each loaded page.
     */
    List<GiftInfoBean> redeemBeans = new ArrayList<>();
    /**
     * Gifts with a quantity above zero, one entry per gift id; it is the source for the order
     * details built in processGoodData.
     */
    List<GiftInfoBean> selectshoplist = new ArrayList<>();
    /**
     * Gates the add button; true only while a member with a non-empty id is set.
     */
    boolean isMember = false;

    //界面控件

    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;

    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;


    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;

    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;

    @BindView(R.id.tv_point)
    TextView tvPoint;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_times)
    TextView tvTimes;


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;

    @BindView(R.id.edit_lay)
    LinearLayout editLay;

    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;


    //刷卡支付扫码

    private NfcManager nfcManager_ = null;
    /**
     * Shared card-swipe reader; its callback is attached in onResume and detached in onPause.
     */
    private SwipeCardFactory swipeCardFactory = null;
    private Gson mgson = new Gson();


    /**
     * Sum of line totals, recomputed from scratch by processGoodData just before each order is
     * sent.
     */
    private double totalMoney = 0.00;
    /**
     * Points the current selection needs; also written into the count view, and checked against
     * the member's balance before exchanging.
     */
    private double needPoint = 0.00;

    private double discountMoney = 0.00;

    /**
     * Current member; null means none is chosen, and setMemberInfo is the only place it is
     * assigned.
     */
    private MemCardBean memberinfo = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        ButterKnife.bind(this);

        // The NFC manager exists only on devices that support NFC, so every later use of it is
        // null-checked.
        if (NewNakeApplication.isSupportNFC()) {
            nfcManager_ = new NfcManager();
            nfcManager_.initAdapter(this);
        }
        swipeCardFactory = SwipeCardFactory.getInstance();


        iniview();

        // The first page is requested right away, while iniview has already put the loading view
        // on the empty list.
        getGiftInfoPage(1);

    }


    /**
     * With foreground dispatch enabled in onResume, tag intents arrive here; a successful read
     * with a non-empty card number becomes a member lookup.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (nfcManager_ != null) {
            // The card read uses the M1 type from the login info, so this assumes login info is
            // present whenever NFC is available.
            int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
            nfcManager_.readData(intent, m1Type, new OnEventListener() {

                @Override
                public void onCardResultListener(boolean isSuccess, String cardNo, int cardType, String cardTypeStr) {
                    if (isSuccess && !TextUtils.isEmpty(cardNo)) {
                        LogUtils.i(" 卡号: " + cardNo);
                        exactSearch(cardNo);
                    }

                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (nfcManager_ != null) {
            nfcManager_.enableForegroundDispatch(this);
        }

        // Registered on every resume because onPause clears the listener; a failed read shows its
        // message and restarts detection so the next swipe is still captured.
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isSuccess, String cardNo, int cardType, String cardTypeStr) {
                if (isSuccess) {
                    LogUtils.v("  从实例回调到页面 的  " + cardNo);
                    exactSearch(cardNo);
                } else {
                    ToastUtil.show(cardTypeStr);
                    swipeCardFactory.startCheck();
                }
            }
        });
        swipeCardFactory.startCheck();

    }

    @Override
    protected void onPause() {
        // Reverses onResume so tag intents and swipe results stop reaching this screen while it is
        // in the background.
        super.onPause();
        if (nfcManager_ != null) {
            nfcManager_.disableForegroundDispatch(this);
        }

        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        nfcManager_ = null;
    }


    private void iniview() {


        View contentView = initToolbar(toolbar);

        LinearLayout right_lay_two = contentView.findViewById(R.id.right_lay_two);
        right_lay_two.setVisibility(View.VISIBLE);

        ImageView right_img_two = contentView.findViewById(R.id.right_img_two);
        right_img_two.setImageResource(R.drawable.sao);
        // The camera permission is requested on each tap; only when it is granted does the scanner
        // open, and its result comes back under request 205.
        right_lay_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                RxPermissions rxPermissions = new RxPermissions(RedeemActivity.this);
                rxPermissions
                        .request(Manifest.permission.CAMERA)
                        .subscribe(grand -> {
                            if (grand) {

                                Intent intent = new Intent(RedeemActivity.this, FullScreenScanActivity.class);
                                startActivityForResult(intent, 205);

                            } else {
                                Toast.makeText(RedeemActivity.this, "权限授权失败", Toast.LENGTH_SHORT).show();
                            }
                        });


            }
        });
        TextView title = contentView.findViewById(R.id.title);
        title.setText("积分兑换");


        // Settings such as reserved member, forbidden card input and password checks are read from
        // sysArgumentsBean; each use checks for null, so a missing login simply leaves those
        // features off.
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {

            sysArgumentsBean = loginBean.getSysArguments();
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        redeemAdapter = new RedeemAdapter(R.layout.redeem_item, redeemBeans);
        recyclerView.setAdapter(redeemAdapter);
        // Shows a loading view in place of the empty list until getGiftInfoPage fills or replaces
        // it.
        listloading();
        redeemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                TextView shopsize = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.shop_size);
                ImageView shopadd = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.shop_add);
                ImageView shopdel = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.shop_del);


                // The tapped position indexes redeemBeans directly, because that list is the
                // adapter's data.
                GiftInfoBean sp = redeemBeans.get(position);

                int sizes = sp.getCurrentQuantity();

                switch (view.getId()) {
                    case R.id.shop_add:

                        // Gifts can only be added once a member is set; without one the quantity
                        // is left as it was.
                        if (isMember) {
                            sizes++;
                            sp.setCurrentQuantity(sizes);

                            // Always true after the increment; it reveals the count and remove
                            // views that are hidden at zero.
                            if (sizes != 0) {
                                shopsize.setVisibility(View.VISIBLE);

                                shopdel.setVisibility(View.VISIBLE);
                            }
                            add(sp);

                        } else {
                            MToast.message(false, "请先添加会员");
                        }
                        break;

                    case R.id.shop_del:
                        // Quantity is lowered before del runs, so del reads the new value; for
                        // example, going from 1 to 0 makes del drop the gift from the selection.
                        sizes--;
                        sp.setCurrentQuantity(sizes);

                        shopsize.setText(String.valueOf(sizes));
                        del(sp);
                        if (sizes == 0) {
                            shopsize.setVisibility(View.GONE);
                            shopdel.setVisibility(View.GONE);
                        }
                        break;
                }


            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the list and shows the loading view before asking for page 1 again, so
                // the refreshed page is not appended after the old rows.
                page = 1;
                //重新请求数据
                redeemBeans.clear();
                redeemAdapter.notifyDataSetChanged();

                listloading();
                getGiftInfoPage(1);


            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //请求下一页数据
                getGiftInfoPage(page + 1);

            }
        });


    }


    /**
     * Requests one page of 20 gifts with no keyword or class filter; results are appended to
     * redeemBeans, and the refresh and load-more indicators are closed in both the success and the
     * failure callback.
     */
    public void getGiftInfoPage(int pageindex) {


        Map<String, String> params = new HashMap<>();
        params.put("Page", String.valueOf(pageindex));
        params.put("Rows", "20");
        params.put("Key", "");
        params.put("ClassID", "");


        NetClient.postJsonAsyn("GeneralInterface/GetGiftInfoPage", params, new NetClient.ResultCallback<BaseResult<GiftInfoPageBean, String, String>>() {
            @Override
            public void onSuccess(int resultCode, BaseResult<GiftInfoPageBean, String, String> result) {

                List<GiftInfoBean> shoplist;

                if (result != null && result.getData() != null && (shoplist = result.getData().getList()).size() > 0) {

                    // page moves forward only here, after a page actually returned gifts.
                    page = pageindex;

                    // Ties the selection to the freshly loaded objects: each selected gift whose
                    // id appears on this page gets its quantity and points (quantity times
                    // exchange point) copied onto the new object, and that object replaces the
                    // selection entry, so later add and del calls change the row the user sees.
                    if (selectshoplist.size() > 0) {
                        for (int i = 0; i < selectshoplist.size(); i++) {
                            GiftInfoBean chickshopinfo = selectshoplist.get(i);

                            if (chickshopinfo.getId() != null) {


                                for (GiftInfoBean allshopinfo : shoplist) {
                                    if (allshopinfo.getId() != null && chickshopinfo.getId().equals(allshopinfo.getId())) {

                                        allshopinfo.setCurrentQuantity(chickshopinfo.getCurrentQuantity());
                                        // For example, 3 selected units of a 150-point gift
                                        // restore currentPoints to 450.
                                        allshopinfo.setCurrentPoints(CommonUtils.mul(chickshopinfo.getCurrentQuantity(), chickshopinfo.getExchangePoint()));
                                        selectshoplist.set(i, allshopinfo);
                                        break;
                                    }
                                }


                            }

                        }
                    }


                    redeemBeans.addAll(shoplist);
                    redeemAdapter.notifyDataSetChanged();


                } else if (pageindex == 1) {

                    refreshLayout.finishLoadMoreWithNoMoreData();

                    redeemAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                }

                // The state is checked so that only the indicator currently showing is closed.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }


                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(msg);
                // The empty view is shown only when nothing has loaded yet, so a failed load-more
                // keeps the rows already shown.
                if (redeemBeans.size() == 0) {
                    redeemAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();


            }
        });


    }


    /**
     * Sends the selection as one redemption order: details come from processGoodData, which must
     * run before the order is built because it sets totalMoney. On success the receipt is printed
     * and the result screen opens under request 203.
     */
    public void memRedeemGift(String password) {


        showLoading();
        Map<String, String> params = new HashMap<>();
        List<GiftExchangeDetail> cartlist = new ArrayList<>();

        processGoodData(cartlist);

        params.put("Details", mgson.toJson(cartlist));


        PointExchangeOrder admissionOrder = new PointExchangeOrder();

        admissionOrder.setOrderType(0x06);
        // Starts as an empty password and is replaced only when a password was entered in the
        // dialog.
        admissionOrder.setMemberPwd("");
        // Needs memberinfo set; the exchange button returns early when it is null.
        admissionOrder.setMemID(memberinfo.getId());
        admissionOrder.setTotalMoney(totalMoney);
        admissionOrder.setRemark("");
        admissionOrder.setSource(0x03);
        admissionOrder.setStatus(0x04);

        if (password != null) {
            admissionOrder.setMemberPwd(password);//会员密码验证项
        }


        // Details and Order are each sent as JSON strings inside the same parameter map.
        params.put("Order", mgson.toJson(admissionOrder));


        NetClient.postJsonAsyn("GeneralInterface/RedeemGift", params, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int resultCode, BaseResult<PrintBean, String, String> result) {

                hideLoading();

                LogUtils.d("  成功了 ");


                PrintBean printBean = result.getData();


                // Prints the receipt from the returned data before moving on to the result screen.
                ActivityShareData.getmInstance().GenernalPrint(false, printBean, null, 5);


                Intent intent = new Intent(RedeemActivity.this, SuccessfulRedemptionActivity.class);

                intent.putExtra("order_data", result.getData().getOrder());


                // The creation time is taken from the first bottom entry of the print template
                // whose key is CreateTime; if there is none, the extra is simply not added.
                PrintTemplateBean printTemplateBean = result.getData().getTemplate();
                if (printTemplateBean != null && printTemplateBean.getBottom() != null) {
                    for (PrintBottomBean printBottomBean : printTemplateBean.getBottom()) {

                        if (printBottomBean.getKey() != null && printBottomBean.getKey().equals("CreateTime")) {

                            intent.putExtra("CreateTime", printBottomBean.getValue());

                            break;
                        }

                    }
                }


                // The result code from this screen triggers the reset in onActivityResult under
                // request 203.
                RedeemActivity.this.startActivityForResult(intent, 203);


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                hideLoading();

                ToastUtil.show(msg);
            }
        });
    }


    /**
     * Builds one detail per selected gift with its exchange point as the price and its current
     * quantity as the number, and rebuilds totalMoney as the sum of line totals. For example, 150
     * points times 3 plus 200 points times 1 gives 650.
     */
    private void processGoodData(List<GiftExchangeDetail> cartlist) {

        // Reset first so repeated submissions do not add on top of an earlier total.
        totalMoney = 0.00;

        for (GiftInfoBean shopDetailBean : selectshoplist) {

            GiftExchangeDetail detail = new GiftExchangeDetail();

            LogUtils.i("礼品: " + mgson.toJson(shopDetailBean));
            detail.setGoodsID(shopDetailBean.getId());
            detail.setGoodsType(shopDetailBean.getGoodsType());
            detail.setGoodsCode(shopDetailBean.getGoodsCode());
            detail.setGoodsName(shopDetailBean.getGoodsName());
            detail.setDiscountPrice(shopDetailBean.getExchangePoint());
            detail.setNumber(shopDetailBean.getCurrentQuantity());


            double totalmoney = CommonUtils.doubleMulti(shopDetailBean.getExchangePoint(), shopDetailBean.getCurrentQuantity(), 2);
            totalMoney += totalmoney;

            LogUtils.v("  totalMoney:" + totalMoney);


            detail.setTotalMoney(totalmoney);


            cartlist.add(detail);


        }

    }


    /**
     * Clears the member, or reloads the same card again when the reserved-member setting is 1, so
     * the balance shown after redemption comes fresh from the server. With hasCompleted it also
     * zeroes the counters and selection and triggers a refresh.
     */
    private void resetData(boolean hasCompleted) {

        if (memberinfo != null) {


            if (sysArgumentsBean != null && sysArgumentsBean.getIsReservedMember() == 1) {
                // The card id is read before the member is cleared, because setMemberInfo(null)
                // drops the only reference to it.
                String cardID = memberinfo.getCardID();
                setMemberInfo(null);
                exactSearch(cardID);
            } else {
                setMemberInfo(null);
            }
        } else {
            setMemberInfo(null);
        }

        if (hasCompleted) {

            page = 1;
            number.setText("0");
            count.setText("0");
            needPoint = 0.00;
            pointnumber = 0;
            totalMoney = 0.00;
            selectshoplist.clear();
            // autoRefresh fires the refresh listener, which clears redeemBeans and loads page 1,
            // so quantities from the old rows are not reused.
            refreshLayout.autoRefresh();

        }


    }


    @OnClick({R.id.del, R.id.edit, R.id.exchange_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                setMemberInfo(null);
                break;
            case R.id.edit:
                // The search screen opens only when typing a card id is allowed; its result comes
                // back under request 201 with a shared-element transition from the input box.
                if (sysArgumentsBean != null && sysArgumentsBean.getIsForbidInputCardID() == 0) {

                    Intent intent = new Intent(RedeemActivity.this, SearchVipActivity.class);
                    intent.putExtra("SearchType", 0);
                    startActivityForResult(intent, 201, ActivityOptionsCompat.makeSceneTransitionAnimation(RedeemActivity.this, editRounlay, "input").toBundle());

                }
                break;
            case R.id.exchange_btn:
                LogUtils.v(" 开始兑换 ");

                if (memberinfo == null) {
                    ToastUtil.show("请选择会员");
                    return;
                }
                if (selectshoplist.size() == 0) {
                    ToastUtil.show("请选择礼品");
                    return;
                }

                // Compares the balance with needPoint, the running total kept by add and del.
                if (memberinfo.getPoint() < needPoint) {
                    ToastUtil.show("会员积分不足,不能兑换");
                    return;
                }

                // When the security password setting is 1, the order is sent only from the
                // dialog's OK button; otherwise it is sent at once with no password.
                boolean isenablePwdVerify = sysArgumentsBean != null && sysArgumentsBean.getIsEnableSecurityPwd() == 1;


                if (isenablePwdVerify) {

                    final MDialog inputDialog = new MDialog(RedeemActivity.this, R.style.MyDialog);
                    inputDialog.show();
                    Window window = inputDialog.getWindow();

                    window.setContentView(R.layout.dialog_input);


                    TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
                    TextView tv_handcode = (TextView) window.findViewById(R.id.tv_handcode);
                    final EditText et_handcode = (EditText) window.findViewById(R.id.et_handcode);
                    RelativeLayout rl_remark = (RelativeLayout) window.findViewById(R.id.rl_remark);

                    tv_title.setText("输入密码");
                    tv_handcode.setText("密码");

                    et_handcode.setHint("请输入密码");
                    rl_remark.setVisibility(View.GONE);

                    et_handcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_handcode.setTransformationMethod(new PasswordTransformationMethod());

                    // Limits the password to 20 characters.
                    InputFilter[] filters = {new InputFilter.LengthFilter(20)};

                    et_handcode.setFilters(filters);

                    RoundTextView cancel = (RoundTextView) window.findViewById(R.id.cancel);
                    RoundTextView ok = (RoundTextView) window.findViewById(R.id.ok);


                    ok.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            String remarkstr = et_handcode.getText().toString().trim();

                            // An empty, trimmed entry shows the hint as a message and keeps the
                            // dialog open.
                            if (remarkstr.length() == 0) {
                                ToastUtil.show(et_handcode.getHint().toString());
                                return;
                            }
                            if (inputDialog.isShowing()) {
                                inputDialog.dismiss();
                            }
                            memRedeemGift(remarkstr);


                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            if (inputDialog.isShowing()) {
                                inputDialog.dismiss();
                            }
                        }
                    });

                } else {
                    memRedeemGift(null);

                }

                break;
        }
    }


    /**
     * 活动回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // Only OK results are handled; a cancelled search, scan or result screen changes nothing.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:
                    if (data != null) {
                        // The search screen returns the member as a Serializable under data, and
                        // setMemberInfo applies the expiry and lock checks to it.
                        MemCardBean memCardBean = (MemCardBean) data.getSerializableExtra("data");


                        setMemberInfo(memCardBean);


                    }

                    break;

                case 205:

                    if (data != null) {
                        String scanCode = data.getStringExtra("scan_result");
                        LogUtils.v("  扫描结果 : " + scanCode);
                        exactSearch(scanCode);

                    }

                    break;

                case 203:

                    // Runs after the result screen returns: a long click on the remove view, then
                    // a full reset and catalogue reload.
                    del.performLongClick();
                    resetData(true);

                    break;

            }

        }
    }


    /**
     * Looks up a member by card number or scanned code, ignoring empty input. A failed lookup
     * shows the error text, or a default message when there is none, and then clears the current
     * member through setMemberInfo(null).
     */
    private void exactSearch(String mem) {

        if (!TextUtils.isEmpty(mem)) {

            searchMember(false, false, mem, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean memberinfo, MemDetailsBean memDetailsBean, String errormessage) {
                    if (memberinfo == null) {
                        ToastUtil.show(errormessage == null ? "未找到会员信息" : errormessage);
                    }
                    setMemberInfo(memberinfo);
                }
            });
        }


    }


    /**
     * 设置会员信息
     */
    private void setMemberInfo(MemCardBean memberinfo) {


        // An expired or locked member (state 1) is refused before assignment, so the member
        // already shown stays selected.
        if (memberinfo != null) {


            boolean isExpired = CommonUtils.checkExpired(String.valueOf(memberinfo.getPassDate()));

            if (isExpired) {
                ToastUtil.show("会员已过期!");
                return;
            }


            if (memberinfo.getState() == 1) {
                ToastUtil.show("会员已锁定!");
                return;
            }
        }


        this.memberinfo = memberinfo;


        // Null clears the panel, shows the search box again and disables adding gifts.
        if (memberinfo == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);

            swipeItem.scrollAuto(1);


            ctivMemHeader.setImageResource(R.drawable.header_default);
            tvMemNameShort.setText("");

            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
            isMember = false;

        } else {
            memberinfo.setIsNoUseMemberDiscount(0);
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(memberinfo.getAvatar())) {
                ctivMemHeader.setImageResource(R.drawable.header_default);
                String cardName = memberinfo.getCardName();

                // Without an avatar, names of three or more characters show their last two, for
                // example a five-character name shows characters four and five; shorter names are
                // shown whole.
                if (cardName.length() >= 3) {
                    cardName = cardName.substring(cardName.length() - 2, cardName.length());
                }

                tvMemNameShort.setText(cardName);

            } else {
                // The avatar path is relative and is joined to the application's image address
                // before loading.
                String avatar = NewNakeApplication.ImageAddr + memberinfo.getAvatar();

                Glide.with(RedeemActivity.this).load(avatar)
                        .into(ctivMemHeader);


                tvMemNameShort.setText("");

            }


            tvMemName.setText(memberinfo.getCardName());
            tvCardNumber.setText(memberinfo.getCardID());
            tvMemPhone.setText(memberinfo.getMobile());
            tvPoint.setText("积分 " + CommonUtils.showDouble(memberinfo.getPoint(), false));
            tvMoney.setText("余额 ¥ " + CommonUtils.showDouble(memberinfo.getMoney(), true));
            tvTimes.setText("次数 " + String.valueOf(memberinfo.getRemainingCount()));

            // A member without an id is displayed but still cannot add gifts.
            if (!TextUtils.isEmpty(memberinfo.getId())) {
                isMember = true;
            } else {
                isMember = false;
            }
        }


    }


    void listloading() {


        redeemAdapter.setEmptyView(R.layout.list_loading, recyclerView);

    }

    /**
     * Counts one more unit of the gift and adds its exchange point to the running total. A gift
     * not yet selected is added to selectshoplist with its points set to one unit; an existing
     * entry has its points raised by one unit.
     */
    void add(GiftInfoBean giftInfoBean) {


        pointnumber++;
        number.setText(String.valueOf(pointnumber));


        boolean isExit = false;

        GiftInfoBean existedGiftInfoBean = null;

        // Matches by id; with one entry per id in the selection, at most one entry can match.
        for (int j = 0; j < selectshoplist.size(); j++) {

            if (selectshoplist.get(j).getId().equals(giftInfoBean.getId())) {

                isExit = true;
                existedGiftInfoBean = selectshoplist.get(j);
            }
        }


        if (!isExit) {
            selectshoplist.add(giftInfoBean);
            Log.e("a", String.valueOf(giftInfoBean.getCurrentPoints()));

        } else {
            if (existedGiftInfoBean != null) {
                double currentPoints = existedGiftInfoBean.getCurrentPoints();
                currentPoints = CommonUtils.add(existedGiftInfoBean.getExchangePoint(), currentPoints);
                existedGiftInfoBean.setCurrentPoints(currentPoints);

            }

        }


        // The running total is read back from the count view, so that view must always hold a
        // number; for example "300.0" plus a 150-point gift gives 450.0.
        if (existedGiftInfoBean == null) {
            if (selectshoplist.size() > 1) {
                needPoint = CommonUtils.add(giftInfoBean.getExchangePoint(), Double.parseDouble(count.getText().toString()));
                count.setText(String.valueOf(needPoint));

                giftInfoBean.setCurrentPoints(giftInfoBean.getExchangePoint());
            } else {
                // When this gift is the only selection, the total is just its exchange point.
                needPoint = giftInfoBean.getExchangePoint();
                count.setText(String.valueOf(needPoint));

                giftInfoBean.setCurrentPoints(needPoint);
            }

        } else {
            needPoint = CommonUtils.add(existedGiftInfoBean.getExchangePoint(), Double.parseDouble(count.getText().toString()));
            count.setText(String.valueOf(needPoint));
        }


        if (redeemAdapter != null) {
            redeemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes one unit off the gift's points and the running total; the caller has already lowered
     * the quantity, so a value below 1 removes the gift from the selection and sets its quantity
     * to 0.
     */
    void del(GiftInfoBean giftInfoBean) {


        for (int i = 0; i < selectshoplist.size(); i++) {
            GiftInfoBean shopDetailBean = selectshoplist.get(i);
            if (giftInfoBean.getId().equals(shopDetailBean.getId())) {

                int num = shopDetailBean.getCurrentQuantity();
                double needPoint = giftInfoBean.getExchangePoint();


                double currentPoints = giftInfoBean.getCurrentPoints();
                currentPoints = CommonUtils.del(currentPoints, needPoint);
                giftInfoBean.setCurrentPoints(currentPoints);


                if (num < 1) {
                    selectshoplist.remove(i);

                    giftInfoBean.setCurrentQuantity(0);
                } else
                    giftInfoBean.setCurrentQuantity(num);
            }
        }

        if (selectshoplist != null) {
            pointnumber--;
            number.setText(String.valueOf(pointnumber));
            double exchangePoint = giftInfoBean.getExchangePoint();
            // Subtracts one unit from the total held in the count view; for example 450.0 minus a
            // 150-point gift gives 300.0.
            needPoint = CommonUtils.del(Double.parseDouble(count.getText().toString()), exchangePoint);
            count.setText(String.valueOf(needPoint));
        }


        if (redeemAdapter != null) {
            redeemAdapter.notifyDataSetChanged();
        }
    }


}
