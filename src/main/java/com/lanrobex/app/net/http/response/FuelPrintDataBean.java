/*
 * Fuel ticket print settings in four pairs, each an int show flag followed by an int size: oils,
 * oil gun, quantity and price.
 */
package com.lanrobex.app.net.http.response;

/**
 * 加油小票打印设置
 */
public class FuelPrintDataBean {

    /**
     * Every value is a bare int that reads 0 when unset; this class applies no range to the sizes.
     */
    private int IsShowOils;
    private int OilsSize;
    private int IsShowOilGun;
    private int OilGunSize;
    private int IsShowNum;
    private int NumSize;
    private int IsShowPrice;
    private int PriceSize;

    public int getIsShowOils() {
        return IsShowOils;
    }

    public int getOilsSize() {
        return OilsSize;
    }

    public int getIsShowOilGun() {
        return IsShowOilGun;
    }

    public int getOilGunSize() {
        return OilGunSize;
    }

    public int getIsShowNum() {
        return IsShowNum;
    }

    public int getNumSize() {
        return NumSize;
    }

    public int getIsShowPrice() {
        return IsShowPrice;
    }

    public int getPriceSize() {
        return PriceSize;
    }
}
