/*
 * Write-only holder for the order wrapped into a bank pre-pay. It has setters only and no getters,
 * so its values can be read back only by reflective serialization of the fields.
 */
package com.lanrobex.app.data.bean;

/**
 * The order wrapped into a bank pre-pay (order_info), so the pay server can re-submit it.
 */
public class OrderSupplement {
    private String OrderType;
    private String OutTradeNo;
    private String CompCode;
    private String MasterAccount;
    private String SN;
    private String Machine;
    /**
     * A String, so any nested order goes in as text rather than as an object.
     */
    private String OrderInfoJson;

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public void setOutTradeNo(String outTradeNo) {
        OutTradeNo = outTradeNo;
    }

    public void setCompCode(String compCode) {
        CompCode = compCode;
    }

    public void setMasterAccount(String masterAccount) {
        MasterAccount = masterAccount;
    }

    public void setSN(String sn) {
        SN = sn;
    }

    public void setMachine(String machine) {
        Machine = machine;
    }

    public void setOrderInfoJson(String orderInfoJson) {
        OrderInfoJson = orderInfoJson;
    }
}
