package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanrobex.app.data.bean.OrderDetailsBean;

/**
 * 商城订单详情：核销码查到的订单（orderDetailsBean），按其 Id 显示兑换单详情并可核销、发货、撤单。
 */
public class ShopOrderDetailsAc extends BillExchangeDetailsAct {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        OrderDetailsBean bean = (OrderDetailsBean) getIntent().getSerializableExtra("orderDetailsBean");
        if (bean != null) {
            getIntent().putExtra("OrderID", bean.getId());
        }
        super.onCreate(savedInstanceState);
    }
}
