/*
 * A read-only tree of the reply: top-level record fields, the Order with its amount breakdown, and
 * lists of goods, oil, timed-goods, oil-giveaway, payment and activity lines. There are no setters
 * or constructors, so values arrive only through a deserializer that writes fields by their exact
 * capitalized names. A key the reply omits leaves strings and lists null and numbers 0. Getters
 * hand out the stored lists themselves, so changing one changes the bean.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.PaymentsBean;
import java.util.List;

/**
 * Data of GetBankOrderLogDetail: the order behind a bank card payment record.
 */
public class BankFailDetailBean {
    /**
     * Id is text, while State and AccountType are plain int codes. This class does not interpret
     * their values anywhere.
     */
    private String Id;
    private int State;
    private int AccountType;
    private String BillCode;
    private String CardID;
    private String CardName;
    private String Mobile;
    private String Avatar;
    /**
     * Money is held as double, so sums carry binary error (0.1 + 0.2 gives 0.30000000000000004).
     * The BigDecimal helpers in CommonUtils round such results to a set scale.
     */
    private double CardMoney;
    private double TotalMoney;
    private double RealMoney;
    private String CreateTime;
    private String Remark;
    private String ShopName;
    private String UserName;
    /**
     * Order repeats many top-level fields as its own copies, including Id, BillCode, CardID,
     * Mobile, TotalMoney, CreateTime and ShopName. Nothing here links the two sets, so each may be
     * filled or empty on its own.
     */
    private OrderBean Order;
    private List<DetailsBean> Details;
    private List<OilBean> OilDetails;
    private List<TimeProduct> TimDetails;
    private List<OilGivenBean> OilGiveawayDetails;
    /**
     * CommonUtils.getPayments loops over this list without a null check, so check for a reply
     * without Payments before passing the list in.
     */
    private List<PaymentsBean> Payments;
    private List<ActInfoBean> ActInfo;

    public String getId() {
        return Id;
    }

    public int getState() {
        return State;
    }

    public int getAccountType() {
        return AccountType;
    }

    public String getBillCode() {
        return BillCode;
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

    public double getCardMoney() {
        return CardMoney;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getRealMoney() {
        return RealMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getRemark() {
        return Remark;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getUserName() {
        return UserName;
    }

    public OrderBean getOrder() {
        return Order;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public List<OilBean> getOilDetails() {
        return OilDetails;
    }

    public List<TimeProduct> getTimDetails() {
        return TimDetails;
    }

    public List<OilGivenBean> getOilGiveawayDetails() {
        return OilGiveawayDetails;
    }

    public List<PaymentsBean> getPayments() {
        return Payments;
    }

    public List<ActInfoBean> getActInfo() {
        return ActInfo;
    }

    /**
     * This is named like CalculateCouponBean.OrderBean but is a separate type, so imports must
     * qualify it by the outer class to pick the right one.
     */
    public static class OrderBean {
        private String Id;
        private String BillCode;
        private int OrderType;
        private String CardID;
        private String CardName;
        private String Mobile;
        private String Avatar;
        private String PlateNumber;
        private int IsDaughterCard;
        private String DauCardID;
        private String DauCardName;
        /**
         * The order keeps its deductions (discount, activity, coupon, single and zero) as separate
         * fields beside TotalMoney and ActualPayAmount. No relation between them is computed here.
         */
        private double TotalMoney;
        private double DiscountMoney;
        private double ActivityAmount;
        private double CouponAmount;
        private double SingleAmount;
        private double ZeroAmount;
        private double ActualPayAmount;
        private double TotalPoint;
        private String CreateTime;
        private String Remark;
        private String ShopName;
        private String UserName;

        public String getId() {
            return Id;
        }

        public String getBillCode() {
            return BillCode;
        }

        public int getOrderType() {
            return OrderType;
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

        /**
         * IsDaughterCard is an int, not a boolean. DauCardID and DauCardName are separate fields
         * that may stay null.
         */
        public int getIsDaughterCard() {
            return IsDaughterCard;
        }

        public String getDauCardID() {
            return DauCardID;
        }

        public String getDauCardName() {
            return DauCardName;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public double getDiscountMoney() {
            return DiscountMoney;
        }

        public double getActivityAmount() {
            return ActivityAmount;
        }

        public double getCouponAmount() {
            return CouponAmount;
        }

        public double getSingleAmount() {
            return SingleAmount;
        }

        public double getZeroAmount() {
            return ZeroAmount;
        }

        public double getActualPayAmount() {
            return ActualPayAmount;
        }

        public double getTotalPoint() {
            return TotalPoint;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getRemark() {
            return Remark;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getUserName() {
            return UserName;
        }
    }

    /**
     * One goods line. Number is a double, so a quantity such as 1.5 is kept as is, and TotalMoney
     * is the line total as sent. The name also matches CalculateCouponBean.DetailsBean, which is a
     * different type.
     */
    public static class DetailsBean {
        private String GoodsName;
        private String SpecsName;
        private int GoodsType;
        private String Images;
        private int IsLimit;
        private double Number;
        private double TotalMoney;

        public String getGoodsName() {
            return GoodsName;
        }

        public String getSpecsName() {
            return SpecsName;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public String getImages() {
            return Images;
        }

        public int getIsLimit() {
            return IsLimit;
        }

        public double getNumber() {
            return Number;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }
    }

    /**
     * One fuel line. Number is read with the Unit text beside it, for example 30.5 of that unit,
     * and OilGunNum is text, not a number.
     */
    public static class OilBean {
        private String GoodsName;
        private String OilGunNum;
        private String Unit;
        private double Number;
        private double TotalMoney;

        public String getGoodsName() {
            return GoodsName;
        }

        public String getOilGunNum() {
            return OilGunNum;
        }

        public String getUnit() {
            return Unit;
        }

        public double getNumber() {
            return Number;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }
    }

    /**
     * One timed-goods line. ChargingDuration is text as sent, not a number of minutes, so any
     * arithmetic needs parsing first.
     */
    public static class TimeProduct {
        private String GoodsName;
        private int GoodsType;
        private String Images;
        private String ChargingDuration;
        private double DiscountMoney;

        public String getGoodsName() {
            return GoodsName;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public String getImages() {
            return Images;
        }

        public String getChargingDuration() {
            return ChargingDuration;
        }

        public double getDiscountMoney() {
            return DiscountMoney;
        }
    }
}
