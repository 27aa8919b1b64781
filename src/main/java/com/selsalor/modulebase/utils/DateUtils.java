package com.selsalor.modulebase.utils;

import android.text.TextUtils;

import com.lanrobex.app.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them: digit values yyyyMMddHHmmss (times) or yyyyMMdd (pass dates),
 * whose leading zeros a long drops (10101000000 is 0001-01-01 00:00:00). They are shown as
 * "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd"; 0 or an empty value shows as "".
 */
public class DateUtils {

    /**
     * The value as 8 (date) or 14 (date and time) digits, or null when it is no digit value.
     */
    static String digits(String value) {
        if (value == null) {
            return null;
        }
        String t = value.trim();
        if (t.isEmpty() || !TextUtils.isDigitsOnly(t)) {
            return null;
        }
        int width = t.length() <= 8 ? 8 : 14;
        if (t.length() > width) {
            return t.substring(0, width);
        }
        StringBuilder sb = new StringBuilder(width);
        for (int i = t.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(t).toString();
    }

    private static String format(String d) {
        String s = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
        if (d.length() == 14) {
            s += " " + d.substring(8, 10) + ":" + d.substring(10, 12) + ":" + d.substring(12, 14);
        }
        return s;
    }

    private static boolean isZero(String value) {
        return value == null || value.trim().isEmpty() || value.trim().matches("0+");
    }

    /**
     * Shows a digit value with the precision it has: yyyyMMdd as "yyyy-MM-dd", yyyyMMddHHmmss as
     * "yyyy-MM-dd HH:mm:ss". Text that is no digit value is returned unchanged.
     */
    public static String getDate(String time) {
        if (isZero(time)) {
            return "";
        }
        String d = digits(time);
        return d == null ? time : format(d);
    }

    public static String getDate(long time) {
        return getDate(String.valueOf(time));
    }

    /**
     * withTime: "yyyy-MM-dd HH:mm:ss" (a bare date gets 00:00:00); else "yyyy-MM-dd".
     */
    public static String getDate(boolean withTime, long time) {
        String d = digits(String.valueOf(time));
        if (time == 0 || d == null) {
            return "";
        }
        if (withTime) {
            return format(d.length() == 8 ? d + "000000" : d);
        }
        return format(d.substring(0, 8));
    }

    public static String getTimeByLong(long time) {
        return getDate(true, time);
    }

    public static String getTime(long time) {
        return getDate(false, time);
    }

    /**
     * 年月日 "yyyy-MM-dd" of a digit value; other text is returned unchanged.
     */
    public static String getYQDate(String time) {
        if (isZero(time)) {
            return "";
        }
        String d = digits(time);
        return d == null ? time : format(d.substring(0, 8));
    }

    public static String curTime(long millis) {
        return StringUtil.curTime(millis);
    }

    /**
     * 会员生日：缺年份时只显示月日，缺月或日时为空
     */
    public static String getMemBirthday(int year, int month, int day) {
        if (month <= 0 || day <= 0) {
            return "";
        }
        String md = String.format(Locale.US, "%02d-%02d", month, day);
        return year > 0 ? String.format(Locale.US, "%04d-", year) + md : md;
    }

    /**
     * 昨天（报表的起始日）
     */
    public static Date getYestodayForReport() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * Today at 00:00:00: a pass date before it has expired.
     */
    public static Date getPointDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static String ymd(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Days as "yyyy-MM-dd". [0] is the day `past` days before today. With toToday (and not
     * single) [1] is today, so 6 gives the seven days up to today; single gives [0] alone.
     */
    public static String[] getPastDate(int past, boolean toToday, boolean single) {
        Calendar calendar = Calendar.getInstance();
        String today = ymd(calendar);
        calendar.add(Calendar.DAY_OF_MONTH, -past);
        String first = ymd(calendar);
        if (single || !toToday) {
            return new String[]{first};
        }
        return new String[]{first, today};
    }

    /**
     * First and last day ("yyyy-MM-dd") of the month `past` months back (0 = this month). With
     * toToday the current month ends today.
     */
    public static String[] getPastMonthDate(int past, boolean toToday) {
        Calendar calendar = Calendar.getInstance();
        String today = ymd(calendar);
        calendar.add(Calendar.MONTH, -past);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String first = ymd(calendar);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String last = (toToday && past == 0) ? today : ymd(calendar);
        return new String[]{first, last};
    }
}
