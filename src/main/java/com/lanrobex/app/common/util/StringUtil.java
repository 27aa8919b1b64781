/*
 * Static formatting helpers turn bytes into uppercase hex and a short into two big-endian bytes.
 * They also format millisecond timestamps as Chinese date text, numbers as fixed or trimmed
 * decimal strings, and profit values cut to two decimals. One helper loads an image into an
 * ImageView with Glide, falling back to a resource. The methods are independent except that
 * calculateProfit finds the decimal point with firstIndexOf.
 */
package com.lanrobex.app.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrobex.app.common.app.NakeApplication;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串方法
 */

public class StringUtil {
    /**
     * Each byte becomes two hex digits, so {0x0A, (byte) 0xFF} gives "0AFF"; null or empty input
     * returns null.
     */
    public static String toHexStr(byte[] decryptBytes) {
        if (decryptBytes == null || decryptBytes.length == 0) {
            return null;
        }
        StringBuilder decryptHexBuilder = new StringBuilder();
        String temp = null;
        for (int i = 0; i < decryptBytes.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" instead of "ffffffff".
            temp = Integer.toHexString(decryptBytes[i] & 0xFF);
            // Values below 16 give one digit and get a leading zero, e.g. 0x0A gives "a", padded
            // to "0a".
            if (temp.length() < 2) {
                decryptHexBuilder.append(0);
            }
            decryptHexBuilder.append(temp);
        }
        return decryptHexBuilder.toString().toUpperCase();
    }

    /**
     * Big-endian: index 0 takes bits 8 to 15 and index 1 bits 0 to 7, so 0x1234 gives {0x12,
     * 0x34}.
     */
    public static byte[] shortToByteArray(short a) {
        byte[] ret = new byte[2];
        for (int i = 0; i < 2; i++) {
            ret[i] = (byte) ((a >>> ((ret.length - 1 - i) * 8)) & 0xff);
        }
        return ret;
    }

    /**
     * time is milliseconds since the epoch, formatted in the default time zone.
     */
    public static String curTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒", Locale.CHINA);
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * Rounds to two decimals with the default locale's separator, e.g. 3.14159 gives "3.14"; the
     * catch returns an empty string.
     */
    public static String formatMoney(double money) {
        try {
            return String.format("%.2f", money);
        }catch (Exception e){
            return "";
        }
    }

    public static String formatPoint(double point) {
        try {
            return String.format("%.2f", point);
        }catch (Exception e){
            return "";
        }
    }

    /**
     * 格式化数字并去除末尾多余的 0
     *
     * @param number num
     * @param flag   3 保留3位小数，其他保留2位小数；同时为最多去除的末尾 0 个数
     * @return 字符串
     */
    public static String convertNumberToString(double number, int flag) {
        String str = "";
        // Any flag other than 3 formats with two decimals, yet flag still sets how many trailing
        // zeros may be removed.
        if (flag != 3) {
            str = String.format("%.2f", number);
        } else {
            str = String.format("%.3f", number);
        }
        // 去除末尾的 0
        while (flag > 0) {
            int len = str.length();//获取字符串长度
            String s = str.substring(len - 1, len); //获取末尾字符串
            if (s.equals("0")) {
                str = str.substring(0, len - 1);
                flag--;
                // Once flag zeros are gone the point is cut too: with flag 2, 1.00 goes "1.00",
                // "1.0", "1.", "1", while 1.50 stops at '5' giving "1.5".
                if (flag == 0) {
                    str = str.substring(0, str.length() - 1);
                    break;
                }
            } else {
                break;
            }
        }
        return str;
    }

    /**
     * An empty path loads defaultImgId without options. A path starting with "/" is prefixed with
     * NakeApplication.ImageAddr, and one starting with "http" is used as is. Any other path falls
     * back to defaultImgId, applying options if given.
     */
    public static void glideLoadImg(Context context, ImageView view, String imgPath, int defaultImgId, RequestOptions options) {
        if (TextUtils.isEmpty(imgPath)) {
            Glide.with(context).load(defaultImgId).into(view);
        } else {
            String imgUrl = "";
            if (imgPath.startsWith("/")) {
                imgUrl = NakeApplication.ImageAddr + imgPath;
            } else if (imgPath.startsWith("http")) {
                imgUrl = imgPath;
            }
            if (TextUtils.isEmpty(imgUrl)) {
                if (options == null) {
                    Glide.with(context).load(defaultImgId).into(view);
                } else {
                    Glide.with(context).load(defaultImgId).apply(options).into(view);
                }
            } else {
                if (options == null) {
                    Glide.with(context).load(imgUrl).into(view);
                } else {
                    Glide.with(context).load(imgUrl).apply(options).into(view);
                }
            }
        }
    }

    /**
     * Formats to four decimals, then keeps two by cutting, not rounding: 12.34567 gives "12.3457"
     * then "12.34", and 0.5 gives ".5000", "0.5000", then "0.50".
     */
    public static String calculateProfit(double profit) {
        DecimalFormat fnum = new DecimalFormat("#.0000");
        String dd = fnum.format(profit);
        // The pattern has no required integer digit, so magnitudes below 1 come out as ".5000" or
        // "-.5000" and need the 0 added.
        if (".".equals(dd.substring(0, 1))) {
            dd = "0" + dd;
        } else if (dd.startsWith("-.")) {
            dd = "-0" + dd.substring(1);
        }
        int endIndex = firstIndexOf(dd, ".");
        // For finite values the pattern yields a point followed by four digits, so endIndex + 3
        // stays within the string.
        String reult = dd.substring(0, endIndex + 3);
        return reult;
    }

    //查找子串在字符串中首次出现的位置，未找到返回 -1
    public static int firstIndexOf(String str, String sub) {
        int i, j;
        // j reaches sub.length only when every character matched at offset i; an empty sub returns
        // 0 and a sub longer than str returns -1.
        for (i = 0; i <= str.length() - sub.length(); i++) {
            for (j = 0; j < sub.length(); j++) {
                if (str.charAt(i + j) != sub.charAt(j)) {
                    break;
                }
            }
            if (j == sub.length()) {
                return i;
            }
        }
        return -1;
    }

    //判断是否是小数，去除小数部分末尾多余的0
    public static String deletePoopZero(String priceStr) {
        // Trailing fractional zeros are removed and the point dropped if none remain: "12.500"
        // gives "12.5" and "12.000" gives "12"; text without a point is returned unchanged.
        try {
            String result = priceStr;
            String amount;   //取整数部分
            String poop;  //取小数部分
            if(priceStr.indexOf(".")!=-1){
                // split drops trailing empty strings, so "12." has no index 1 and the exception is
                // caught, returning the input; with several points only the first two pieces are
                // used.
                amount = priceStr.split("\\.")[0];
                poop = priceStr.split("\\.")[1];
                if (!TextUtils.isEmpty(poop)) {
                    int len = poop.length();//获取字符串长度
                    String s;
                    while (len>0) {
                        s = poop.substring(len - 1); //获取末尾字符串
                        if (s.equals("0")) {
                            poop = poop.substring(0, len-1);
                            len--;
                        } else {
                            break; //末位不是0时直接结束循环
                        }
                    }

                    result = poop.isEmpty() ? amount : amount + "." + poop;
                }
            }
            return result;
        } catch (Exception e) {
        }
        // Also reached for null input, which fails at indexOf and so returns null.
        return priceStr;
    }
}
