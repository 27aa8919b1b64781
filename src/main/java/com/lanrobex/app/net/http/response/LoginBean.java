/*
 * Holds login data: the token, company and shop identities, operator account and contact details,
 * feature switches kept as int codes, server paths, payment-channel settings, and two nested
 * objects for print data and system arguments. Values can be changed afterwards only through
 * setIsShangMiCashier, setPushType and setSysArguments, and through the public accountType field.
 */
package com.lanrobex.app.net.http.response;

/**
 * 登录信息
 */
public class LoginBean {

    /**
     * Starts as an empty string, so until it is assigned getToken returns "" rather than null.
     */
    private String Token = "";
    private int Type;
    private String CompID = "";
    private String CompCode = "";
    private String CompName = "";
    private String ShopID = "";
    private String MShopID = "";
    private String ShopName = "";
    private String MasterID = "";
    private String MasterAccount = "";
    private String CustomerNickName = "";
    private String HeadImage = "";
    private String LinkName = "";
    private String LinkMobile = "";
    private String VersionName = "";
    /**
     * PassDate is kept as text here, unlike the long PassDate of MemCardBean, so the two cannot be
     * compared without parsing.
     */
    private String PassDate = "";
    /**
     * HavePwd and the Is switches are ints rather than booleans, so a caller compares them against
     * a numeric code. An unassigned value reads as 0.
     */
    private int HavePwd;
    private int IsShowNextTimeBtn;
    private int IsOpenAccountSecurity;
    private int IsOpenCustomerRemind;
    private String RemindMsg = "";
    private String WechatNumber = "";
    private String WechatQRCode = "";
    private int IsEnableCountCombo;
    private int IsShangMiCashier;
    private int PushType;
    private int M1Type;
    /**
     * An int count of months. It defaults to 0 when never assigned, and this class places no bound
     * on it.
     */
    private int BillSearchMonthLimit;
    private String ImageServerPath = "";
    private String SysTemUrl = "";
    /**
     * SoftModuleJson and PermissionJson stay raw strings. This class never parses them, so each
     * reader must decode the text itself.
     */
    private String SoftModuleJson = "";
    private String PermissionJson = "";
    private String PayChannelType = "";
    private String MerchantCode = "";
    private String TerminalID = "";
    private String SignKey = "";
    private String FenQiNum = "";
    /**
     * Null until assigned, as is SysArguments, so callers reading either nested object must handle
     * null.
     */
    private FuelPrintDataBean OilPrintData;
    private SysArgumentsBean SysArguments;
    /**
     * Lower-case and public with no accessors, unlike the other fields, so it is read and written
     * directly on the object.
     */
    public int accountType;

    public String getToken() {
        return Token;
    }

    public int getType() {
        return Type;
    }

    public String getCompID() {
        return CompID;
    }

    public String getCompCode() {
        return CompCode;
    }

    public String getCompName() {
        return CompName;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getMShopID() {
        return MShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getMasterID() {
        return MasterID;
    }

    public String getMasterAccount() {
        return MasterAccount;
    }

    public String getCustomerNickName() {
        return CustomerNickName;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public String getLinkName() {
        return LinkName;
    }

    public String getLinkMobile() {
        return LinkMobile;
    }

    public String getVersionName() {
        return VersionName;
    }

    public String getPassDate() {
        return PassDate;
    }

    public int getHavePwd() {
        return HavePwd;
    }

    public int getIsShowNextTimeBtn() {
        return IsShowNextTimeBtn;
    }

    public int getIsOpenAccountSecurity() {
        return IsOpenAccountSecurity;
    }

    public int getIsOpenCustomerRemind() {
        return IsOpenCustomerRemind;
    }

    public String getRemindMsg() {
        return RemindMsg;
    }

    public String getWechatNumber() {
        return WechatNumber;
    }

    public String getWechatQRCode() {
        return WechatQRCode;
    }

    public int getIsEnableCountCombo() {
        return IsEnableCountCombo;
    }

    public int getIsShangMiCashier() {
        return IsShangMiCashier;
    }

    public void setIsShangMiCashier(int isShangMiCashier) {
        IsShangMiCashier = isShangMiCashier;
    }

    public int getPushType() {
        return PushType;
    }

    public void setPushType(int pushType) {
        PushType = pushType;
    }

    public int getM1Type() {
        return M1Type;
    }

    public int getBillSearchMonthLimit() {
        return BillSearchMonthLimit;
    }

    public String getImageServerPath() {
        return ImageServerPath;
    }

    public String getSysTemUrl() {
        return SysTemUrl;
    }

    public String getSoftModuleJson() {
        return SoftModuleJson;
    }

    public String getPermissionJson() {
        return PermissionJson;
    }

    public String getPayChannelType() {
        return PayChannelType;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public String getTerminalID() {
        return TerminalID;
    }

    public String getSignKey() {
        return SignKey;
    }

    public String getFenQiNum() {
        return FenQiNum;
    }

    public FuelPrintDataBean getOilPrintData() {
        return OilPrintData;
    }

    public SysArgumentsBean getSysArguments() {
        return SysArguments;
    }

    public void setSysArguments(SysArgumentsBean sysArguments) {
        SysArguments = sysArguments;
    }
}
