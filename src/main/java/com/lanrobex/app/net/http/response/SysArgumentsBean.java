/*
 * System settings: precisions, rate values, many int switches, default payment names, report time
 * settings and two lists. Nothing here interprets them; each getter returns the stored value, ints
 * default to 0, strings to "" and lists to null. Field names, spellings included, are the names a
 * name-based mapper such as Gson reads and writes, so renaming one changes which value it
 * receives. Only some fields have setters, which let code adjust precisions, rates and a few
 * sharing and price switches after loading.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 系统参数
 */
public class SysArgumentsBean {

    /**
     * Precision counts are ints. 0 is also the value when nothing was filled, so it cannot be told
     * apart from an explicit zero.
     */
    private int MoneyPrecision;
    private int PointPrecision;
    /**
     * Raw int; this class gives it no rounding behavior.
     */
    private int ZeroErasingUnit;
    /**
     * These percentages are doubles with no range check, so any value, including a negative one,
     * is stored as given.
     */
    private double PointOffsetCashPrecent;
    private double MoneyWithdrawCashPrecent;
    /**
     * From here on the switches are ints, not booleans, so callers compare numbers, and an
     * unfilled switch reads 0.
     */
    private int IsEnableSecurityPwd;
    private int IsEnableRevokePwd;
    private int IsForbidInputCardID;
    private int IsReservedMember;
    private int IsUnionPay;
    private int IsAllowGiveWayMoney;
    private int IsAllowModifyCommission;
    private int IsAllowModifyGoodsPrice;
    private int IsAllowModifyOrderTotal;
    private int IsAllowUseManyConpon;
    private int IsAllowUseManyOilConpon;
    private int IsAallowNegativeInventory;
    private int IsConsumeMandatoryStaff;
    private int DisableSankeConsume;
    private int GoodsIsSharedBetweenShop;
    private int MemberIsSharedBetweenShop;
    private int MemberIsModifyBetweenShop;
    private int RegisterIsAllowModifyAccount;
    private int BirthdayActivityRule;
    private int OilsNumComputeWay;
    /**
     * Default payment settings are text, and "" stands for an unset value.
     */
    private String MemberDefaultPayment = "";
    private String MemberRegDefaultPayment = "";
    private String SankeDefaultPayment = "";
    /**
     * ReportSDateType is a raw int. The begin and end times are strings whose format this class
     * neither parses nor checks.
     */
    private int ReportSDateType;
    private String ReportBeginTime = "";
    private String ReportEndTime = "";
    /**
     * Both lists are returned as stored, not copied, so edits through the getters change this
     * settings object; they are null until filled.
     */
    private List<PaymentConfigBean> PaymentConfig;
    private List<MemberAccountBean> AccountSettingList;

    public int getMoneyPrecision() {
        return MoneyPrecision;
    }

    /**
     * Setters overwrite without validation; a negative precision is stored as given.
     */
    public void setMoneyPrecision(int moneyPrecision) {
        MoneyPrecision = moneyPrecision;
    }

    public int getPointPrecision() {
        return PointPrecision;
    }

    public void setPointPrecision(int pointPrecision) {
        PointPrecision = pointPrecision;
    }

    public int getZeroErasingUnit() {
        return ZeroErasingUnit;
    }

    public double getPointOffsetCashPrecent() {
        return PointOffsetCashPrecent;
    }

    public void setPointOffsetCashPrecent(double pointOffsetCashPrecent) {
        PointOffsetCashPrecent = pointOffsetCashPrecent;
    }

    public double getMoneyWithdrawCashPrecent() {
        return MoneyWithdrawCashPrecent;
    }

    public void setMoneyWithdrawCashPrecent(double moneyWithdrawCashPrecent) {
        MoneyWithdrawCashPrecent = moneyWithdrawCashPrecent;
    }

    public int getIsEnableSecurityPwd() {
        return IsEnableSecurityPwd;
    }

    public void setIsEnableSecurityPwd(int isEnableSecurityPwd) {
        IsEnableSecurityPwd = isEnableSecurityPwd;
    }

    public int getIsEnableRevokePwd() {
        return IsEnableRevokePwd;
    }

    public int getIsForbidInputCardID() {
        return IsForbidInputCardID;
    }

    public int getIsReservedMember() {
        return IsReservedMember;
    }

    public int getIsUnionPay() {
        return IsUnionPay;
    }

    public int getIsAllowGiveWayMoney() {
        return IsAllowGiveWayMoney;
    }

    public int getIsAllowModifyCommission() {
        return IsAllowModifyCommission;
    }

    public int getIsAllowModifyGoodsPrice() {
        return IsAllowModifyGoodsPrice;
    }

    public void setIsAllowModifyGoodsPrice(int isAllowModifyGoodsPrice) {
        IsAllowModifyGoodsPrice = isAllowModifyGoodsPrice;
    }

    public int getIsAllowModifyOrderTotal() {
        return IsAllowModifyOrderTotal;
    }

    public void setIsAllowModifyOrderTotal(int isAllowModifyOrderTotal) {
        IsAllowModifyOrderTotal = isAllowModifyOrderTotal;
    }

    public int getIsAllowUseManyConpon() {
        return IsAllowUseManyConpon;
    }

    public int getIsAllowUseManyOilConpon() {
        return IsAllowUseManyOilConpon;
    }

    public int getIsAallowNegativeInventory() {
        return IsAallowNegativeInventory;
    }

    public int getIsConsumeMandatoryStaff() {
        return IsConsumeMandatoryStaff;
    }

    public int getDisableSankeConsume() {
        return DisableSankeConsume;
    }

    public int getGoodsIsSharedBetweenShop() {
        return GoodsIsSharedBetweenShop;
    }

    public void setGoodsIsSharedBetweenShop(int goodsIsSharedBetweenShop) {
        GoodsIsSharedBetweenShop = goodsIsSharedBetweenShop;
    }

    public int getMemberIsSharedBetweenShop() {
        return MemberIsSharedBetweenShop;
    }

    public void setMemberIsSharedBetweenShop(int memberIsSharedBetweenShop) {
        MemberIsSharedBetweenShop = memberIsSharedBetweenShop;
    }

    public int getMemberIsModifyBetweenShop() {
        return MemberIsModifyBetweenShop;
    }

    public int getRegisterIsAllowModifyAccount() {
        return RegisterIsAllowModifyAccount;
    }

    public int getBirthdayActivityRule() {
        return BirthdayActivityRule;
    }

    public int getOilsNumComputeWay() {
        return OilsNumComputeWay;
    }

    public String getMemberDefaultPayment() {
        return MemberDefaultPayment;
    }

    public String getMemberRegDefaultPayment() {
        return MemberRegDefaultPayment;
    }

    public String getSankeDefaultPayment() {
        return SankeDefaultPayment;
    }

    public int getReportSDateType() {
        return ReportSDateType;
    }

    public String getReportBeginTime() {
        return ReportBeginTime;
    }

    public String getReportEndTime() {
        return ReportEndTime;
    }

    public List<PaymentConfigBean> getPaymentConfig() {
        return PaymentConfig;
    }

    public List<MemberAccountBean> getAccountSettingList() {
        return AccountSettingList;
    }
}
