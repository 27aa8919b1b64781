/*
 * Wraps a paged goods response: the outer object holds one ListBean, which carries the goods rows
 * and their totals.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 商品管理分页
 */
public class GoodsListBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * 商品及合计
     */
    public static class ListBean {

        private double TotalNum;
        /**
         * Kept as a double, so totals can show binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double TotalPrice;
        private List<ListGoodsBean> Goods;

        public double getTotalNum() {
            return TotalNum;
        }

        public double getTotalPrice() {
            return TotalPrice;
        }

        public List<ListGoodsBean> getGoods() {
            return Goods;
        }
    }
}
