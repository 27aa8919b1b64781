package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * An express company: SimpleName is its code.
 */
public class LogistBean implements Serializable {
    private String ExpName;
    private String SimpleName;

    public String getExpName() {
        return ExpName;
    }

    public String getSimpleName() {
        return SimpleName;
    }
}
