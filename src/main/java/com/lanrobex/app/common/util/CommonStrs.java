/*
 * Holds the reply code "200" as the shared success string.
 */
package com.lanrobex.app.common.util;

public class CommonStrs {
    public static final String SUCCESSCODE = "200";
}
