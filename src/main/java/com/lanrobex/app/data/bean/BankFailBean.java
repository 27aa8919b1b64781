/*
 * Holds one order payment record: a state, order type, amount, creation time, order id, flow
 * number and error message, read and written through pass-through getters and setters.
 */
package com.lanrobex.app.data.bean;

public class BankFailBean {

    /**
     * State and OrderType are raw ints; the class gives no meaning to their values and accepts any
     * number.
     */
    private int State;
    private int OrderType;
    private double PayMoney;
    private String CreateTime = "";
    // 订单号
    private String Id = "";
    // 流水号
    private String PayFlowNo = "";
    /**
     * Starts as "", but setErrorMsg stores whatever it is given, null included.
     */
    private String ErrorMsg = "";

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double payMoney) {
        PayMoney = payMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPayFlowNo() {
        return PayFlowNo;
    }

    public void setPayFlowNo(String payFlowNo) {
        PayFlowNo = payFlowNo;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }
}
