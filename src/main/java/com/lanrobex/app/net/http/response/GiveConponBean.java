/*
 * A coupon given by a promotion, with an id, a name and a quantity, all settable. It is
 * Serializable, which a Serializable holder such as ActivityDetailsBean needs for its list of
 * these to serialize.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

/**
 * 赠送的优惠券
 */
public class GiveConponBean implements Serializable {

    private String Id = "";
    private String Name = "";
    private int Qty;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }
}
