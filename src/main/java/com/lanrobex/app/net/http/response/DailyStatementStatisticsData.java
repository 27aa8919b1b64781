/*
 * Today's home-page counts and totals: card openings and consumptions as ints, consumption and
 * top-up amounts as doubles. All read 0 until set.
 */
package com.lanrobex.app.net.http.response;

/**
 * 首页今日统计
 */
public class DailyStatementStatisticsData {

    private int OpenCardNum;
    private int ConsumeCount;
    private double ConsumeTotalAmount;
    private double TopUpTotalAmount;

    public int getOpenCardNum() {
        return OpenCardNum;
    }

    public int getConsumeCount() {
        return ConsumeCount;
    }

    public double getConsumeTotalAmount() {
        return ConsumeTotalAmount;
    }

    public double getTopUpTotalAmount() {
        return TopUpTotalAmount;
    }
}
