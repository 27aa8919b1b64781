/*
 * Read-only supplier id and name, defaulting to empty strings.
 */
package com.lanrobex.app.net.http.response;

/**
 * 供应商
 */
public class SupplierBean {

    private String Id = "";
    private String Name = "";

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
