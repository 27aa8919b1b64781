package com.selsalor.modulebase.common;

/**
 * Global switches, set at run time.
 */
public class Constant {
    // 是否允许负库存
    public static boolean isAallowNegativeInventory = false;
    // 银行卡支付调试
    public static boolean bankDebugOpen = false;
    // 推送别名重置次数
    public static int ALIAS_RESET_TIMES = 0;
}
