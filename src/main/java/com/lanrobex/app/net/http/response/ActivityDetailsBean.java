/*
 * Holds the details of one promotion as read-only data: name and remark, int types and flags, a
 * validity window, member-level and shop limits, and the money, points, coupons and recharge-count
 * reward it grants. Fields are private with getters only, so callers cannot change an instance. It
 * implements Serializable, so every non-null object field it holds must be serializable as well.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.net.http.request.AccountChargeActGoodBean;
import com.lanrobex.app.net.http.request.ApplyTimeSlotBean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠活动详情
 */
public class ActivityDetailsBean implements Serializable {

    /**
     * String fields start as empty strings, so an instance whose values are never set returns ""
     * rather than null from these getters.
     */
    private String Id = "";
    private String ActName = "";
    private String Remark = "";
    private int AccountType;
    private int RewardAccountType;
    /**
     * The Is... and ...IsDouble values are plain ints with no checked range; an unset one reads as
     * 0.
     */
    private int IsEnable;
    private int ActIsDouble;
    private int SubIsDouble;
    private int PointIsDouble;
    private int IsGiveMoney;
    private int IsGivePoint;
    private int IsGiveConpon;
    private int IsGiveRechargeCount;
    private int IsReduceAmount;
    private int ValidType;
    /**
     * The validity bounds are raw long values returned unconverted; no getter relates the start to
     * the end.
     */
    private long ValidStartTime;
    private long ValidEndTime;
    private int PartakeNum;
    private int LimitLevelWay;
    private String LimitLevel = "";
    private int LimitShopWay;
    private String LimitShop = "";
    /**
     * Amounts and points are doubles and carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004, so sums should be rounded before display or comparison.
     */
    private double LimitUsedAmount;
    private double ReduceAmount;
    private double GiveMoney;
    private double GivePoint;
    /**
     * GiveConpon, RechargeCount and ApplyTimeSlot have no default and stay null until set.
     * GiveConponBean is Serializable, and the other two types must be as well, or Java
     * serialization of an instance holding them throws NotSerializableException.
     */
    private List<GiveConponBean> GiveConpon;
    private AccountChargeActGoodBean RechargeCount;
    private ApplyTimeSlotBean ApplyTimeSlot;

    public String getId() {
        return Id;
    }

    public String getActName() {
        return ActName;
    }

    public String getRemark() {
        return Remark;
    }

    public int getAccountType() {
        return AccountType;
    }

    public int getRewardAccountType() {
        return RewardAccountType;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public int getActIsDouble() {
        return ActIsDouble;
    }

    public int getSubIsDouble() {
        return SubIsDouble;
    }

    public int getPointIsDouble() {
        return PointIsDouble;
    }

    public int getIsGiveMoney() {
        return IsGiveMoney;
    }

    public int getIsGivePoint() {
        return IsGivePoint;
    }

    public int getIsGiveConpon() {
        return IsGiveConpon;
    }

    public int getIsGiveRechargeCount() {
        return IsGiveRechargeCount;
    }

    public int getIsReduceAmount() {
        return IsReduceAmount;
    }

    public int getValidType() {
        return ValidType;
    }

    public long getValidStartTime() {
        return ValidStartTime;
    }

    public long getValidEndTime() {
        return ValidEndTime;
    }

    public int getPartakeNum() {
        return PartakeNum;
    }

    public int getLimitLevelWay() {
        return LimitLevelWay;
    }

    public String getLimitLevel() {
        return LimitLevel;
    }

    public int getLimitShopWay() {
        return LimitShopWay;
    }

    public String getLimitShop() {
        return LimitShop;
    }

    public double getLimitUsedAmount() {
        return LimitUsedAmount;
    }

    public double getReduceAmount() {
        return ReduceAmount;
    }

    public double getGiveMoney() {
        return GiveMoney;
    }

    public double getGivePoint() {
        return GivePoint;
    }

    public List<GiveConponBean> getGiveConpon() {
        return GiveConpon;
    }

    public AccountChargeActGoodBean getRechargeCount() {
        return RechargeCount;
    }

    public ApplyTimeSlotBean getApplyTimeSlot() {
        return ApplyTimeSlot;
    }
}
