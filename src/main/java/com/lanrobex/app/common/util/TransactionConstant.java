/*
 * Holds the trading interface version number as a string constant.
 */
package com.lanrobex.app.common.util;

public class TransactionConstant {
    public static final String APIVersionNumber = "100";//交易接口版本号
}
