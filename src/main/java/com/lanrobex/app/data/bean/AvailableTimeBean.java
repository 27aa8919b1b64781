package com.lanrobex.app.data.bean;

/**
 * One weekday or month day row of the available-time picker (client side).
 */
public class AvailableTimeBean {
    private String TextContent;
    private boolean isCheck;

    public String getTextContent() {
        return TextContent;
    }

    public void setTextContent(String textContent) {
        TextContent = textContent;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
