/*
 * Callback that hands a list of GoodsClassBean to refreshData.
 */
package com.lanrobex.app.common.callback;

import com.lanrobex.app.net.http.response.GoodsClassBean;

import java.util.List;

public interface GetGoodClassCallback {
    void refreshData(List<GoodsClassBean> goodsClassBeans);
}
