/*
 * Carries one page of oil records as a total count plus a list of ListBean entries. Each entry
 * holds state, sale and purchase prices, ids, unit, names and shop name, with plain getters and
 * setters.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

/**
 * Implements neither Serializable nor Parcelable. total is stored as given and is not tied to
 * list.size().
 */
public class OilManageOilsBean {

    private int total;
    /**
     * This list is null until setList is called, and the getter returns the stored list itself.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The nested class is static, so entries can be created without an outer instance.
     */
    public static class ListBean {

        private int State;
        private double UnitPrice;
        private double PurchasePrice;
        /**
         * String fields start as empty strings, so getters return "" rather than null unless a
         * setter stores null. Prices and State start at 0.
         */
        private String Id = "";
        private String OilGoodID = "";
        private String ClassID = "";
        private String Unit = "";
        private String OilGoodName = "";
        private String OilClassName = "";
        private String ShopName = "";

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public double getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(double UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public double getPurchasePrice() {
            return PurchasePrice;
        }

        public void setPurchasePrice(double PurchasePrice) {
            this.PurchasePrice = PurchasePrice;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getOilGoodID() {
            return OilGoodID;
        }

        public void setOilGoodID(String OilGoodID) {
            this.OilGoodID = OilGoodID;
        }

        public String getClassID() {
            return ClassID;
        }

        public void setClassID(String ClassID) {
            this.ClassID = ClassID;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getOilGoodName() {
            return OilGoodName;
        }

        public void setOilGoodName(String OilGoodName) {
            this.OilGoodName = OilGoodName;
        }

        public String getOilClassName() {
            return OilClassName;
        }

        public void setOilClassName(String OilClassName) {
            this.OilClassName = OilClassName;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }
    }
}
