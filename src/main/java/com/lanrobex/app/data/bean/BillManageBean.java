/*
 * Holds one bill record as a Serializable bean with a getter and setter per field and no logic of
 * its own: member card, bill code, amounts, points, balances, and optional exchange and return
 * details. String fields start as "" and numbers as 0, so a bean read before its setters run gives
 * empty text and zero amounts rather than null text. No method derives one field from another, so
 * totals, discounts and balances must already agree when they are stored.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class BillManageBean implements Serializable {
    /**
     * Fields keep an upper-case first letter while the accessors use the getX/setX form, so bean
     * introspection sees properties such as cardID and memID, whereas anything that reads fields
     * directly sees CardID and MemID.
     */
    private String Id = "";                     //商品编码
    private String CardID = "";                 //会员卡编号
    private String CardName = "";               //会员卡名称
    private String MemID = "";                  //会员编号
    private String BillCode = "";               //单号
    private String Remark = "";                 //备注
    /**
     * The default of 0 is the virtual account in the list beside it, so a bean whose account type
     * was never set reads as that type.
     */
    private int AccountType;                    //会员账户类型1、充值账户；2、赠送账户；3、积分账户；0、虚拟账户；
    /**
     * Each amount is stored on its own, and nothing here checks that the total, the discounts and
     * the actual payment add up, so callers that show or compare them must keep that rule
     * themselves.
     */
    private double ActualPayAmount;             //实付款
    private double ActivityAmount;              //活动满减金额
    private double CouponAmount;                //卡券满减&折扣
    private double ZeroAmount;                  //抹零
    private double SingleAmount;                //单品优惠
    private double TotalMoney;                  //合计
    private double DiscountMoney;               //折扣额
    private double TotalPoint;                  //订单总积分
    private double DiscountPoint;               //积分折抵
    private double CardMoney;                   //会员卡当前余额
    private double RealMoney;                   //会员记录账户余额
    private double GiveMoney;                   //会员记录账户赠送金额
    /**
     * Kept as a raw long; no conversion happens here, so its unit and time zone are whatever the
     * setter was given.
     */
    private long CreateTime;                    //单据日期
    private String Avatar ="";                  //用户头像
    private String TypeName ="";                //用户支付类型
    /**
     * The default of 0 is not one of the listed bill types, so 0 can tell a caller that the type
     * was never set.
     */
    private int OrderType;                      //单据类型1、消费单；3、订单（到店支付）；4、（在线支付）；5、储值单；6、核销单；
    private int ExchangeType;                //兑换订单配送类型
    private int LogisticsWay;                //兑换单物流方式
    private int ExchangeOrderType;              //兑换订单类型  1、爆品订单  2、金币商城订单
    /**
     * The exchange-order fields here and the return-order fields after them share this bean with
     * the ordinary bill fields, and they stay at their empty defaults unless a caller sets them.
     */
    private String UserName = "";               //兑换单收货人
    private String ShopName = "";               //兑换单商城门店名称
    private String OilsID = "";                 //退货单商品编号
    private String OilsName = "";               //退货单商品名称
    private String OilGunID = "";               //退货单油枪ID
    private String OilGunNum = "";              //退货单油枪编号
    /**
     * Two code lists sit beside this field; the field itself is a plain int that accepts any
     * value, and its default of 0 matches the first entry of both lists.
     */
    private int Status;                         //退货单状态： 0：已提交； 1：已发货； 2：已收货； -1：退货单已取消；
    //退货单状态  0 已提交门店待处理 1已审核 2已发货待确认 3已确认 -1不通过系统取消

    public int getExchangeType() {
        return ExchangeType;
    }

    public void setExchangeType(int exchangeType) {
        ExchangeType = exchangeType;
    }

    public int getExchangeOrderType() {
        return ExchangeOrderType;
    }

    public void setExchangeOrderType(int exchangeOrderType) {
        ExchangeOrderType = exchangeOrderType;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public double getActualPayAmount() {
        return ActualPayAmount;
    }

    public void setActualPayAmount(double actualPayAmount) {
        ActualPayAmount = actualPayAmount;
    }

    public double getActivityAmount() {
        return ActivityAmount;
    }

    public void setActivityAmount(double activityAmount) {
        ActivityAmount = activityAmount;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    public double getZeroAmount() {
        return ZeroAmount;
    }

    public void setZeroAmount(double zeroAmount) {
        ZeroAmount = zeroAmount;
    }

    public double getSingleAmount() {
        return SingleAmount;
    }

    public void setSingleAmount(double singleAmount) {
        SingleAmount = singleAmount;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(double totalPoint) {
        TotalPoint = totalPoint;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getId() {
        return Id;
    }

    /**
     * Setters store exactly what they receive, including null, so the "" default only holds until
     * a caller passes null in.
     */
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

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public double getRealMoney() {
        return RealMoney;
    }

    public void setRealMoney(double realMoney) {
        RealMoney = realMoney;
    }

    public double getGiveMoney() {
        return GiveMoney;
    }

    public void setGiveMoney(double giveMoney) {
        GiveMoney = giveMoney;
    }

    public double getCardMoney() {
        return CardMoney;
    }

    public void setCardMoney(double cardMoney) {
        CardMoney = cardMoney;
    }

    public String getOilsID() {
        return OilsID;
    }

    public void setOilsID(String oilsID) {
        OilsID = oilsID;
    }

    public String getOilsName() {
        return OilsName;
    }

    public void setOilsName(String oilsName) {
        OilsName = oilsName;
    }

    public String getOilGunID() {
        return OilGunID;
    }

    public void setOilGunID(String oilGunID) {
        OilGunID = oilGunID;
    }

    public String getOilGunNum() {
        return OilGunNum;
    }

    public void setOilGunNum(String oilGunNum) {
        OilGunNum = oilGunNum;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getLogisticsWay() {
        return LogisticsWay;
    }

    public void setLogisticsWay(int logisticsWay) {
        LogisticsWay = logisticsWay;
    }

    public double getDiscountPoint() {
        return DiscountPoint;
    }

    /**
     * Point offset is a double like TotalPoint, so fractional points pass through unchanged.
     */
    public void setDiscountPoint(double discountPoint) {
        DiscountPoint = discountPoint;
    }
}
