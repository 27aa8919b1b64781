/*
 * Store id and name, both mutable and defaulting to "" so an unset store reads as empty strings.
 */
package com.lanrobex.app.net.http.response;

/**
 * 门店
 */
public class ShopBean {

    private String Id = "";
    private String ShopName = "";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }
}
