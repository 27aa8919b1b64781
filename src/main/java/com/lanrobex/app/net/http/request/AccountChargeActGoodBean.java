/*
 * Holds the goods and counts that a recharge activity grants. The RechargeCount list is sent as
 * JSON, with each entry carrying a goods id, code, name and count. Both classes implement
 * Serializable, so the list and its entries are serialized together.
 */
package com.lanrobex.app.net.http.request;

import java.io.Serializable;
import java.util.List;

/**
 * The times (goods and counts) a recharge activity gives; RechargeCount is sent as JSON.
 */
public class AccountChargeActGoodBean implements Serializable {
    /**
     * Field names keep the capitalized spelling of the JSON keys. A serializer that reads field
     * names by reflection would change the key if a field were renamed.
     */
    private List<RechargeCountBean> RechargeCount;

    public List<RechargeCountBean> getRechargeCount() {
        return RechargeCount;
    }

    public void setRechargeCount(List<RechargeCountBean> rechargeCount) {
        RechargeCount = rechargeCount;
    }

    public static class RechargeCountBean implements Serializable {
        private String Id;
        private String GoodsCode;
        private String GoodsName;
        /**
         * A whole-number count. GoodsCode and GoodsName have setters only, so Java code can write
         * them but never read them back.
         */
        private int Number;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setGoodsCode(String goodsCode) {
            GoodsCode = goodsCode;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int number) {
            Number = number;
        }
    }
}
