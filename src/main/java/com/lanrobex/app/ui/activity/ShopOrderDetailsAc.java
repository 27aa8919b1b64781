/*
 * Shows one mall order passed in as "orderDetailsBean" and lets staff write off its goods one at a
 * time. show() sets the header text and rebuilds one row per detail item. A clickable "核销" button
 * appears only on items not yet written off, and only while the order status is 8. A tap records
 * that row's index on the shared order bean and opens PopActivity with request code 1000. A return
 * with result 200 makes onActivityResult fetch the order again by its bill code and call show()
 * with the fresh bean, which rebuilds every row.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.OrderDetailsBean;
import com.lanrobex.app.data.bean.OrderProduct;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城订单详情：核销码查到的订单（orderDetailsBean）。待核销（Status 8）的商品逐件核销：PopActivity 选提成员工后核销
 * （WriteOffMallOrder，返回 200），再按单号重新查询。
 */
public class ShopOrderDetailsAc extends BaseActivity {

    private TextView tvOrderInfo;
    private LinearLayout llGoods;
    /**
     * The bean currently on screen. The row buttons send it to PopActivity, and the refetch reads
     * its bill code.
     */
    private OrderDetailsBean order;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_order_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title)).setText("订单详情");
        tvOrderInfo = findViewById(R.id.tv_order_info);
        llGoods = findViewById(R.id.ll_goods);
        show((OrderDetailsBean) getIntent().getSerializableExtra("orderDetailsBean"));
    }

    /**
     * Can be called again after a write-off, so old rows are removed first. A null bean leaves an
     * empty goods list and a null order, and keeps the previous header text.
     */
    private void show(OrderDetailsBean bean) {
        order = bean;
        llGoods.removeAllViews();
        if (bean == null) {
            return;
        }
        // Status codes 1, 2, 7, 8 and 10 get labels; any other code shows "-".
        String status = bean.getStatus() == 1 ? "待发货" : bean.getStatus() == 2 ? "已核销" : bean.getStatus() == 7 ? "退款中"
                : bean.getStatus() == 8 ? "待核销" : bean.getStatus() == 10 ? "退款失败" : "-";
        tvOrderInfo.setText("订单编号：" + bean.getBillCode() + "\n会员：" + bean.getCardName() + " " + bean.getCardID()
                + "\n门店：" + bean.getShopName() + "\n下单时间：" + DateUtils.getTimeByLong(bean.getCreateTime())
                + "\n实付：¥" + CommonUtils.showDouble(bean.getDiscountMoney() + bean.getPostage() - bean.getSingleAmount(), true)
                + "\n状态：" + status);
        // Details are null-checked on every pass, so a null detail list simply adds no rows.
        for (int i = 0; bean.getDetails() != null && i < bean.getDetails().size(); i++) {
            OrderProduct goods = bean.getDetails().get(i);
            View row = LayoutInflater.from(this).inflate(R.layout.item_bill_exchangedetail, llGoods, false);
            GeneralUtils.setGoodImg(this, (ImageView) row.findViewById(R.id.iv_good_img), goods.getGoodsType(), goods.getImages());
            ((TextView) row.findViewById(R.id.tv_good_name)).setText(goods.getGoodsName());
            ((TextView) row.findViewById(R.id.tv_good_stock_num)).setText("x" + CommonUtils.showDouble(goods.getNumber(), true));
            ((TextView) row.findViewById(R.id.tv_good_total_price)).setText("¥" + CommonUtils.showDouble(goods.getTotalMoney(), true));
            TextView tvHx = row.findViewById(R.id.tv_hx);
            tvHx.setText(goods.getIsWriteOff() == 1 ? "已核销" : "核销");
            // Shown as a plain "已核销" label on items already written off. Shown as a button on
            // other items only when the order status is 8; hidden otherwise.
            tvHx.setVisibility(goods.getIsWriteOff() == 1 || bean.getStatus() == 8 ? View.VISIBLE : View.GONE);
            // Only unwritten items of a status-8 order get a listener, so the "已核销" label does
            // nothing when tapped.
            if (goods.getIsWriteOff() != 1 && bean.getStatus() == 8) {
                // Effectively final copy of i for the lambda. It is this item's index in the
                // details list.
                int position = i;
                tvHx.setOnClickListener(v -> {
                    // The index is stored on the bean before it goes into the intent, so
                    // PopActivity receives it along with the order.
                    order.setCurrentProductPosition(position);
                    startActivityForResult(new Intent(this, PopActivity.class).putExtra("orderDetailsBean", order), 1000);
                });
            }
            llGoods.addView(row);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 200 from this request refreshes the screen; other results, such as
        // a cancel, do nothing.
        if (requestCode == 1000 && resultCode == 200) {
            ToastUtil.show("核销成功");
            Map<String, String> map = new HashMap<>();
            // order cannot be null here, because a write-off button exists only after show() ran
            // with a non-null bean.
            map.put("Code", order.getBillCode());
            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/GetPreWriteOffOrder", map, new NetClient.ResultCallback<BaseResult<OrderDetailsBean, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<OrderDetailsBean, String, String> response) {
                    hideLoading();
                    // A response without data keeps the current view. It is redrawn only when a
                    // new bean arrives.
                    if (response.getData() != null) {
                        show(response.getData());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        }
    }
}
