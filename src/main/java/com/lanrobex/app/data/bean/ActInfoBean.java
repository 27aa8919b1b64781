package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * One activity line of an order detail (ActInfo).
 */
public class ActInfoBean implements Serializable {
    private String ActMsg;
    private String ActTypeName;

    public String getActMsg() {
        return ActMsg;
    }

    public String getActTypeName() {
        return ActTypeName;
    }
}
