/*
 * Holds one operator as an Id and a UserName, both read-only and both "" by default.
 */
package com.lanrobex.app.net.http.response;

/**
 * 可转单的操作员
 */
public class TranseUserBean {

    private String Id = "";
    private String UserName = "";

    public String getId() {
        return Id;
    }

    public String getUserName() {
        return UserName;
    }
}
