/*
 * Holds one account-type entry with int IsEnable and Sort values, all read-only. Nothing here
 * orders entries by Sort.
 */
package com.lanrobex.app.net.http.response;

/**
 * 会员账户设置
 */
public class MemberAccountBean {

    private String AccountType = "";
    private int IsEnable;
    private int Sort;

    public String getAccountType() {
        return AccountType;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public int getSort() {
        return Sort;
    }
}
