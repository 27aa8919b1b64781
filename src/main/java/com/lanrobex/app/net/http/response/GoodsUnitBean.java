/*
 * Holds a single unit name that starts as an empty string and is exposed only through a getter.
 */
package com.lanrobex.app.net.http.response;

/**
 * 商品单位
 */
public class GoodsUnitBean {

    private String UnitName = "";

    public String getUnitName() {
        return UnitName;
    }
}
