/*
 * Carries one coupon's terms together with a selection flag used while a coupon is being picked,
 * as a Serializable bean of plain getters and setters. The terms are category, usage limits,
 * stacking flags, amounts and validity window. Text fields start as "" and numbers at 0. No method
 * checks the codes or the time window, so deciding whether a coupon applies rests on callers
 * reading these fields together.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class ChooseCouponBean implements Serializable {
    private String Id = "";                                 //编号
    private String Title = "";                              //卡券标题
    private String LimitGoods = "";                         //受限商品
    private String ConponCode = "";                         //卡券号
    private String ConponID= "";                            //关联卡券id
    /**
     * Every coded field here starts at 0, which none of the listed codes use, so 0 can tell a
     * caller that a value was never set.
     */
    private int Category;                                   //卡券类别   1、满减；2、直减；3、折扣
    private int LimitGoodsWay;                              //限定使用属性 1、全场可用；2、指定劵类；3、指定商品
    private int State;                                      //当前使用状态： 1、可用；2、已用；3、过期
    private int AllowShop;                                  //使用门店范围： 1、全场通用；2、指定门店
    private int ValidType;                                  //有效期限制 1、指定时间；2、相对时间; 3、时间后领取
    private int IsAnonymous;                                //是否允许匿名使用  1、允许；2、禁止
    /**
     * These four flags use 1 for yes and 2 for no rather than a boolean, so a test like flag != 0
     * treats "no" as yes; compare against 1 instead.
     */
    private int IsUnionUseOilDiscount;                      //允许与折扣卡联用 1、是；2、否
    private int IsUnionUseActivity;                         //允许与活动联用  1、是；2、否
    private int IsLimtBalance;                              //允许与余额付款联用  1、是；2、否
    private int IsLimtPoint;                                //允许与积分抵现联用  1、是；2、否
    private int UseType;                                    //满减使用条件：    1、单次使用；2、多次加总使用
    /**
     * Amount, quota and stacking amount are independent doubles; nothing here relates them, so any
     * threshold check happens in callers.
     */
    private double WithUseAmount;                           //允许与优惠卡项叠加使用金额
    private double Quota;                                   //限额
    private double CouponAmount;                            //卡券金额
    /**
     * Start and end are stored as given; no method compares them with each other or with the
     * current time, so an end earlier than the start is kept as is.
     */
    private long ValidStartTime;                            //有效期：S开始时间
    private long ValidEndTime;                              //有效期：结束时间
    //选择用
    private boolean isSelected ;
    /**
     * The isSelected/setSelected pair makes bean introspection name this property "selected", not
     * "isSelected".
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public int getLimitGoodsWay() {
        return LimitGoodsWay;
    }

    public void setLimitGoodsWay(int limitGoodsWay) {
        LimitGoodsWay = limitGoodsWay;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getAllowShop() {
        return AllowShop;
    }

    public void setAllowShop(int allowShop) {
        AllowShop = allowShop;
    }

    public int getValidType() {
        return ValidType;
    }

    public void setValidType(int validType) {
        ValidType = validType;
    }

    public int getIsAnonymous() {
        return IsAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        IsAnonymous = isAnonymous;
    }

    public int getIsUnionUseOilDiscount() {
        return IsUnionUseOilDiscount;
    }

    public void setIsUnionUseOilDiscount(int isUnionUseOilDiscount) {
        IsUnionUseOilDiscount = isUnionUseOilDiscount;
    }

    public int getIsUnionUseActivity() {
        return IsUnionUseActivity;
    }

    public void setIsUnionUseActivity(int isUnionUseActivity) {
        IsUnionUseActivity = isUnionUseActivity;
    }

    public int getIsLimtBalance() {
        return IsLimtBalance;
    }

    public void setIsLimtBalance(int isLimtBalance) {
        IsLimtBalance = isLimtBalance;
    }

    public int getIsLimtPoint() {
        return IsLimtPoint;
    }

    public void setIsLimtPoint(int isLimtPoint) {
        IsLimtPoint = isLimtPoint;
    }

    public int getUseType() {
        return UseType;
    }

    public void setUseType(int useType) {
        UseType = useType;
    }

    public double getWithUseAmount() {
        return WithUseAmount;
    }

    public void setWithUseAmount(double withUseAmount) {
        WithUseAmount = withUseAmount;
    }

    public double getQuota() {
        return Quota;
    }

    public void setQuota(double quota) {
        Quota = quota;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    public long getValidStartTime() {
        return ValidStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        ValidStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return ValidEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        ValidEndTime = validEndTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getLimitGoods() {
        return LimitGoods;
    }

    public void setLimitGoods(String limitGoods) {
        LimitGoods = limitGoods;
    }

    public String getConponCode() {
        return ConponCode;
    }

    public void setConponCode(String conponCode) {
        ConponCode = conponCode;
    }

    public String getConponID() {
        return ConponID;
    }

    public void setConponID(String conponID) {
        ConponID = conponID;
    }
}
