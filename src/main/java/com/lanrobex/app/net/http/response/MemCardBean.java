/*
 * Describes one member card: card name, mobile, avatar, plate number, level, discount settings,
 * balances, quota limits and the Dau card details. It is Serializable, so a card can travel as one
 * object. Only State, IsNoUseMemberDiscount, PointTranseMoney, ClassDiscountRulesList and the
 * public isSelected can change after the card is filled.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡信息
 */
public class MemCardBean implements Serializable {

    private String Id = "";
    private String CardID = "";
    private String CardName = "";
    private String Mobile = "";
    private String Avatar = "";
    private String PlateNumber = "";
    /**
     * State is an int code with a setter, so callers can update it in place.
     */
    private int State;
    /**
     * PassDate and DauPassDate are longs, while CreateTimeCh is already text. The class converts
     * none of them.
     */
    private long PassDate;
    private String CreateTimeCh = "";
    /**
     * The birthday is split into three ints, each reading 0 when never assigned. A 0 month or day
     * is not a valid calendar date, so callers need to check before building one.
     */
    private int BirthdayYear;
    private int BirthdayMonth;
    private int BirthdayDay;
    private String LevelID = "";
    private String LevelName = "";
    private String ShopID = "";
    private String ShopName = "";
    private double DiscountPercent;
    private double PointPercent;
    private int IsEnjoyMemberPrice;
    private int IsNoUseMemberDiscount;
    /**
     * The rules exist in two forms: ClassDiscountRules as text and ClassDiscountRulesList as
     * objects. Nothing here keeps them in step, so setting the list leaves the text unchanged.
     */
    private String ClassDiscountRules = "";
    /**
     * Null until set. Serializing a card with a non-null list needs the list and its elements to
     * be serializable as well.
     */
    private List<ClassDiscountRulesListBean> ClassDiscountRulesList;
    private int IsOpenPwd;
    private int IsExistPwd;
    private double Money;
    private double Point;
    /**
     * PointTranseMoney has a setter, so a caller can overwrite it on the card, while Point stays
     * read-only.
     */
    private double PointTranseMoney;
    private double RemainingCount;
    /**
     * These three balances sit beside Money, and none of them is derived from another here.
     */
    private double PetrolMoney;
    private double DieselOilMoney;
    private double NaturalGasMoney;
    /**
     * IsLimitQuota is an int code. SingleQuota and SurplusQuota are plain doubles, and this class
     * does not compare a spend against them.
     */
    private int IsLimitQuota;
    private double SingleQuota;
    private double SurplusQuota;
    /**
     * The Dau fields live on the same object as the main card's fields, so reading them needs no
     * second instance. IsDaughterCard is an int code.
     */
    private int IsDaughterCard;
    private String DaughterID = "";
    private String DauCardID = "";
    private String DauCardName = "";
    private String DauPlateNumber = "";
    private long DauPassDate;
    /**
     * Public and mutable with no accessors, so it can be flipped directly on the object.
     */
    public boolean isSelected;

    public String getId() {
        return Id;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public long getPassDate() {
        return PassDate;
    }

    public String getCreateTimeCh() {
        return CreateTimeCh;
    }

    public int getBirthdayYear() {
        return BirthdayYear;
    }

    public int getBirthdayMonth() {
        return BirthdayMonth;
    }

    public int getBirthdayDay() {
        return BirthdayDay;
    }

    public String getLevelID() {
        return LevelID;
    }

    public String getLevelName() {
        return LevelName;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public double getDiscountPercent() {
        return DiscountPercent;
    }

    public double getPointPercent() {
        return PointPercent;
    }

    public int getIsEnjoyMemberPrice() {
        return IsEnjoyMemberPrice;
    }

    public int getIsNoUseMemberDiscount() {
        return IsNoUseMemberDiscount;
    }

    public void setIsNoUseMemberDiscount(int isNoUseMemberDiscount) {
        IsNoUseMemberDiscount = isNoUseMemberDiscount;
    }

    public String getClassDiscountRules() {
        return ClassDiscountRules;
    }

    public List<ClassDiscountRulesListBean> getClassDiscountRulesList() {
        return ClassDiscountRulesList;
    }

    public void setClassDiscountRulesList(List<ClassDiscountRulesListBean> classDiscountRulesList) {
        ClassDiscountRulesList = classDiscountRulesList;
    }

    public int getIsOpenPwd() {
        return IsOpenPwd;
    }

    public int getIsExistPwd() {
        return IsExistPwd;
    }

    public double getMoney() {
        return Money;
    }

    public double getPoint() {
        return Point;
    }

    public double getPointTranseMoney() {
        return PointTranseMoney;
    }

    public void setPointTranseMoney(double pointTranseMoney) {
        PointTranseMoney = pointTranseMoney;
    }

    public double getRemainingCount() {
        return RemainingCount;
    }

    public double getPetrolMoney() {
        return PetrolMoney;
    }

    public double getDieselOilMoney() {
        return DieselOilMoney;
    }

    public double getNaturalGasMoney() {
        return NaturalGasMoney;
    }

    public int getIsLimitQuota() {
        return IsLimitQuota;
    }

    public double getSingleQuota() {
        return SingleQuota;
    }

    public double getSurplusQuota() {
        return SurplusQuota;
    }

    public int getIsDaughterCard() {
        return IsDaughterCard;
    }

    public String getDaughterID() {
        return DaughterID;
    }

    public String getDauCardID() {
        return DauCardID;
    }

    public String getDauCardName() {
        return DauCardName;
    }

    public String getDauPlateNumber() {
        return DauPlateNumber;
    }

    public long getDauPassDate() {
        return DauPassDate;
    }
}
