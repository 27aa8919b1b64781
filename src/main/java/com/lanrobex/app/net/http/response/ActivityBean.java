/*
 * One discount activity read from a reply. It holds int codes and flags, validity and creation
 * times, amount thresholds and rewards, and a list of coupons to give. Reply fields are exposed
 * through getters only. The two public fields, isSelected and realReduceAmount, are written
 * directly by the code that uses the bean.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠活动
 */
public class ActivityBean implements Serializable {

    private String Id = "";
    private String ActName = "";
    /**
     * AccountType, RewardAccountType, PaymentWay and ValidType are int codes whose values are not
     * defined in this class.
     */
    private int AccountType;
    private int RewardAccountType;
    /**
     * ActIsDouble, SubIsDouble and PointIsDouble, like the IsGive and IsReduce flags below, are
     * int switches whose values are not defined in this class.
     */
    private int ActIsDouble;
    private int SubIsDouble;
    private int PointIsDouble;
    private int IsGiveMoney;
    private int IsGivePoint;
    private int IsReduceAmount;
    private int PaymentWay;
    private String PaymentCodeStr = "";
    private int ValidType;
    /**
     * ValidStartTime, ValidEndTime and CreateTime are longs; nothing here fixes their unit or
     * compares them.
     */
    private long ValidStartTime;
    private long ValidEndTime;
    private long CreateTime;
    /**
     * LimitUsedAmount, ReduceAmount, GiveMoney and GivePoint are doubles taken as given; no rule
     * between them is applied in this class.
     */
    private double LimitUsedAmount;
    private double ReduceAmount;
    private double GiveMoney;
    private double GivePoint;
    /**
     * Null when the reply has no GiveConpon key; getGiveConpon returns this list itself, not a
     * copy.
     */
    private List<GiveConponBean> GiveConpon;
    /**
     * Public and without setters, so callers flip it directly; it is client state, not part of the
     * reply.
     */
    public boolean isSelected;
    /**
     * Kept apart from ReduceAmount and starts at 0.0; nothing in this class computes it, so it
     * holds whatever a caller last wrote.
     */
    public double realReduceAmount;

    public String getId() {
        return Id;
    }

    public String getActName() {
        return ActName;
    }

    public int getAccountType() {
        return AccountType;
    }

    public int getRewardAccountType() {
        return RewardAccountType;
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

    public int getIsReduceAmount() {
        return IsReduceAmount;
    }

    public int getPaymentWay() {
        return PaymentWay;
    }

    public String getPaymentCodeStr() {
        return PaymentCodeStr;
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

    public long getCreateTime() {
        return CreateTime;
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

    public double getRealReduceAmount() {
        return realReduceAmount;
    }
}
