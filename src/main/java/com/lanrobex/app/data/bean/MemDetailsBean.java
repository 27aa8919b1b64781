/*
 * Holds one member's record as plain fields with getters and setters. The fields cover identity
 * and card data, level and shop, birthday parts, referrer and staff links, balances and totals,
 * creation info, and a list of MemCustomFieldBean custom fields. There is no logic: every setter
 * stores its argument as given, and every getter returns the stored value or reference. Because it
 * implements Serializable, every field value, including each element of MemCustomField, must be
 * serializable for an instance to be written.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and serialized copies of the old shape can then no longer
 * be read back.
 */
public class MemDetailsBean implements Serializable {
    /**
     * Field names start with an uppercase letter while the accessors still follow getX/setX, e.g.
     * Id with getId and setId; renaming a field does not rename its accessors. Unset strings stay
     * null here, unlike the empty-string defaults in the other beans.
     */
    private String Id;
    private String CardID;
    private String CardName;
    private String Mobile;

    private String LevelID;
    private String ShopID;
    private String PassWord;
    /**
     * Sex, State, RegSource and IsBindWeChat are plain ints that default to 0, and this class
     * gives no meaning to their values.
     */
    private int Sex;
    private String IdentityCode;
    /**
     * The birthday is kept as four ints (type, year, month, day), each set on its own. Nothing
     * checks that they form a valid date, so month 13 or day 0 are stored as they are.
     */
    private int BirthdayType;
    private int BirthdayYear;
    private int BirthdayMonth;
    private int BirthdayDay;
    private int State;
    /**
     * PassDate and CreateTime are longs that default to 0, and this class fixes no unit for them.
     */
    private long PassDate;
    private String Referer;
    private String RefererCardID;
    private String RefererName;
    private String ExtTree;
    private String Staff;
    private String StaffName;
    private String Address;
    private String Avatar;
    private String Remark;
    /**
     * All money, point and count values are doubles, so sums of them carry binary rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double CardMoney;
    private String PlateNumber;

    private int RegSource;
    private String OutCardID;
    private String LevelName;
    private String ShopName;
    private int IsBindWeChat;
    private double Money;
    private double Point;
    private double TotalPay ;
    private double TotalPoint ;
    private double TotalBuy ;
    private double TotalCount ;
    private double RemainingCount ;
    private double PetrolMoney ;
    private double DieselOilMoney ;
    private double NaturalGasMoney ;
    private String CreateUid ;

    private String CreateUserName ;
    private long CreateTime ;

    /**
     * This list is null until set. The getter hands out the stored list itself, so changes made
     * through it change this bean.
     */
    private List<MemCustomFieldBean> MemCustomField;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getLevelID() {
        return LevelID;
    }

    public void setLevelID(String levelID) {
        LevelID = levelID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getIdentityCode() {
        return IdentityCode;
    }

    public void setIdentityCode(String identityCode) {
        IdentityCode = identityCode;
    }

    public int getBirthdayType() {
        return BirthdayType;
    }

    public void setBirthdayType(int birthdayType) {
        BirthdayType = birthdayType;
    }

    public int getBirthdayYear() {
        return BirthdayYear;
    }

    public void setBirthdayYear(int birthdayYear) {
        BirthdayYear = birthdayYear;
    }

    public int getBirthdayMonth() {
        return BirthdayMonth;
    }

    public void setBirthdayMonth(int birthdayMonth) {
        BirthdayMonth = birthdayMonth;
    }

    public int getBirthdayDay() {
        return BirthdayDay;
    }

    public void setBirthdayDay(int birthdayDay) {
        BirthdayDay = birthdayDay;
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

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setPassDate(Long passDate) {
        PassDate = passDate;
    }

    public String getReferer() {
        return Referer;
    }

    public void setReferer(String referer) {
        Referer = referer;
    }

    public String getRefererCardID() {
        return RefererCardID;
    }

    public void setRefererCardID(String refererCardID) {
        RefererCardID = refererCardID;
    }

    public String getRefererName() {
        return RefererName;
    }

    public void setRefererName(String refererName) {
        RefererName = refererName;
    }

    public String getExtTree() {
        return ExtTree;
    }

    public void setExtTree(String extTree) {
        ExtTree = extTree;
    }

    public String getStaff() {
        return Staff;
    }

    public void setStaff(String staff) {
        Staff = staff;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public double getCardMoney() {
        return CardMoney;
    }

    public void setCardMoney(double cardMoney) {
        CardMoney = cardMoney;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public int getRegSource() {
        return RegSource;
    }

    public void setRegSource(int regSource) {
        RegSource = regSource;
    }

    public String getOutCardID() {
        return OutCardID;
    }

    public void setOutCardID(String outCardID) {
        OutCardID = outCardID;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    /**
     * Returns the raw int flag; the class offers no boolean view, so callers compare the value
     * themselves.
     */
    public int getIsBindWeChat() {
        return IsBindWeChat;
    }

    public void setIsBindWeChat(int isBindWeChat) {
        IsBindWeChat = isBindWeChat;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public double getTotalPay() {
        return TotalPay;
    }

    public void setTotalPay(double totalPay) {
        TotalPay = totalPay;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(double totalPoint) {
        TotalPoint = totalPoint;
    }

    public double getTotalBuy() {
        return TotalBuy;
    }

    public void setTotalBuy(double totalBuy) {
        TotalBuy = totalBuy;
    }

    public double getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(double totalCount) {
        TotalCount = totalCount;
    }

    public double getRemainingCount() {
        return RemainingCount;
    }

    public void setRemainingCount(double remainingCount) {
        RemainingCount = remainingCount;
    }

    public String getCreateUid() {
        return CreateUid;
    }

    public void setCreateUid(String createUid) {
        CreateUid = createUid;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public List<MemCustomFieldBean> getMemCustomField() {
        return MemCustomField;
    }

    public void setMemCustomField(List<MemCustomFieldBean> memCustomField) {
        MemCustomField = memCustomField;
    }

    /**
     * The three fuel balances are separate fields, and this class never adds them into Money or
     * CardMoney.
     */
    public double getPetrolMoney() {
        return PetrolMoney;
    }

    public void setPetrolMoney(double petrolMoney) {
        PetrolMoney = petrolMoney;
    }

    public double getDieselOilMoney() {
        return DieselOilMoney;
    }

    public void setDieselOilMoney(double dieselOilMoney) {
        DieselOilMoney = dieselOilMoney;
    }

    public double getNaturalGasMoney() {
        return NaturalGasMoney;
    }

    public void setNaturalGasMoney(double naturalGasMoney) {
        NaturalGasMoney = naturalGasMoney;
    }
}
