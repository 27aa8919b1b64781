/*
 * Report model for times-card goods: a per-goods list of use counts plus one totals object. Each
 * nested type is a plain mutable bean with getters and setters. Counts are doubles, so fractional
 * counts are carried exactly as they come.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

/**
 * Times-card goods report: use per goods and the totals.
 */
public class CountBean {
    /**
     * Stays null until set or filled, so iterating it unchecked can throw.
     */
    private List<CountGoodsSummaryDtosBean> CountGoodsSummaryDtos;
    /**
     * The totals across the report; it is likewise null until set or filled.
     */
    private SumGoodsSummaryDtoBean SumGoodsSummaryDto;

    public List<CountGoodsSummaryDtosBean> getCountGoodsSummaryDtos() {
        return CountGoodsSummaryDtos;
    }

    public void setCountGoodsSummaryDtos(List<CountGoodsSummaryDtosBean> countGoodsSummaryDtos) {
        CountGoodsSummaryDtos = countGoodsSummaryDtos;
    }

    public SumGoodsSummaryDtoBean getSumGoodsSummaryDto() {
        return SumGoodsSummaryDto;
    }

    public void setSumGoodsSummaryDto(SumGoodsSummaryDtoBean sumGoodsSummaryDto) {
        SumGoodsSummaryDto = sumGoodsSummaryDto;
    }

    /**
     * Use count of one goods line, with the line's code and name.
     */
    public static class CountGoodsSummaryDtosBean {
        private String GoodsCode;
        private String GoodsName;
        private double TotalUseCount;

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

        public double getTotalUseCount() {
            return TotalUseCount;
        }

        public void setTotalUseCount(double totalUseCount) {
            TotalUseCount = totalUseCount;
        }
    }

    /**
     * Totals object. LeftoverValidCount is stored as given; it is not computed here from
     * TotalRegCount minus TotalUseCount, so the three values are only as consistent as their
     * source.
     */
    public static class SumGoodsSummaryDtoBean {
        private double TotalRegCount;
        private double TotalUseCount;
        private double LeftoverValidCount;

        public double getTotalRegCount() {
            return TotalRegCount;
        }

        public void setTotalRegCount(double totalRegCount) {
            TotalRegCount = totalRegCount;
        }

        public double getTotalUseCount() {
            return TotalUseCount;
        }

        public void setTotalUseCount(double totalUseCount) {
            TotalUseCount = totalUseCount;
        }

        public double getLeftoverValidCount() {
            return LeftoverValidCount;
        }

        public void setLeftoverValidCount(double leftoverValidCount) {
            LeftoverValidCount = leftoverValidCount;
        }
    }
}
