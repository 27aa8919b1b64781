/*
 * Goods report model with one totals object and three ranked lists, each a plain mutable bean with
 * getters and setters. The three list types share GoodsCode and GoodsName and differ in their one
 * measure: TotalMoney for sales, Number for volume and Profit for profit, mirroring the three
 * fields of ProductDataBean. Nothing is sorted here; each list keeps the order it was given.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

/**
 * Goods report: totals and the goods ranked by sales, volume and profit.
 */
public class ProductBean {
    private ProductDataBean ProductData;
    /**
     * This list and the other two are null until set or filled, so check them before iterating.
     */
    private List<GoodSellsBean> GoodSells;
    private List<GoodSalesVolumesBean> GoodSalesVolumes;
    private List<GoodProfitsBean> GoodProfits;

    public ProductDataBean getProductData() {
        return ProductData;
    }

    public void setProductData(ProductDataBean productData) {
        ProductData = productData;
    }

    public List<GoodSellsBean> getGoodSells() {
        return GoodSells;
    }

    public void setGoodSells(List<GoodSellsBean> goodSells) {
        GoodSells = goodSells;
    }

    public List<GoodSalesVolumesBean> getGoodSalesVolumes() {
        return GoodSalesVolumes;
    }

    public void setGoodSalesVolumes(List<GoodSalesVolumesBean> goodSalesVolumes) {
        GoodSalesVolumes = goodSalesVolumes;
    }

    public List<GoodProfitsBean> getGoodProfits() {
        return GoodProfits;
    }

    public void setGoodProfits(List<GoodProfitsBean> goodProfits) {
        GoodProfits = goodProfits;
    }

    /**
     * Report totals: money, quantity and profit, all doubles.
     */
    public static class ProductDataBean {
        private double TotalMoney;
        /**
         * A double, so fractional quantities are summed without truncation.
         */
        private double Number;
        /**
         * Stored as given, not computed here from TotalMoney; as a double it can hold a negative
         * value.
         */
        private double Profit;

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            TotalMoney = totalMoney;
        }

        public double getNumber() {
            return Number;
        }

        public void setNumber(double number) {
            Number = number;
        }

        public double getProfit() {
            return Profit;
        }

        public void setProfit(double profit) {
            Profit = profit;
        }
    }

    /**
     * Sales entry; its measure is TotalMoney.
     */
    public static class GoodSellsBean {
        private String GoodsCode;
        private String GoodsName;
        private double TotalMoney;

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            GoodsCode = goodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            TotalMoney = totalMoney;
        }
    }

    /**
     * Volume entry; its measure is Number, a double, so fractional quantities are kept.
     */
    public static class GoodSalesVolumesBean {
        private String GoodsCode;
        private String GoodsName;
        private double Number;

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            GoodsCode = goodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public double getNumber() {
            return Number;
        }

        public void setNumber(double number) {
            Number = number;
        }
    }

    /**
     * Profit entry; Profit is stored as given and can be negative.
     */
    public static class GoodProfitsBean {
        private String GoodsCode;
        private String GoodsName;
        private double Profit;

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            GoodsCode = goodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public double getProfit() {
            return Profit;
        }

        public void setProfit(double profit) {
            Profit = profit;
        }
    }
}
