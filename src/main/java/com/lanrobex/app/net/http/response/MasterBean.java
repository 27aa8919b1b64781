/*
 * Holds an operator's identifier and user name as mutable strings that start empty, each with a
 * getter and a setter.
 */
package com.lanrobex.app.net.http.response;

/**
 * 操作员
 */
public class MasterBean {

    private String Id = "";
    private String UserName = "";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
