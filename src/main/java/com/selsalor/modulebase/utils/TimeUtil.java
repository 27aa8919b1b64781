/*
 * Static pass-throughs to DateUtils with the same arguments and results.
 */
package com.selsalor.modulebase.utils;

/**
 * The date helpers under the older name; DateUtils does the work.
 */
public class TimeUtil {

    /**
     * A bare yyyyMMdd value gets 00:00:00 appended.
     */
    public static String getTimeByLong(long time) {
        return DateUtils.getTimeByLong(time);
    }

    /**
     * Returns the whole date: 20240101123000 becomes "2024-01-01".
     */
    public static String getYearByLong(long time) {
        return DateUtils.getTime(time);
    }

    public static String[] getPastDate(int past, boolean toToday, boolean single) {
        return DateUtils.getPastDate(past, toToday, single);
    }

    public static String[] getPastMonthDate(int past, boolean toToday) {
        return DateUtils.getPastMonthDate(past, toToday);
    }
}
