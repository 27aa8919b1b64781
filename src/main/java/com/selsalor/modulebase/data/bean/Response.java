/*
 * Plain holder of the three string fields of a payment result; the fields are private, so they are
 * read and written only through the getters and setters, with no checks or defaults.
 */
package com.selsalor.modulebase.data.bean;

/**
 * Result that the payment app broadcasts for an order (read with Gson).
 */
public class Response {

    private String orderId;
    private String resultCode;
    private String resultMsg;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
