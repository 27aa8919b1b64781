/*
 * Holds one order's full detail for several order kinds: header data at the top level, a nested
 * Order with its own totals and revoke state, and separate lists of goods, oil, venue and
 * timed-goods lines, oil giveaways, payments and activity info. All data is exposed through
 * getters only. None of the lists has a default, so each reads as null until set. The giveaway
 * list is the one field reached through a generic method, which hands back the same list retyped
 * for the caller.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.ActInfoBean;
import com.lanrobex.app.data.bean.FuelGivenBean;
import com.lanrobex.app.data.bean.OilGivenBean;

import java.util.List;

/**
 * 订单详情（消费、充值、充次、兑换、售卡）
 */
public class ConsumeOrderDetailBean {

    /**
     * String fields start empty, so header getters return "" rather than null when unset; the
     * nested beans follow the same rule.
     */
    private String Id = "";
    private String BillCode = "";
    private String CardID = "";
    private String CardName = "";
    private String Mobile = "";
    private String Avatar = "";
    /**
     * AccountType is a bare int; unset, it reads as 0, and this class attaches no meaning to its
     * values.
     */
    private int AccountType;
    /**
     * TotalMoney, RealMoney and CardMoney are separate doubles. No getter derives one from the
     * others, so each holds only what was stored in it.
     */
    private double TotalMoney;
    private double RealMoney;
    private double CardMoney;
    /**
     * DelayTime is a String, not a number, and is returned unparsed.
     */
    private String DelayTime = "";
    private String Remark = "";
    private String ShopName = "";
    private String UserName = "";
    private long CreateTime;
    /**
     * The revoke fields are held both here and in Order. The two copies are independent fields,
     * and nothing in this class keeps them equal.
     */
    private int RevokeState;
    private long RevokeTime;
    private String RevokeUserName = "";
    private String RevokeRemark = "";
    /**
     * Order stays null until set, so the result of getOrder() must be null-checked before its
     * totals are read.
     */
    private OrderBean Order;
    /**
     * Each detail list is null rather than empty when unset, so iterating getDetails() or
     * getOilDetails() without a null check throws NullPointerException.
     */
    private List<DetailsBean> Details;
    private List<OilBean> OilDetails;
    private List<VenueBean> VenueDetails;
    private List<TimeProduct> TimDetails;
    /**
     * OilGiveawayDetails is typed as OilGivenBean but has no plain getter; it is read only through
     * the generic getOilGiveawayDetails().
     */
    private List<OilGivenBean> OilGiveawayDetails;
    private List<PaymentsBean> Payments;
    private List<ActInfoBean> ActInfo;

    public String getId() {
        return Id;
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

    public int getAccountType() {
        return AccountType;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getRealMoney() {
        return RealMoney;
    }

    public double getCardMoney() {
        return CardMoney;
    }

    public String getDelayTime() {
        return DelayTime;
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

    public long getCreateTime() {
        return CreateTime;
    }

    public int getRevokeState() {
        return RevokeState;
    }

    public long getRevokeTime() {
        return RevokeTime;
    }

    public String getRevokeUserName() {
        return RevokeUserName;
    }

    public String getRevokeRemark() {
        return RevokeRemark;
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

    public List<VenueBean> getVenueDetails() {
        return VenueDetails;
    }

    public List<TimeProduct> getTimDetails() {
        return TimDetails;
    }

    public List<PaymentsBean> getPayments() {
        return Payments;
    }

    public List<ActInfoBean> getActInfo() {
        return ActInfo;
    }

    /**
     * The giveaways are OilGivenBean items; screens read them as OilGivenBean or FuelGivenBean.
     */
    @SuppressWarnings("unchecked")
    public <T extends FuelGivenBean> List<T> getOilGiveawayDetails() {
        // The cast returns the same list object, not a copy, so changes made through the result
        // change this bean's list. Casting through List<?> turns the conversion into an unchecked
        // cast, which the annotation silences. Because generics are erased, no element is checked
        // here. T is inferred at the call site, e.g. List<FuelGivenBean> g =
        // detail.getOilGiveawayDetails(); a ClassCastException can only surface later, where an
        // element that is not a T is used as one. A null field returns null.
        return (List<T>) (List<?>) OilGiveawayDetails;
    }

    /**
     * 订单
     */
    public static class OrderBean {

        /**
         * Order header: it keeps its own copies of the outer object's identity, card, shop and
         * revoke fields, and adds a plate number, daughter-card data and a breakdown of amounts.
         */
        private String Id = "";
        private String BillCode = "";
        private String TypeName = "";
        private String CardID = "";
        private String CardName = "";
        private String Mobile = "";
        private String Avatar = "";
        private String PlateNumber = "";
        /**
         * IsDaughterCard is an int flag. DauCardID and DauCardName start empty and are plain
         * strings whatever its value.
         */
        private int IsDaughterCard;
        private String DauCardID = "";
        private String DauCardName = "";
        /**
         * The amounts from TotalMoney to ZeroAmount are independent doubles, and no getter derives
         * one from another. Double arithmetic on them carries binary rounding, e.g. 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double TotalMoney;
        private double TotalPoint;
        private double DiscountMoney;
        private double ActualPayAmount;
        private double ActivityAmount;
        private double CouponAmount;
        private double SingleAmount;
        private double ZeroAmount;
        private String Remark = "";
        private String ShopName = "";
        private String UserName = "";
        /**
         * Times here are raw longs returned unconverted; RevokeTime stays 0 unless set.
         */
        private long CreateTime;
        private int RevokeState;
        private long RevokeTime;
        private String RevokeUserName = "";
        private String RevokeRemark = "";

        public String getId() {
            return Id;
        }

        public String getBillCode() {
            return BillCode;
        }

        public String getTypeName() {
            return TypeName;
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

        public double getTotalPoint() {
            return TotalPoint;
        }

        public double getDiscountMoney() {
            return DiscountMoney;
        }

        public double getActualPayAmount() {
            return ActualPayAmount;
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

        public String getRemark() {
            return Remark;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getUserName() {
            return UserName;
        }

        public long getCreateTime() {
            return CreateTime;
        }

        public int getRevokeState() {
            return RevokeState;
        }

        public long getRevokeTime() {
            return RevokeTime;
        }

        public String getRevokeUserName() {
            return RevokeUserName;
        }

        public String getRevokeRemark() {
            return RevokeRemark;
        }
    }

    /**
     * 商品明细
     */
    public static class DetailsBean {

        /**
         * Goods line. Number and RefundableQty are doubles, so fractional quantities such as 1.5
         * fit, and no getter bounds RefundableQty by Number.
         */
        private String Id = "";
        private String GoodsID = "";
        private String GoodsName = "";
        /**
         * GoodsType, IsWeighable and IsLimit are bare ints that read 0 when unset.
         */
        private int GoodsType;
        private String Images = "";
        private String SpecsName = "";
        private int IsWeighable;
        private int IsLimit;
        private double Number;
        private double TotalMoney;
        private double RefundableQty;

        public String getId() {
            return Id;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public String getImages() {
            return Images;
        }

        public String getSpecsName() {
            return SpecsName;
        }

        public int getIsWeighable() {
            return IsWeighable;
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

        public double getRefundableQty() {
            return RefundableQty;
        }
    }

    /**
     * 油品明细
     */
    public static class OilBean {

        /**
         * Oil line. The gun number and unit are strings and Number is a double, so a volume such
         * as 35.62 is kept as given.
         */
        private String GoodsName = "";
        private String OilGunNum = "";
        private String Unit = "";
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
     * 场地明细
     */
    public static class VenueBean {

        /**
         * Venue line with start and end times as longs and a TimeLength string; the string is not
         * derived from the two times here.
         */
        private String Id = "";
        private String VenueID = "";
        private String VenueName = "";
        /**
         * ChargeType is a String while ChargesType is an int. They are distinct fields and are not
         * converted into each other.
         */
        private String ChargeType = "";
        private int ChargesType;
        private int NoCharge;
        private long StartTime;
        private long EndTime;
        private String TimeLength = "";
        private double TotalMoney;
        private double RefundableQty;

        public String getId() {
            return Id;
        }

        public String getVenueID() {
            return VenueID;
        }

        public String getVenueName() {
            return VenueName;
        }

        public String getChargeType() {
            return ChargeType;
        }

        public int getChargesType() {
            return ChargesType;
        }

        public int getNoCharge() {
            return NoCharge;
        }

        public long getStartTime() {
            return StartTime;
        }

        public long getEndTime() {
            return EndTime;
        }

        public String getTimeLength() {
            return TimeLength;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public double getRefundableQty() {
            return RefundableQty;
        }
    }

    /**
     * 计时商品明细
     */
    public static class TimeProduct {

        /**
         * Timed-goods line. ChargingDuration is a string returned unparsed, and the line carries
         * DiscountMoney and RefundableQty as doubles but no Number.
         */
        private String Id = "";
        private String GoodsID = "";
        private String GoodsName = "";
        private int GoodsType;
        private String Images = "";
        private String ChargingDuration = "";
        private double DiscountMoney;
        private double RefundableQty;

        public String getId() {
            return Id;
        }

        public String getGoodsID() {
            return GoodsID;
        }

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

        public double getRefundableQty() {
            return RefundableQty;
        }
    }
}
