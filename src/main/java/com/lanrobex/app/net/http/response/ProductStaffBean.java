/*
 * Pairs a product id with the staff list attached to it. Both are writable, and the list starts
 * null, so callers must check it before iterating or adding.
 */
package com.lanrobex.app.net.http.response;

import java.util.ArrayList;

/**
 * 商品的提成员工
 */
public class ProductStaffBean {

    private String ProductId = "";
    private ArrayList<StaffAndClassBean> ProductStaffList;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public ArrayList<StaffAndClassBean> getProductStaffList() {
        return ProductStaffList;
    }

    public void setProductStaffList(ArrayList<StaffAndClassBean> productStaffList) {
        ProductStaffList = productStaffList;
    }
}
