/*
 * Holds one stored order as plain fields with getters and setters. Each field is a column of the
 * `OrderInfo` table, whose adapter reads and writes them by name. Through BaseModel the object can
 * save or delete itself, and as a Serializable it can be written out as Java serialized data.
 */
package com.lanrobex.app.data.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class OrderInfo extends BaseModel implements Serializable {

    /**
     * Stays 0 until the row is inserted and the key is written back through setId. An id of 0 or
     * less counts as not yet stored.
     */
    private int id;

    /**
     * Must be unique across rows, since the table declares it UNIQUE ON CONFLICT FAIL; a second
     * insert with the same number fails.
     */
    private String orderNo;

    private String jsonData;

    private int orderType;

    private int consumeType;

    private String compCode;

    private String masterAccount;

    /**
     * Stored as an INTEGER column and bound with bindLong, so the full long range is kept.
     */
    private long timeStamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCompCode() {
        return compCode;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public String getMasterAccount() {
        return masterAccount;
    }

    public void setMasterAccount(String masterAccount) {
        this.masterAccount = masterAccount;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(int consumeType) {
        this.consumeType = consumeType;
    }
}
