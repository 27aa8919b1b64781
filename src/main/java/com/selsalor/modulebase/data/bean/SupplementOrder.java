/*
 * Plain mutable bean for one supplement order, handled only through its getters and setters. The
 * string fields start as empty strings and the device model starts as the running device's model,
 * so a new instance can be printed before anything is set.
 */
package com.selsalor.modulebase.data.bean;

import android.os.Build;

public class SupplementOrder {

    private int orderType = 0;
    private String outTradeNo = "";
    private String compCode = "";
    private String jsondata = "";
    private String masteraccount = "";
    private String snNumber = "";
    /**
     * Read from Build when the object is constructed, so each order carries this device's model
     * unless setMode replaces it.
     */
    private String mode = Build.MODEL;
    /**
     * Starts at -1 and keeps that value until setStatus assigns another.
     */
    private int status = -1;
    private long timeStamp = 0;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getCompCode() {
        return compCode;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public String getJsondata() {
        return jsondata;
    }

    public void setJsondata(String jsondata) {
        this.jsondata = jsondata;
    }

    public String getMasteraccount() {
        return masteraccount;
    }

    public void setMasteraccount(String masteraccount) {
        this.masteraccount = masteraccount;
    }

    public String getSnNumber() {
        return snNumber;
    }

    public void setSnNumber(String snNumber) {
        this.snNumber = snNumber;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // timeStamp is left out, so two orders that differ only in time print the same text.
        return "SupplementOrder{" +
                "orderType=" + orderType +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", compCode='" + compCode + '\'' +
                ", jsondata='" + jsondata + '\'' +
                ", masteraccount='" + masteraccount + '\'' +
                ", snNumber='" + snNumber + '\'' +
                ", mode='" + mode + '\'' +
                ", status=" + status +
                '}';
    }
}
