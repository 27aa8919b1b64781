package com.lanrobex.app.common.util;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrobex.app.net.http.response.PaymentsBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * The money and format helpers of com.selsalor.modulebase.utils.CommonUtils (inherited:
 * showDouble, doubleSum/Minus/Multi, getRMBMark, ...) plus those only the fuel and bill screens use.
 */
public class CommonUtils extends com.selsalor.modulebase.utils.CommonUtils {
    /**
     * a / b rounded half up to scale places.
     */
    public static double doubleDivide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * a / b cut down to scale places.
     */
    public static double doubleDivideSub(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.DOWN).doubleValue();
    }

    /**
     * a * b cut down to scale places.
     */
    public static double doubleMultiDown(double a, double b, int scale) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.DOWN).doubleValue();
    }

    /**
     * a - b as text with scale places, rounded half up.
     */
    public static String doubleMinusStr(double a, double b, int scale) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a * b as text, with at most 2 decimals and no trailing zeros (0.85 * 10 gives "8.5").
     */
    public static String doubleMultiStr(double a, int b) {
        return doubleMultiStr(a, (double) b, 2);
    }

    /**
     * A click within interval ms of the last accepted one.
     */
    public static boolean isFasterClick(long interval) {
        return isFasterClickT(interval);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One line per payment, "name ¥amount", joined with &lt;br&gt; for Html.fromHtml.
     */
    public static String getPayments(List<PaymentsBean> payments) {
        StringBuilder sb = new StringBuilder();
        for (PaymentsBean payment : payments) {
            if (sb.length() > 0) {
                sb.append("<br>");
            }
            sb.append(payment.getPaymentName()).append(" ").append(getRMBMark())
                    .append(showDouble(payment.getPayAmount(), true));
        }
        return sb.toString();
    }

    /**
     * Whether two lists hold equal items in the same order (compared as JSON); null counts as empty.
     */
    public static boolean isListSame(List<?> a, List<?> b) {
        int sizeA = a == null ? 0 : a.size();
        int sizeB = b == null ? 0 : b.size();
        if (sizeA != sizeB) {
            return false;
        }
        if (sizeA == 0) {
            return true;
        }
        Gson gson = new Gson();
        return gson.toJson(a).equals(gson.toJson(b));
    }
}
