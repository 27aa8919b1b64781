package com.lanrobex.app.data.bean;

/**
 * Data of GetBarCodeInfo: goods found in the bar code library.
 */
public class BarCodeOutPutDto {
    private String GoodsName;
    private String Price;
    private String Spec;

    public String getGoodsName() {
        return GoodsName;
    }

    public String getPrice() {
        return Price;
    }

    public String getSpec() {
        return Spec;
    }
}
