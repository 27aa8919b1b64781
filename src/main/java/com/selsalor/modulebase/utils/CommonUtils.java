/*
 * Static helpers whose only shared state is the click timestamps. Money arithmetic passes each
 * double through BigDecimal.valueOf, rounds half-up when a scale is given, and returns a double or
 * a plain string; the date helpers build a new formatter on each call, and the click checks read
 * SystemClock. The input filters and the escape codecs work character by character.
 */
package com.selsalor.modulebase.utils;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.lanrobex.app.common.util.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Money arithmetic (exact decimal, half-up), number and date formatting, click debouncing and
 * input checks.
 */
public class CommonUtils {

    /**
     * Milliseconds, compared with SystemClock.elapsedRealtime(), which does not jump when the wall
     * clock is changed.
     */
    private static final int CLICK_INTERVAL = 1000;

    /**
     * 金额输入最多两位小数
     */
    public static InputFilter lengthFilter = (source, start, end, dest, dstart, dend) -> {
        // Builds the text as it would read after the edit; e.g. dest "12.3" plus a typed "4" gives
        // "12.34", which is accepted, while a further "5" gives three decimals and returns "",
        // rejecting the keystroke; null keeps it.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        return dot >= 0 && result.length() - dot - 1 > 2 ? "" : null;
    };

    // ---------------- 金额运算 ----------------

    private static BigDecimal dec(double value) {
        // valueOf goes through Double.toString, so 0.1 is taken as exactly 0.1 rather than its
        // binary expansion, and 0.1 + 0.2 gives 0.3, not 0.30000000000000004.
        return BigDecimal.valueOf(value);
    }

    public static double doubleSum(double a, double b) {
        return dec(a).add(dec(b)).doubleValue();
    }

    public static double doubleSum(double a, double b, int scale) {
        // Half-up at the given scale, e.g. 1.0 + 0.005 at scale 2 is exactly 1.005 and rounds to
        // 1.01; a negative scale rounds to tens and up.
        return dec(a).add(dec(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double doubleMinus(double a, double b) {
        return dec(a).subtract(dec(b)).doubleValue();
    }

    public static double doubleMinus(double a, double b, int scale) {
        return dec(a).subtract(dec(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double doubleMulti(double a, double b) {
        return dec(a).multiply(dec(b)).doubleValue();
    }

    public static double doubleMulti(double a, double b, int scale) {
        return dec(a).multiply(dec(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Product rounded half-up to `scale` decimals, trailing zeros dropped (3 x 12.5 gives "37.5").
     */
    public static String doubleMultiStr(double a, double b, int scale) {
        // E.g. 2.5 x 1.333 at scale 2 is 3.3325, rounded to 3.33.
        return plain(dec(a).multiply(dec(b)).setScale(scale, RoundingMode.HALF_UP));
    }

    public static double doubleHalfUp(double value, int scale) {
        return dec(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double add(double a, double b) {
        return doubleSum(a, b);
    }

    public static double del(double a, double b) {
        return doubleMinus(a, b);
    }

    public static double mul(double a, double b) {
        return doubleMulti(a, b);
    }

    private static String plain(BigDecimal value) {
        // toPlainString avoids exponent form: 100 stripped is held as 1E+2 but prints "100", and
        // 0.00 prints "0".
        String s = value.stripTrailingZeros().toPlainString();
        return "-0".equals(s) ? "0" : s;
    }

    // ---------------- 格式化 ----------------

    /**
     * Money (isMoney) with two decimals, e.g. "12.50"; other figures such as points rounded to two
     * decimals without trailing zeros, e.g. "12.5", "10".
     */
    public static String showDouble(double value, boolean isMoney) {
        // BigDecimal.valueOf rejects NaN and infinities with NumberFormatException, so they are
        // shown as zero: "0.00" for money, "0" otherwise.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        BigDecimal d = dec(value).setScale(2, RoundingMode.HALF_UP);
        // E.g. 12.499 gives "12.50" as money and "12.5" otherwise; 10 gives "10.00" or "10".
        return isMoney ? d.toPlainString() : plain(d);
    }

    /**
     * 文本转数字，空或非数字为 0
     */
    public static double getDoubleValue(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            // Surrounding spaces are ignored, and parseDouble also accepts forms such as "1e3"
            // (1000.0).
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String deletePoopZero(String number) {
        return StringUtil.deletePoopZero(number);
    }

    /**
     * Up to three decimals without trailing zeros (weighed quantities).
     */
    public static String convertNumberToString(double number) {
        return StringUtil.convertNumberToString(number, 3);
    }

    public static String convertNumberToString(double number, int flag) {
        return StringUtil.convertNumberToString(number, flag);
    }

    /**
     * 屏幕显示的人民币符号
     */
    public static String getRMBMark() {
        return "¥";
    }

    /**
     * The full-width yuan sign, which the printer's GBK code page has.
     */
    public static String getRMBPrintMark() {
        return "￥";
    }

    public static void resetStringBuilder(StringBuilder sb) {
        if (sb != null) {
            sb.setLength(0);
        }
    }

    /**
     * Number of double-width (Chinese) characters, for column padding on receipts.
     */
    public static int chineseNum(String text) {
        int count = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Every char at or above U+2E80 counts, which includes CJK punctuation and
                // full-width forms, and each half of a surrogate pair counts once; e.g. "苹果A"
                // gives 2.
                if (text.charAt(i) >= 0x2E80) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Joins the texts, each in its colour ("" keeps the view's colour) and, when sizes is given,
     * its size in dp (0 keeps the size). Returns null when the arrays do not match.
     */
    public static SpannableStringBuilder createSpannableString(String[] texts, String[] colors, int[] sizes) {
        // colors must match texts in length, and sizes too when given; a null texts or colors
        // array also gives null.
        if (texts == null || colors == null || texts.length != colors.length
                || (sizes != null && sizes.length != texts.length)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            for (int i = 0; i < texts.length; i++) {
                // A null entry is skipped but the index still advances, so colors[i] and sizes[i]
                // stay paired with texts[i].
                if (texts[i] == null) {
                    continue;
                }
                // start is taken before appending, so each span covers only this piece, and
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later out of it.
                int start = builder.length();
                builder.append(texts[i]);
                if (colors[i] != null && !colors[i].isEmpty()) {
                    // Color.parseColor throws IllegalArgumentException on an unknown colour
                    // string, which makes the whole method return null.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i])), start, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (sizes != null && sizes[i] > 0) {
                    builder.setSpan(new AbsoluteSizeSpan(sizes[i], true), start, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return builder;
    }

    /**
     * text followed by colorText in the given colour.
     */
    public static Spanned getRichText(String text, String colorText, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (colorText != null) {
            int start = builder.length();
            builder.append(colorText);
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    // ---------------- 日期 ----------------

    public static SimpleDateFormat getDateFormat() {
        // A new instance on each call, since SimpleDateFormat keeps mutable state and must not be
        // shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    public static SimpleDateFormat getYMDDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * The date moved on by the given years, months and days, as yyyyMMdd.
     */
    public static String getSpecificDate(Date date, int years, int months, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        calendar.add(Calendar.YEAR, years);
        calendar.add(Calendar.MONTH, months);
        // Applied in the order years, months, days: a month step from day 31 clamps to the last
        // day of a shorter month before the days are added, so the result can differ from adding
        // the days first.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Whether a pass date (yyyyMMdd, valid through that day, or yyyyMMddHHmmss) lies in the past.
     * 0 or an empty value never expires.
     */
    public static boolean checkExpired(String passDate) {
        // Trimmed values made only of zeros, the empty string included, never expire.
        if (passDate == null || passDate.trim().matches("0*")) {
            return false;
        }
        String d = DateUtils.digits(passDate);
        // A value that DateUtils.digits cannot turn into digits counts as not expired.
        if (d == null) {
            return false;
        }
        try {
            // Exactly 8 digits select the day pattern and any other length the 14-digit one;
            // non-lenient parsing turns month 13 or day 32 into a ParseException, and so into not
            // expired.
            SimpleDateFormat format = new SimpleDateFormat(d.length() == 8 ? "yyyyMMdd" : "yyyyMMddHHmmss", Locale.CHINA);
            format.setLenient(false);
            Date date = format.parse(d);
            // A day-only date is compared with DateUtils.getPointDate(), a full timestamp with the
            // current moment.
            return date.before(d.length() == 8 ? DateUtils.getPointDate() : new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    // ---------------- 防重复点击 ----------------

    private static int lastClickId;
    /**
     * -1 means no click recorded yet; within() treats any negative value as outside the window.
     */
    private static long lastIdClickTime = -1;
    private static long lastTimedClickTime = -1;
    private static long lastFastClickTime = -1;

    private static boolean within(long last, long now, long interval) {
        // E.g. last 5000, now 5800 and interval 1000 give true; a now earlier than last gives
        // false.
        return last >= 0 && now >= last && now - last < interval;
    }

    /**
     * A second click on the same view (id) within one second.
     */
    public static synchronized boolean isFasterClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        // Only accepted clicks update the time, so the window runs from the last accepted one:
        // clicks at 0, 600 and 1200 ms are accepted, rejected and accepted.
        if (viewId == lastClickId && within(lastIdClickTime, now, CLICK_INTERVAL)) {
            return true;
        }
        lastClickId = viewId;
        lastIdClickTime = now;
        return false;
    }

    /**
     * A click within `interval` ms of the last accepted one.
     */
    public static synchronized boolean isFasterClickT(long interval) {
        long now = SystemClock.elapsedRealtime();
        // Each of the three checks keeps its own timestamp, so they do not block one another;
        // isFasterClickT shares its single timestamp across every interval it is called with.
        if (within(lastTimedClickTime, now, interval)) {
            return true;
        }
        lastTimedClickTime = now;
        return false;
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (within(lastFastClickTime, now, CLICK_INTERVAL)) {
            return true;
        }
        lastFastClickTime = now;
        return false;
    }

    // ---------------- 其他 ----------------

    /**
     * Id of one goods line in an order.
     */
    public static String getGid() {
        // 32 lowercase hex characters from a random UUID.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 支付宝付款码：25~30 开头，16~24 位数字
     */
    public static boolean isAlipay(String code) {
        // Two prefix digits plus 14 to 22 more make 16 to 24 digits in all, e.g. an 18-digit code
        // starting with 28 matches, while one starting with 31 or holding letters does not.
        return code != null && code.matches("^(2[5-9]|30)\\d{14,22}$");
    }

    /**
     * Spec names (optional): Chinese, letters, digits and · . （ ） - 【 】 | ( ).
     */
    public static boolean isCorrectSpecyName(String name) {
        // The * quantifier lets the empty string pass; inside the brackets, | and the parentheses
        // are literal characters.
        return name != null && name.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9·.（）\\-【】|()]*$");
    }

    /**
     * Drops emoji from typed text.
     */
    public static InputFilter getNoEmojiFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean removed = false;
            // Walking by code point keeps both halves of a surrogate pair together, so a
            // supplementary emoji is removed whole.
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                i += Character.charCount(cp);
                if (isEmoji(cp)) {
                    removed = true;
                } else {
                    kept.appendCodePoint(cp);
                }
            }
            // Returning null keeps the typed text unchanged; the filtered text is returned only
            // when something was removed, e.g. "a", an emoji and "b" become "ab".
            return removed ? kept.toString() : null;
        };
    }

    private static boolean isEmoji(int cp) {
        // Every code point outside the Basic Multilingual Plane counts, plus the symbol ranges
        // 2600 to 27BF and 2B00 to 2BFF, the variation selector FE0F, the zero-width joiner 200D
        // and any lone surrogate.
        return cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0xFE0F || cp == 0x200D || Character.isSurrogate((char) cp);
    }

    /**
     * JavaScript escape(): letters, digits and *@-_+./ stay, other characters become %XX or
     * %uXXXX.
     */
    public static String escape(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src.length() * 3);
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            // E.g. "a b中" becomes "a%20b%u4E2D"; characters below 256 take two hex digits and the
            // others four, always in uppercase.
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || "*@-_+./".indexOf(c) >= 0) {
                sb.append(c);
            } else if (c < 256) {
                sb.append(String.format(Locale.US, "%%%02X", (int) c));
            } else {
                sb.append(String.format(Locale.US, "%%u%04X", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Reverses escape(); a '%' that starts no escape is kept.
     */
    public static String unescape(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src.length());
        int i = 0;
        while (i < src.length()) {
            char c = src.charAt(i);
            if (c == '%') {
                // The %u form is tried first, and each form is checked for length and hex digits,
                // so "%zz" or a trailing "%4" is copied literally.
                if (i + 6 <= src.length() && src.charAt(i + 1) == 'u' && isHex(src, i + 2, i + 6)) {
                    // Each %uXXXX becomes one char, so a supplementary character escaped as two %u
                    // units is restored as its surrogate pair.
                    sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                }
                if (i + 3 <= src.length() && isHex(src, i + 1, i + 3)) {
                    sb.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
                    i += 3;
                    continue;
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    private static boolean isHex(String s, int from, int to) {
        for (int i = from; i < to; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
