/*
 * One combo entry of a list: its Id and name, read-only with no setters.
 */
package com.lanrobex.app.data.bean;

public class ComboListBean {
    private String Id;
    private String ComboName;

    public String getId() {
        return Id;
    }

    public String getComboName() {
        return ComboName;
    }
}
