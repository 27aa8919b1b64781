/*
 * Describes one member level: its name, two default flags, discount and point percentages, a card
 * quantity and a list of per-class discount rules. Only the rules list can be replaced through a
 * setter; everything else is read-only.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * 会员等级
 */
public class ListMemLeveBean implements Serializable {

    private String Id = "";
    private String LevelName = "";
    private int IsDefault;
    private int IsOnlineDefault;
    private double DiscountPercent;
    private double PointPercent;
    private double TimeCardQty;
    /**
     * Null until set. Because the class is Serializable, serializing a level with a non-null list
     * needs the list and its elements to be serializable too.
     */
    private List<ClassDiscountRulesListBean> ClassDiscountRules;

    public String getId() {
        return Id;
    }

    public String getLevelName() {
        return LevelName;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public int getIsOnlineDefault() {
        return IsOnlineDefault;
    }

    public double getDiscountPercent() {
        return DiscountPercent;
    }

    public double getPointPercent() {
        return PointPercent;
    }

    public double getTimeCardQty() {
        return TimeCardQty;
    }

    public List<ClassDiscountRulesListBean> getClassDiscountRules() {
        return ClassDiscountRules;
    }

    public void setClassDiscountRules(List<ClassDiscountRulesListBean> classDiscountRules) {
        ClassDiscountRules = classDiscountRules;
    }
}
