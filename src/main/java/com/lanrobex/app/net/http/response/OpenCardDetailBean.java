/*
 * Holds one named figure: a name string and a double Num that defaults to 0.0, both read-only.
 */
package com.lanrobex.app.net.http.response;

/**
 * 开卡明细
 */
public class OpenCardDetailBean {

    private String Name = "";
    private double Num;

    public String getName() {
        return Name;
    }

    public double getNum() {
        return Num;
    }
}
