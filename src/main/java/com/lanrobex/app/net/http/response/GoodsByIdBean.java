/*
 * Read-only goods detail: codes and names, class, images, a type and unit, prices and discount
 * limits, int flags, sort order and remark, spec type and name, two spec lists, flavor and
 * custom-field lists and a billing-rule object. It implements Serializable, so every non-null
 * object field it holds must be serializable too, or Java serialization throws
 * NotSerializableException.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.BillingRules;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.MemCustomFieldBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsByIdBean implements Serializable {

    private String Id = "";
    private String GoodsCode = "";
    private String NameCode = "";
    private String GoodsName = "";
    private String GoodsClass = "";
    private String Images = "";
    private int GoodsType;
    private String MeasureUnit = "";
    /**
     * Price, Specials, XPrice and MinDiscount are independent doubles; no getter picks an
     * effective price from them.
     */
    private double Price;
    private double Specials;
    private double XPrice;
    private double MinDiscount;
    /**
     * PointType is a double, unlike the int flags around it, and is returned as stored.
     */
    private double PointType;
    private int IsDiscount;
    private int IsPoint;
    private int IsWeighable;
    private int IsEnableGoodsFlavor;
    private int Sort;
    private String Remark = "";
    private int SpecsType;
    private String SpecsName = "";
    /**
     * SpecsList and AllSpecsList are separate ArrayList fields, each null until set. The getters
     * return the stored lists themselves, so changes made through them change this bean.
     */
    private ArrayList<SpecsBean> SpecsList;
    private ArrayList<SpecsBean> AllSpecsList;
    /**
     * GoodsFlavorList, GoodsCustomField and BillingRules have no default and read null until set.
     */
    private List<FlavorBean> GoodsFlavorList;
    private List<MemCustomFieldBean> GoodsCustomField;
    /**
     * The field BillingRules has the same name as its type. Inside this class, the bare name
     * refers to the field wherever a value is expected.
     */
    private BillingRules BillingRules;

    public String getId() {
        return Id;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public String getNameCode() {
        return NameCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public String getImages() {
        return Images;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public double getPrice() {
        return Price;
    }

    public double getSpecials() {
        return Specials;
    }

    public double getXPrice() {
        return XPrice;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public double getPointType() {
        return PointType;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public int getIsEnableGoodsFlavor() {
        return IsEnableGoodsFlavor;
    }

    public int getSort() {
        return Sort;
    }

    public String getRemark() {
        return Remark;
    }

    public int getSpecsType() {
        return SpecsType;
    }

    public String getSpecsName() {
        return SpecsName;
    }

    public ArrayList<SpecsBean> getSpecsList() {
        return SpecsList;
    }

    public ArrayList<SpecsBean> getAllSpecsList() {
        return AllSpecsList;
    }

    public List<FlavorBean> getGoodsFlavorList() {
        return GoodsFlavorList;
    }

    public List<MemCustomFieldBean> getGoodsCustomField() {
        return GoodsCustomField;
    }

    public BillingRules getBillingRules() {
        return BillingRules;
    }
}
