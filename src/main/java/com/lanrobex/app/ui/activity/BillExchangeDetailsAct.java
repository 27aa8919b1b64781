/*
 * Loads one exchange order from the server by the "OrderID" intent extra, shows it, and offers
 * actions that depend on its order type, logistics way, status and the user's permission map.
 * resetActDefault posts the request. Its success callback first hides every optional section and
 * action button and clears their listeners. It then fills in member info, payment text, delivery
 * info, status, revoke info and the product list, and turns back on only the buttons that the
 * current state and permissions allow. A successful write-off, or a RESULT_OK return from the
 * revoke or send-out screens, sends an "observer.billmanagelist.refresh" notification and calls
 * resetActDefault again. GoodListAdapter draws each product row and can offer per-item write-off
 * through the same writeOFF method.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.OrderDetailsBean;
import com.lanrobex.app.data.bean.OrderInnerPayments;
import com.lanrobex.app.data.bean.OrderProduct;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillExchangeDetailsAct extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.card_num_text)
    TextView cardNumText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_exchange_time)
    TextView tv_exchange_time;
    @BindView(R.id.tv_exchange_type)
    TextView tv_exchange_type;
    @BindView(R.id.tv_billcode)
    TextView tv_billcode;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_amount_type)
    TextView tv_amount_type;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_controller)
    TextView tv_controller;
    @BindView(R.id.ll_send_type)
    LinearLayout ll_send_type;
    @BindView(R.id.tv_send_type)
    TextView tv_send_type;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;

    @BindView(R.id.ll_status)
    LinearLayout ll_status;

    @BindView(R.id.ll_receive_info)
    LinearLayout ll_receive_info;
    @BindView(R.id.tv_receiver)
    TextView tv_receiver;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;

    
    @BindView(R.id.ll_cd_info)
    LinearLayout ll_cd_info;
    
    @BindView(R.id.tv_cdren)
    TextView tv_cdren;
    @BindView(R.id.tv_cdtime)
    TextView tv_cdtime;
    @BindView(R.id.tv_cdremark)
    TextView tv_cdremark;
    
    @BindView(R.id.wlv_list)
    WrapListView wlv_list;

    @BindView(R.id.tv_send_good)
    TextView tv_send_good;
    @BindView(R.id.tv_logistics)
    TextView tv_logistics;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.tv_write_off)
    TextView tv_write_off;
    @BindView(R.id.tv_print)
    TextView tv_print;

    /**
     * Holds the data from the latest successful load and is replaced on each reload. The click
     * lambdas read this field when they run, so they always see the most recent order rather than
     * the one present when the listener was set.
     */
    OrderDetailsBean exchangeDetailsBean;
    /**
     * Read from the intent on every resetActDefault call, so reloads and the reprint request use
     * the same order id.
     */
    String orderID;

    /**
     * Permission map from shared activity data. Only the presence of a key is checked, never its
     * Boolean value, and a null map hides every permission-gated button.
     */
    Map<String, Boolean> permmission;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_convert_bill_details);
        ButterKnife.bind(this);
        // initToolbar returns a view whose child with id com.hb.dialog.R.id.title holds the screen
        // title.
        TextView titleView = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        titleView.setText("兑换详情");
        // Must be set before resetActDefault, because the success callback and revokeOrder read
        // this field.
        permmission = ActivityShareData.getmInstance().getMapPermission();
        resetActDefault();

    }

    /**
     * 获取网络数据并初始化界面
     */
    private void resetActDefault() {
        orderID = getIntent().getStringExtra("OrderID");
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", orderID);
        // Each showLoading here is matched by a hideLoading in both onSuccess and onFailure.
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetExchangeOrderDetail", param, new NetClient.ResultCallback<BaseResult<OrderDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<OrderDetailsBean, String, String> result) {
                hideLoading();
                // This method runs again after a write-off, revoke or send-out, so all optional
                // sections and action buttons are hidden and their listeners cleared first.
                // Without this, a button from the previous state, such as whole-order write-off on
                // an order that is now written off, would stay visible and clickable.
                ll_receive_info.setVisibility(View.GONE);
                ll_send_type.setVisibility(View.GONE);
                ll_status.setVisibility(View.GONE);
                ll_cd_info.setVisibility(View.GONE);

                tv_write_off.setVisibility(View.GONE);
                tv_revoke.setVisibility(View.GONE);
                tv_send_good.setVisibility(View.GONE);
                tv_logistics.setVisibility(View.GONE);
                tv_print.setVisibility(View.GONE);

                tv_write_off.setOnClickListener(null);
                tv_revoke.setOnClickListener(null);
                tv_send_good.setOnClickListener(null);
                tv_logistics.setOnClickListener(null);
                tv_print.setOnClickListener(null);
                // If the result or its data is null, the views keep the hidden state set above and
                // their old text, and no message is shown.
                if (result != null && result.getData() != null){
                    exchangeDetailsBean = result.getData();
                    //会员信息
                    String memIcon = exchangeDetailsBean.getAvatar();

                    RequestOptions options = new RequestOptions();
                    // Center-crops the avatar, then rounds its corners with radius 13. The male
                    // operator drawable is used as the placeholder while loading or when there is
                    // no image.
                    options.transforms(new CenterCrop(), new RoundedCorners(13));
                    options.placeholder(R.drawable.ic_operator_male);
                    GeneralUtils.glideLoadImg(BillExchangeDetailsAct.this, ctivMemHeader, memIcon, 0, options);
                    nameText.setText(exchangeDetailsBean.getCardName());
                    cardNumText.setText(exchangeDetailsBean.getCardID());
                    phoneText.setText(exchangeDetailsBean.getMemMobile());

                    tv_level.setText(exchangeDetailsBean.getLevelName());
                    tv_exchange_time.setText(DateUtils.getTimeByLong(exchangeDetailsBean.getCreateTime()));
                    // Exchange order type codes: 1 gift, 2 coupon, 3 coupon pack. Any other value
                    // shows "-".
                    if (exchangeDetailsBean.getExchangeOrderType() == 1){
                        tv_exchange_type.setText("礼品");
                    }else if (exchangeDetailsBean.getExchangeOrderType() == 2){
                        tv_exchange_type.setText("优惠券");
                    }else if (exchangeDetailsBean.getExchangeOrderType() == 3){
                        tv_exchange_type.setText("券包");
                    }else {
                        tv_exchange_type.setText("-");
                    }
                    
                    tv_billcode.setText(exchangeDetailsBean.getBillCode());
                    // Order type 1 is an offline exchange and 2 is an online exchange. Later
                    // branches use 2 to decide whether to show delivery and status rows.
                    if (exchangeDetailsBean.getOrderType() == 1){
                        tv_order_type.setText("线下兑换");
                    }else if (exchangeDetailsBean.getOrderType() == 2){
                        tv_order_type.setText("线上兑换");
                    }else {
                        tv_order_type.setText("-");
                    }

                    // Exchange types 0, 1 and 2 are the priced kinds and get payment text. Any
                    // other type shows "-" here and marks the product adapter as free below.
                    if (exchangeDetailsBean.getExchangeType() == 0 || exchangeDetailsBean.getExchangeType() == 1 || exchangeDetailsBean.getExchangeType() == 2){
                        List<OrderInnerPayments> paymentList = exchangeDetailsBean.getPayments();
                        if (paymentList != null && paymentList.size()>0){

                            // Despite its name, first stays false until the first payment is
                            // appended. Every later payment gets a three-space prefix. For
                            // payments A of x and B of y, the result is "A：x   B：y", with amounts
                            // formatted by CommonUtils.showDouble.
                            boolean first = false;
                            String paymentText = "";
                            for (OrderInnerPayments item: paymentList){
                                if (first){
                                    paymentText = paymentText + "   ";
                                }else {
                                    first = true;
                                }
                                paymentText =  paymentText + item.getPaymentName() + "：" + CommonUtils.showDouble(item.getPayAmount(),true);
                            }
                            tv_amount_type.setText(paymentText);
                        }else {
                            // Only points exchange (type 0) falls back to "积分：0" when there are no
                            // payments. Types 1 and 2 with an empty list leave tv_amount_type's
                            // text unchanged.
                            if (exchangeDetailsBean.getExchangeType() == 0){//积分兑换
                                tv_amount_type.setText("积分：0");
                            }
                        }
                    }else {
                        tv_amount_type.setText("-");
                    }

                    tv_shop_name.setText(exchangeDetailsBean.getShopName());
                    // The operator name comes from the launching intent's "controller" extra, not
                    // from the response.
                    tv_controller.setText(getIntent().getStringExtra("controller"));

                    // Online orders show the delivery-way and status rows, then branch on
                    // logistics way. Offline orders skip to the else branch, which only offers
                    // revoke when status is not 7.
                    if (exchangeDetailsBean.getOrderType() == 2){//线上兑换

                        ll_send_type.setVisibility(View.VISIBLE);
                        ll_status.setVisibility(View.VISIBLE);

                        // Express delivery (way 0) offers revoke while the order is pending
                        // write-off (1) or pending shipment (3), and always shows the receiver
                        // section.
                        if (exchangeDetailsBean.getLogisticsWay() == 0){//快递发货
                            if (exchangeDetailsBean.getStatus() == 1){//待核销
                                revokeOrder(exchangeDetailsBean);
                            }
                            if (exchangeDetailsBean.getStatus() == 3){
                                revokeOrder(exchangeDetailsBean);
                            }
                            tv_send_type.setText("快递发货");
                            ll_receive_info.setVisibility(View.VISIBLE);
                            tv_receiver.setText(exchangeDetailsBean.getName());
                            tv_phone.setText(exchangeDetailsBean.getMobile());
                            tv_address.setText(exchangeDetailsBean.getAddress());

                            // The ship button appears only for status 3 with the deliver
                            // permission. It opens PopActivity with the order and the
                            // isNewExchangeSendOut flag under request code 1000, and
                            // onActivityResult reloads on RESULT_OK.
                            if (exchangeDetailsBean.getStatus() == 3 &&permmission != null && permmission.containsKey("app.order.center.order.exchange.deliver")){//待发货
                                tv_send_good.setVisibility(View.VISIBLE);
                                tv_send_good.setOnClickListener(v -> {
                                    Intent intent = new Intent();
                                    intent.setClass(BillExchangeDetailsAct.this, PopActivity.class);
                                    intent.putExtra("orderDetailsBean", exchangeDetailsBean);
                                    intent.putExtra("isNewExchangeSendOut", true);
                                    startActivityForResult(intent,1000);
                                });
                            }
                            // Logistics tracking is offered for pending receipt (4) or completed
                            // (5). It passes express name, number, code and order id to
                            // LogistInfoActivity, and no result is expected back.
                            if ((exchangeDetailsBean.getStatus() == 4 || exchangeDetailsBean.getStatus() == 5) && permmission != null && permmission.containsKey("app.order.center.order.exchange.logistics")){//待收货、已完成
                                tv_logistics.setVisibility(View.VISIBLE);
                                tv_logistics.setOnClickListener(v -> {
                                    Intent intent = new Intent();
                                    intent.putExtra("expressName", exchangeDetailsBean.getExpressName());
                                    intent.putExtra("expressNumber", exchangeDetailsBean.getExpressNo());
                                    intent.putExtra("expressType", exchangeDetailsBean.getExpressCode());
                                    intent.putExtra("orderID", exchangeDetailsBean.getId());
                                    intent.setClass(BillExchangeDetailsAct.this, LogistInfoActivity.class);
                                    startActivity(intent);
                                });

                            }

                        }else if (exchangeDetailsBean.getLogisticsWay() == 1){//门店自提
                            tv_send_type.setText("门店自提");
                            ll_receive_info.setVisibility(View.VISIBLE);
                            tv_receiver.setText(exchangeDetailsBean.getName());
                            tv_phone.setText(exchangeDetailsBean.getMobile());
                            tv_address.setText(exchangeDetailsBean.getAddress());
                            // Store pickup (way 1) offers revoke and, with the writeoff
                            // permission, a whole-order write-off only while status is 1.
                            if (exchangeDetailsBean.getStatus() ==1 ){//待核销
                                revokeOrder(exchangeDetailsBean);

                                if (permmission != null && permmission.containsKey("app.order.center.order.exchange.writeoff")) {//整单核销
                                    tv_write_off.setVisibility(View.VISIBLE);
                                    tv_write_off.setOnClickListener(v -> new MaterialDialog.Builder(BillExchangeDetailsAct.this)
                                            .title("确认整单核销吗？")
                                            .positiveText("确认")
                                            .negativeText("取消")
                                            .onPositive((dialog, which) -> {
                                                // Confirming passes true, so writeOFF sends
                                                // WriteOffType "0" with the order id.
                                                writeOFF(true, exchangeDetailsBean.getId());
                                            })
                                            .onNeutral((dialog, which) -> dialog.dismiss())
                                            .show());
                                }
                            }

                        }else if (exchangeDetailsBean.getLogisticsWay() == 2){//门店核销
                            // Store write-off (way 2) behaves like pickup for status 1 but does
                            // not show the receiver section.
                            tv_send_type.setText("门店核销");
                            if (exchangeDetailsBean.getStatus() ==1){//待核销
                                revokeOrder(exchangeDetailsBean);
                                if (permmission != null && permmission.containsKey("app.order.center.order.exchange.writeoff")) {//整单核销
                                    tv_write_off.setVisibility(View.VISIBLE);
                                    tv_write_off.setOnClickListener(v -> new MaterialDialog.Builder(BillExchangeDetailsAct.this)
                                            .title("确认整单核销吗？")
                                            .positiveText("确认")
                                            .negativeText("取消")
                                            .onPositive((dialog, which) -> {

                                                // Same whole-order write-off as the pickup branch:
                                                // WriteOffType "0" with the order id.
                                                writeOFF(true, exchangeDetailsBean.getId());
                                            })
                                            .onNeutral((dialog, which) -> dialog.dismiss())
                                            .show());
                                }
                            }
                        }else if (exchangeDetailsBean.getLogisticsWay() == 3){//系统自动
                            // For system-automatic delivery (way 3), revoke is offered for every
                            // status except 7, which is revoked.
                            tv_send_type.setText("系统自动");
                            if (exchangeDetailsBean.getStatus() != 7){
                                revokeOrder(exchangeDetailsBean);
                            }
                        }else {
                            tv_send_type.setText("-");
                        }

                        // Status codes: 1 pending write-off, 2 written off, 3 pending shipment, 4
                        // pending receipt, 5 completed, 6 issued, 7 revoked. Any other value shows
                        // "-".
                        if (exchangeDetailsBean.getStatus() == 1){//待核销
                            tv_order_status.setText("待核销");
                        }else if (exchangeDetailsBean.getStatus() == 2){//已核销
                            tv_order_status.setText("已核销");
                        }else if (exchangeDetailsBean.getStatus() == 3){//待发货
                            tv_order_status.setText("待发货");
                        }else if (exchangeDetailsBean.getStatus() == 4){//待收货
                            tv_order_status.setText("待收货");
                        }else if (exchangeDetailsBean.getStatus() == 5){//已完成
                            tv_order_status.setText("已完成");
                        }else if (exchangeDetailsBean.getStatus() == 6){//已发放
                            tv_order_status.setText("已发放");
                        }else if (exchangeDetailsBean.getStatus() == 7){//已撤单
                            tv_order_status.setText("已撤单");
                        }else {
                            tv_order_status.setText("-");
                        }

                    }else {

                        // 如果不是已撤单，显示撤单
                        if (exchangeDetailsBean.getStatus() != 7){
                            revokeOrder(exchangeDetailsBean);
                        }
                    }
                    
                    // Revoke details are shown for any revoked order (status 7), online or
                    // offline, with the revoke time formatted from a long.
                    if (exchangeDetailsBean.getStatus() == 7){
                        ll_cd_info.setVisibility(View.VISIBLE);
                        tv_cdren.setText(exchangeDetailsBean.getRevokeName());
                        tv_cdtime.setText(DateUtils.getTimeByLong(exchangeDetailsBean.getRevokeTime()));
                        tv_cdremark.setText(exchangeDetailsBean.getRevokeRemark());
                    }
                    
                    // The old adapter is cleared first, so a reload that returns no details shows
                    // an empty list instead of the previous rows.
                    wlv_list.setAdapter(null);
                    List<OrderProduct> goodList = exchangeDetailsBean.getDetails();
                    if (goodList != null && goodList.size() > 0){

                        GoodListAdapter goodListAdapter = new GoodListAdapter(BillExchangeDetailsAct.this, goodList, R.layout.item_bill_exchangedetail);

                        // Per-item write-off needs the writeoff permission, an online order,
                        // pickup or store write-off delivery, and a status other than 7. Unlike
                        // the whole-order button, status 1 is not required; the adapter then
                        // filters items one by one.
                        if (permmission != null && permmission.containsKey("app.order.center.order.exchange.writeoff") && exchangeDetailsBean.getOrderType() == 2) {//线上兑换
                            if (exchangeDetailsBean.getLogisticsWay() == 1 || exchangeDetailsBean.getLogisticsWay() == 2){    //门店自提/门店核销单
                                if (exchangeDetailsBean.getStatus() != 7){//单据未撤单
                                    goodListAdapter.setWriteOff(true);
                                }
                            }
                        }

                        // Mirrors the payment rule above: types 0 to 2 show per-item prices, and
                        // any other type shows "-" for each row.
                        if (exchangeDetailsBean.getExchangeType() == 0 || exchangeDetailsBean.getExchangeType() == 1 || exchangeDetailsBean.getExchangeType() == 2){
                            goodListAdapter.setFree(false);
                        }else {
                            goodListAdapter.setFree(true);
                        }
                        wlv_list.setAdapter(goodListAdapter);
                    }

                    if (permmission != null && permmission.containsKey("app.order.center.order.exchange.print")) {//打印
                        tv_print.setVisibility(View.VISIBLE);
                        // Reprint posts the current orderID to ExchangeOrderRePrint. On data, it
                        // hands the PrintBean to the shared GenernalPrint routine; otherwise it
                        // shows a retry toast.
                        tv_print.setOnClickListener(v -> {
                            Map<String, String> param = new HashMap<>();
                            param.put("OrderID", orderID);
                            showLoading();
                            NetClient.postJsonAsyn("GeneralInterface/ExchangeOrderRePrint", param, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
                                @Override
                                public void onSuccess(int code, BaseResult<PrintBean, String, String> result) {
                                    hideLoading();
                                    if (result != null && result.getData() != null){
                                        ActivityShareData.getmInstance().GenernalPrint(true, false, result.getData(),null,5);
                                    }else {
                                        ToastUtil.show("未获取到打印信息，请重试");
                                    }
                                }
                                @Override
                                public void onFailure(int code, String message) {
                                    hideLoading();
                                    ToastUtil.show(message);
                                }
                            });

                        });
                    }

                }
            }

            // On failure, the loading indicator is hidden and the server message shown. Views keep
            // whatever state they had, which on the first load is the layout defaults.
            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * 撤单
     * @param exchangeDetailsBean 单据实例
     */
    final void revokeOrder(OrderDetailsBean exchangeDetailsBean) {
        if (permmission != null && permmission.containsKey("app.order.center.order.exchange.revokeorder")) {//撤单
            tv_revoke.setVisibility(View.VISIBLE);
            tv_revoke.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(BillExchangeDetailsAct.this, BillExchangeRevokeActivity.class);
                intent.putExtra("exchangeDetailsBean", exchangeDetailsBean);
                startActivityForResult(intent, 1000);
            });
        }
    }

    /**
     * 核销
     * @param isWholeOrder true:整单核销 false:单品核销
     * @param WriteOffID 整单核销传入单据ID，单品核销传入商品ID
     */
    final void writeOFF(boolean isWholeOrder, String WriteOffID){

        Map<String, String> param = new HashMap<>();
        if (isWholeOrder){
            param.put("WriteOffType", "0");
        }else {
            param.put("WriteOffType", "1");
        }
        param.put("WriteOffId", WriteOffID);
        param.put("Staffs","[]");
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/WriteOffExchangeOrder", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                ToastUtil.show("核销成功");
                ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
                resetActDefault();
            }
            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so revoke and send-out, which both use 1000, are
        // handled the same way. Any result other than RESULT_OK leaves the screen as it is.
        if(resultCode == RESULT_OK){

            ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
            resetActDefault();
        }
    }

    /**
     * Renders OrderProduct rows using item_bill_exchangedetail. Both flags must be set before the
     * adapter is attached, since convert reads them on every bind.
     */
    class GoodListAdapter extends CommonAdapter<OrderProduct>{

        boolean isWriteOff = false;
        boolean isFree = false;
        GoodListAdapter(Context mContext, List<OrderProduct> mDatas, int mLayoutID) {
            super(mContext, mDatas, mLayoutID);
        }

        void setWriteOff(boolean writeOff) {
            isWriteOff = writeOff;
        }

        void setFree(boolean free) {
            isFree = free;
        }

        @Override
        public void convert(CommonVHolder holder, OrderProduct model, int position) {
            ImageView iv_good_img = (ImageView) holder.getView(R.id.iv_good_img);
            TextView tv_good_name = (TextView) holder.getView(R.id.tv_good_name);
            TextView tv_good_stock_num = (TextView) holder.getView(R.id.tv_good_stock_num);
            TextView tv_good_total_price = (TextView) holder.getView(R.id.tv_good_total_price);
            TextView tv_hx = (TextView) holder.getView(R.id.tv_hx);
            // Starts with the default goods picture. Coupons (goods type 7) get the coupon icon;
            // other types are loaded by GeneralUtils.setGoodImg from type and images.
            iv_good_img.setImageResource(R.drawable.goodpic);
            if (model.getGoodsType() == 7){//优惠券
                iv_good_img.setImageResource(R.drawable.icon_quan_qs);
            }else {
                GeneralUtils.setGoodImg(BillExchangeDetailsAct.this, iv_good_img, model.getGoodsType(), model.getImages());
            }
            tv_good_name.setText(model.getGoodsName());
            tv_good_stock_num.setText(CommonUtils.showDouble(model.getNumber(),true));
            // Price text rules: free shows "-". With points above 0, it shows "P积分", or "P积分  +
            // M元" when the discount price is above 0. With no points, it shows "0积分", replaced by
            // "M元" when the discount price is above 0. For example, 100 points, discount price 2
            // and total money 4 give "100积分  +  4元", with numbers formatted by showDouble.
            tv_good_total_price.setText("");
            if (isFree){//免费兑换
                tv_good_total_price.setText("-");
            }else {
                if (model.getTotalPoint() > 0){
                    tv_good_total_price.setText(CommonUtils.showDouble(model.getTotalPoint(),true) + "积分");
                    if (model.getDiscountPrice() > 0){
                        tv_good_total_price.setText(CommonUtils.showDouble(model.getTotalPoint(),true) + "积分" + "  +  " + CommonUtils.showDouble(model.getTotalMoney(),true) + "元");
                    }
                }else {
                    tv_good_total_price.setText("0积分");
                    if (model.getDiscountPrice() > 0){
                        tv_good_total_price.setText(CommonUtils.showDouble(model.getTotalMoney(),true) + "元");
                    }
                }
            }

            // The write-off control is hidden and its listener removed on every bind, so a row
            // only shows it when the current item qualifies.
            tv_hx.setVisibility(View.GONE);
            tv_hx.setOnClickListener(null);
            if (isWriteOff){
                // Per-item write-off applies only to non-coupon items not yet written off
                // (isWriteOff not 1). Confirming the dialog, titled with the goods name, calls
                // writeOFF(false, item id), which sends WriteOffType "1" and reloads the whole
                // screen.
                if (model.getGoodsType() != 7 && model.getIsWriteOff() != 1){//非优惠券
                    tv_hx.setVisibility(View.VISIBLE);
                    tv_hx.setOnClickListener(v -> new MaterialDialog.Builder(BillExchangeDetailsAct.this)
                            .title("确认核销" + model.getGoodsName()+"?")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> {

                                writeOFF(false, model.getId());
                            })
                            .onNeutral((dialog, which) -> dialog.dismiss())
                            .show());

                }
            }
        }
    }
}
