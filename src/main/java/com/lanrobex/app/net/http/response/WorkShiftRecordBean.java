/*
 * Holds one page of shift handover records as a list of ListBean entries, each with read-only ids,
 * names, a type and two times.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 交班记录分页
 */
public class WorkShiftRecordBean {

    /**
     * The list has no setter and is null until filled, so an empty page may reach callers as null
     * rather than as an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 交班记录
     */
    public static class ListBean {

        /**
         * The strings default to "", while the type and the times default to 0.
         */
        private String Id = "";
        private String UserName = "";
        private String ShopName = "";
        private int ShiftTurnOverType;
        private long StatisticalTime;
        private long TurnOverTime;

        public String getId() {
            return Id;
        }

        public String getUserName() {
            return UserName;
        }

        public String getShopName() {
            return ShopName;
        }

        public int getShiftTurnOverType() {
            return ShiftTurnOverType;
        }

        public long getStatisticalTime() {
            return StatisticalTime;
        }

        public long getTurnOverTime() {
            return TurnOverTime;
        }
    }
}
