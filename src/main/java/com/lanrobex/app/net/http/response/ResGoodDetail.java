/*
 * Read-only model of one goods line on a receipt, with an optional nested list of inner items.
 * Nothing here computes or checks amounts: Price, DiscountPrice, Number, TotalMoney and
 * SumTotalMoney are returned exactly as stored, so any relation between them depends on whoever
 * fills the object. Strings start as "", numbers as 0 and Details as null. With no setters or
 * constructor arguments, values can only be placed by field-level population such as reflection.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 小票商品明细
 */
public class ResGoodDetail {

    private String GoodsName = "";
    private String SpecsName = "";
    private String MeasureUnit = "";
    /**
     * Flags and types are plain ints with 0 as the unset value; the code attaches no meaning to
     * particular numbers.
     */
    private int GoodsType;
    private int IsWeighable;
    private int IsLimit;
    private int IsPay;
    private double Price;
    private double DiscountPrice;
    private double Number;
    private double TotalMoney;
    private double SumTotalMoney;
    private double TotalPoint;
    private double OverCount;
    /**
     * PassDate, StartTime and EndTime are raw longs; nothing here applies a unit or time zone, so
     * readers must convert them themselves.
     */
    private long PassDate;
    private String ActivityInfo = "";
    private String OilGunNum = "";
    private String VenueName = "";
    private long StartTime;
    private long EndTime;
    /**
     * Durations and OutTotalMoney are stored as text, not numbers, so arithmetic needs parsing
     * first, and an empty string means unset.
     */
    private String TimeLength = "";
    private String TotalTimeLength = "";
    private String OutTimeLength = "";
    private String OutTotalMoney = "";
    private String ChargingDuration = "";
    private List<DetailsBean> Details;

    public String getGoodsName() {
        return GoodsName;
    }

    public String getSpecsName() {
        return SpecsName;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public int getIsLimit() {
        return IsLimit;
    }

    public int getIsPay() {
        return IsPay;
    }

    public double getPrice() {
        return Price;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public double getNumber() {
        return Number;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getSumTotalMoney() {
        return SumTotalMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public double getOverCount() {
        return OverCount;
    }

    public long getPassDate() {
        return PassDate;
    }

    public String getActivityInfo() {
        return ActivityInfo;
    }

    public String getOilGunNum() {
        return OilGunNum;
    }

    public String getVenueName() {
        return VenueName;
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

    public String getTotalTimeLength() {
        return TotalTimeLength;
    }

    public String getOutTimeLength() {
        return OutTimeLength;
    }

    public String getOutTotalMoney() {
        return OutTotalMoney;
    }

    public String getChargingDuration() {
        return ChargingDuration;
    }

    /**
     * Returns the stored list itself, not a copy, and null when no items were filled.
     */
    public List<DetailsBean> getDetails() {
        return Details;
    }

    /**
     * 套餐内商品
     */
    public static class DetailsBean {

        /**
         * Inner item of a line: repeats a subset of the outer fields, without Price, IsPay, points
         * or time fields, and has no nested list of its own.
         */
        private String GoodsName = "";
        private String SpecsName = "";
        private String MeasureUnit = "";
        private int GoodsType;
        private int IsWeighable;
        private int IsLimit;
        private double DiscountPrice;
        private double Number;
        private double TotalMoney;
        private String ChargingDuration = "";

        public String getGoodsName() {
            return GoodsName;
        }

        public String getSpecsName() {
            return SpecsName;
        }

        public String getMeasureUnit() {
            return MeasureUnit;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public int getIsWeighable() {
            return IsWeighable;
        }

        public int getIsLimit() {
            return IsLimit;
        }

        public double getDiscountPrice() {
            return DiscountPrice;
        }

        public double getNumber() {
            return Number;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public String getChargingDuration() {
            return ChargingDuration;
        }
    }
}
