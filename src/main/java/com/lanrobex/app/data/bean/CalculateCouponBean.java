/*
 * Three read-only levels of one result: Order carries the total coupon amount, Conpons one amount
 * per sent coupon keyed by ConponSendId, and Details one amount per goods line keyed by GID and
 * GoodsID. Each nested class is Serializable as well, so the whole result can go into an Intent or
 * Bundle. Their names match BankFailDetailBean's nested classes, but they are separate types.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of CalculateConponAmount: the coupon amount of the order, of each coupon and of each goods line.
 */
public class CalculateCouponBean implements Serializable {
    private OrderBean Order;
    private List<ConponsBean> Conpons;
    private List<DetailsBean> Details;

    public OrderBean getOrder() {
        return Order;
    }

    public List<ConponsBean> getConpons() {
        return Conpons;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public static class OrderBean implements Serializable {
        private double CouponAmount;

        public double getCouponAmount() {
            return CouponAmount;
        }
    }

    public static class ConponsBean implements Serializable {
        private String ConponSendId;
        private double CouponAmount;

        public String getConponSendId() {
            return ConponSendId;
        }

        public double getCouponAmount() {
            return CouponAmount;
        }
    }

    public static class DetailsBean implements Serializable {
        private String GID;
        private String GoodsID;
        private double CouponAmount;

        public String getGID() {
            return GID;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public double getCouponAmount() {
            return CouponAmount;
        }
    }
}
