/*
 * One day of the seven-day figure: a day label as text and the total spent, defaulting to "" and
 * 0.
 */
package com.lanrobex.app.net.http.response;

/**
 * 近七天消费统计
 */
public class SevenDaysConsumeStatisticsData {

    private String Day = "";
    private double ConsumeTotalAmount;

    public String getDay() {
        return Day;
    }

    public double getConsumeTotalAmount() {
        return ConsumeTotalAmount;
    }
}
