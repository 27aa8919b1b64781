/*
 * Wraps one page of combo goods as a list that stays null until set.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 套餐商品分页
 */
public class ComboGoodProductBean {

    private List<ListGoodsBean> list;

    public List<ListGoodsBean> getList() {
        return list;
    }
}
