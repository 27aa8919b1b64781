/*
 * One spec value with its name and an int SoftNum; both are writable, defaulting to "" and 0.
 */
package com.lanrobex.app.net.http.response;

/**
 * 规格值
 */
public class SpecsGoodsBean {

    private int SoftNum;
    private String SpecsValueName = "";

    public int getSoftNum() {
        return SoftNum;
    }

    public void setSoftNum(int softNum) {
        SoftNum = softNum;
    }

    public String getSpecsValueName() {
        return SpecsValueName;
    }

    public void setSpecsValueName(String specsValueName) {
        SpecsValueName = specsValueName;
    }
}
