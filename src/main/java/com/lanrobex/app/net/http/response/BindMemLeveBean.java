/*
 * Read-only member-level option with an id, a name, an int default flag and two double amounts.
 * The strings start empty and the numbers at 0 until set.
 */
package com.lanrobex.app.net.http.response;

/**
 * 会员等级下拉项
 */
public class BindMemLeveBean {

    private String Id = "";
    private String LevelName = "";
    private int IsDefault;
    private double SaleMoney;
    private double StartValue;

    public String getId() {
        return Id;
    }

    public String getLevelName() {
        return LevelName;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public double getSaleMoney() {
        return SaleMoney;
    }

    public double getStartValue() {
        return StartValue;
    }
}
