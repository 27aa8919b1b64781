package com.selsalor.modulebase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Local order numbers and request ids: a millisecond time stamp and random digits.
 */
public class OrderCodeFactory {

    private static final Random RANDOM = new Random();

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * Id of one money-moving request, e.g. "20240101120000123" + 6 random digits. A non-zero
     * prefix is put in front.
     */
    public static String getRequestId(long prefix) {
        String id = stamp() + String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        return prefix == 0 ? id : prefix + id;
    }

    /**
     * 银行卡支付本地单号：时间戳 + 金额(分)末两位 + 两位随机数
     */
    public static String getOilOrderCode(long totalFee) {
        return stamp() + String.format(Locale.US, "%02d%02d", Math.abs(totalFee % 100), RANDOM.nextInt(100));
    }
}
