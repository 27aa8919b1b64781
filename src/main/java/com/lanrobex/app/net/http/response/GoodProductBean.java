/*
 * Page of goods for display; the list is null until set.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 商品分页
 */
public class GoodProductBean {

    private List<ShowGoodsBean> list;

    public List<ShowGoodsBean> getList() {
        return list;
    }
}
