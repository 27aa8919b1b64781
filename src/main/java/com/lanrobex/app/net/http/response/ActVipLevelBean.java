/*
 * Reply listing the member levels an activity applies to. LevelBean adds an isSelected flag that
 * lives only on the client.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 活动适用会员等级列表
 */
public class ActVipLevelBean {

    /**
     * Stays null if the reply has no AllData key, so callers should check before iterating.
     */
    private List<LevelBean> AllData;

    public List<LevelBean> getAllData() {
        return AllData;
    }

    /**
     * 会员等级
     */
    public static class LevelBean {

        /**
         * Id and LevelName start as empty strings, not null.
         */
        private String Id = "";
        private String LevelName = "";
        /**
         * Client selection state changed through setSelected, separate from the reply data.
         */
        private boolean isSelected;

        public String getId() {
            return Id;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String levelName) {
            LevelName = levelName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
