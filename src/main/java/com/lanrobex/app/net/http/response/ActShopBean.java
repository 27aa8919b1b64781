/*
 * Reply listing the shops an activity applies to. ShopBean adds an isSelected flag that lives only
 * on the client.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 活动适用门店列表
 */
public class ActShopBean {

    /**
     * Stays null if the reply has no AllData key, so callers should check before iterating.
     */
    private List<ShopBean> AllData;

    public List<ShopBean> getAllData() {
        return AllData;
    }

    /**
     * 门店
     */
    public static class ShopBean {

        /**
         * Id and ShopName start as empty strings, not null.
         */
        private String Id = "";
        private String ShopName = "";
        /**
         * Client selection state changed through setSelected. Its lowercase name does not follow
         * the reply's key style.
         */
        private boolean isSelected;

        public String getId() {
            return Id;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
