/*
 * Holds one combo as read-only data. The fields are private with getters only, and there is no
 * setter or constructor that writes them, so Java code sees them at their defaults (null, 0)
 * unless they are filled reflectively, as when deserialized. Being Serializable lets the whole
 * object travel as one value.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.ListGoodsBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of GetComboData, handed whole to NewPackageActivity as the "ComboDetail" extra.
 */
public class ComboDetailBean implements Serializable {
    private String Id;
    private String ComboName;
    private String ComboCode;
    private double Price;
    private int IsDiscount;
    private double MinDiscount;
    private int IsPoint;
    private double PointType;
    private String Remark;
    private String Images;
    /**
     * Serializing this bean writes the list too, so whenever the list holds elements,
     * ListGoodsBean must itself be Serializable or writing fails.
     */
    private ArrayList<ListGoodsBean> GoodsList;

    public String getId() {
        return Id;
    }

    public String getComboName() {
        return ComboName;
    }

    public String getComboCode() {
        return ComboCode;
    }

    public double getPrice() {
        return Price;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public double getPointType() {
        return PointType;
    }

    public String getRemark() {
        return Remark;
    }

    public ArrayList<ListGoodsBean> getGoodsList() {
        return GoodsList;
    }

    public String getImages() {
        return Images;
    }
}
