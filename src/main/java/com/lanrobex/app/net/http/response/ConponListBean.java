/*
 * Coupon page holding a total count and the coupons on this page; the list is null until set.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 优惠券分页
 */
public class ConponListBean {

    private int total;
    private List<ListConponBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListConponBean> getList() {
        return list;
    }
}
