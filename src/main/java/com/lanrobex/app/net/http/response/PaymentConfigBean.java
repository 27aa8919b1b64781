/*
 * Describes one pay option by Code, Name and Icon, plus per-payment state: PayAmount,
 * ZhaolingAmount, PayTradeNo, PayThirdType and isSelected. Code, Name and the payment state have
 * setters, so callers can fill in the payment state on the same object that describes the option.
 * Icon is read-only.
 */
package com.lanrobex.app.net.http.response;

/**
 * 支付方式
 */
public class PaymentConfigBean {

    private String Code = "";
    private String Name = "";
    private String Icon = "";
    /**
     * PayAmount and ZhaolingAmount are independent doubles, and nothing here derives one from the
     * other.
     */
    private double PayAmount;
    private double ZhaolingAmount;
    private String PayTradeNo = "";
    private String PayThirdType = "";
    /**
     * No constructor sets it, so it starts false.
     */
    private boolean isSelected;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIcon() {
        return Icon;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double payAmount) {
        PayAmount = payAmount;
    }

    public double getZhaolingAmount() {
        return ZhaolingAmount;
    }

    public void setZhaolingAmount(double zhaolingAmount) {
        ZhaolingAmount = zhaolingAmount;
    }

    public String getPayTradeNo() {
        return PayTradeNo;
    }

    public void setPayTradeNo(String payTradeNo) {
        PayTradeNo = payTradeNo;
    }

    public String getPayThirdType() {
        return PayThirdType;
    }

    public void setPayThirdType(String payThirdType) {
        PayThirdType = payThirdType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
