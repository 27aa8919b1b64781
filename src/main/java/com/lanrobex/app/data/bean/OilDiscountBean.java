/*
 * Describes one oil pricing and discount rule: consumption type and amount, unit price, threshold,
 * point settings, participation flags and payment-way settings. A rule can nest a list of further
 * levels of the same type. cloneSelf builds a copy field by field and copies the nested list one
 * level deep, so edits to the copy's levels don't reach the source's levels. toString prints only
 * the pricing and participation fields.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OilDiscountBean implements Serializable {
    private int ConsumType;
    private int PointType ;
    /**
     * The three participation flags are ints that default to 1, while the other ints default to 0.
     */
    private int IsEnjoyDiscount = 1; //是否参与整单折扣
    private int IsEnjoyActivity = 1; // 是否参与营销活动
    private int IsEnjoyCoupon = 1; // 是否参与优惠券
    private double Point ; //积分
    private double ConsumMoney ;
    private double UnitPrice ;
    private double ConsumThreshold ;
    private String Unit = "";  //单位
    /**
     * PaymentWay defaults to 1 and UsablePaymentWay defaults to 0, and both code-list strings
     * start empty.
     */
    private int PaymentWay  = 1; // 自定义付款方式
    private String PaymentCodeStr = "";  // 自定义付款方式列表
    private int UsablePaymentWay ; // 可参与特价计量活动
    private String UsablePaymentCodeStr = ""; //可参与特价计量活动列表


    private String SpecialDiscountID = ""; // 多次特价id


    /**
     * This list is null until set. Its elements are themselves OilDiscountBean, so nesting can go
     * deeper, but cloneSelf copies only the first level.
     */
    private List<OilDiscountBean> SpecialDiscountList;   // 多级特价


    public int getConsumType() {
        return ConsumType;
    }

    public void setConsumType(int consumType) {
        ConsumType = consumType;
    }

    public double getConsumMoney() {
        return ConsumMoney;
    }

    public void setConsumMoney(double consumMoney) {
        ConsumMoney = consumMoney;
    }

    public int getPointType() {
        return PointType;
    }

    public void setPointType(int pointType) {
        PointType = pointType;
    }

    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public int getIsEnjoyDiscount() {
        return IsEnjoyDiscount;
    }

    public void setIsEnjoyDiscount(int isEnjoyDiscount) {
        IsEnjoyDiscount = isEnjoyDiscount;
    }

    public int getIsEnjoyActivity() {
        return IsEnjoyActivity;
    }

    public void setIsEnjoyActivity(int isEnjoyActivity) {
        IsEnjoyActivity = isEnjoyActivity;
    }

    public int getIsEnjoyCoupon() {
        return IsEnjoyCoupon;
    }

    public void setIsEnjoyCoupon(int isEnjoyCoupon) {
        IsEnjoyCoupon = isEnjoyCoupon;
    }

    public double getConsumThreshold() {
        return ConsumThreshold;
    }

    public void setConsumThreshold(double consumThreshold) {
        ConsumThreshold = consumThreshold;
    }

    public List<OilDiscountBean> getSpecialDiscountList() {
        return SpecialDiscountList;
    }

    public void setSpecialDiscountList(List<OilDiscountBean> specialDiscountList) {
        SpecialDiscountList = specialDiscountList;
    }

    public int getPaymentWay() {
        return PaymentWay;
    }

    public void setPaymentWay(int paymentWay) {
        PaymentWay = paymentWay;
    }

    public String getPaymentCodeStr() {
        return PaymentCodeStr;
    }

    public void setPaymentCodeStr(String paymentCodeStr) {
        PaymentCodeStr = paymentCodeStr;
    }

    public int getUsablePaymentWay() {
        return UsablePaymentWay;
    }

    public void setUsablePaymentWay(int usablePaymentWay) {
        UsablePaymentWay = usablePaymentWay;
    }

    public String getUsablePaymentCodeStr() {
        return UsablePaymentCodeStr;
    }

    public void setUsablePaymentCodeStr(String usablePaymentCodeStr) {
        UsablePaymentCodeStr = usablePaymentCodeStr;
    }

    public String getSpecialDiscountID() {
        return SpecialDiscountID;
    }

    public void setSpecialDiscountID(String specialDiscountID) {
        SpecialDiscountID = specialDiscountID;
    }

    @Override
    public String toString() {
        // Leaves out PaymentWay, PaymentCodeStr, the usable-payment fields, SpecialDiscountID and
        // the nested list, so two beans that differ only in those fields print the same.
        return "OilDiscountBean{" +
                "ConsumType=" + ConsumType +
                ", PointType=" + PointType +
                ", IsEnjoyDiscount=" + IsEnjoyDiscount +
                ", IsEnjoyActivity=" + IsEnjoyActivity +
                ", IsEnjoyCoupon=" + IsEnjoyCoupon +
                ", Point=" + Point +
                ", ConsumMoney=" + ConsumMoney +
                ", UnitPrice=" + UnitPrice +
                ", ConsumThreshold=" + ConsumThreshold +
                ", Unit='" + Unit + '\'' +
                '}';
    }

    // 克隆，多级特价列表复制一层
    public static OilDiscountBean cloneSelf(OilDiscountBean sourceBean) {
        // A null source gives null rather than a default bean.
        if (sourceBean == null) {
            return null;
        }
        // Every field is set explicitly, so constructor defaults such as IsEnjoyDiscount = 1 never
        // reach the copy.
        OilDiscountBean result = new OilDiscountBean();
        result.setConsumType(sourceBean.getConsumType());
        result.setConsumMoney(sourceBean.getConsumMoney());
        result.setIsEnjoyDiscount(sourceBean.getIsEnjoyDiscount());
        result.setIsEnjoyActivity(sourceBean.getIsEnjoyActivity());
        result.setIsEnjoyCoupon(sourceBean.getIsEnjoyCoupon());
        result.setPointType(sourceBean.getPointType());
        result.setPoint(sourceBean.getPoint());
        result.setUnitPrice(sourceBean.getUnitPrice());
        result.setConsumThreshold(sourceBean.getConsumThreshold());
        // String fields are copied by reference, which is enough because a String cannot change.
        result.setUnit(sourceBean.getUnit());

        result.setPaymentWay(sourceBean.getPaymentWay());
        result.setPaymentCodeStr(sourceBean.getPaymentCodeStr());
        result.setUsablePaymentWay(sourceBean.getUsablePaymentWay());
        result.setUsablePaymentCodeStr(sourceBean.getUsablePaymentCodeStr());


        result.setSpecialDiscountID(sourceBean.getSpecialDiscountID());

        List<OilDiscountBean> sourceSpecialDiscountList = sourceBean.getSpecialDiscountList();
        // Null and empty source lists are both left unset on the copy, so a source with 0 levels
        // gives a copy whose getSpecialDiscountList() returns null, not an empty list.
        if (sourceSpecialDiscountList != null && sourceSpecialDiscountList.size() > 0) {
            List<OilDiscountBean> specialDiscountList = new ArrayList<>();
            for (OilDiscountBean discountBean : sourceSpecialDiscountList) {
                // Each level is copied with the same fields as the top bean except its own
                // SpecialDiscountList, which stays null; a source level with 3 sub-levels becomes
                // a copied level with none. A null element in the source list makes the first
                // getter call throw NullPointerException.
                OilDiscountBean bean = new OilDiscountBean();
                bean.setConsumType(discountBean.getConsumType());
                bean.setConsumMoney(discountBean.getConsumMoney());
                bean.setIsEnjoyDiscount(discountBean.getIsEnjoyDiscount());
                bean.setIsEnjoyActivity(discountBean.getIsEnjoyActivity());
                bean.setIsEnjoyCoupon(discountBean.getIsEnjoyCoupon());
                bean.setPointType(discountBean.getPointType());
                bean.setPoint(discountBean.getPoint());
                bean.setUnitPrice(discountBean.getUnitPrice());
                bean.setConsumThreshold(discountBean.getConsumThreshold());
                bean.setUnit(discountBean.getUnit());

                bean.setPaymentWay(discountBean.getPaymentWay());
                bean.setPaymentCodeStr(discountBean.getPaymentCodeStr());
                bean.setUsablePaymentWay(discountBean.getUsablePaymentWay());
                bean.setUsablePaymentCodeStr(discountBean.getUsablePaymentCodeStr());

                bean.setSpecialDiscountID(discountBean.getSpecialDiscountID());
                specialDiscountList.add(bean);
            }
            result.setSpecialDiscountList(specialDiscountList);
        }

        return result;
    }

}
