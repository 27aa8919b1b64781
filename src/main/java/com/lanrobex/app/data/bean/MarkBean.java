package com.lanrobex.app.data.bean;

/**
 * Where the function icons are served from.
 */
public class MarkBean {
    private String IconPath;

    public String getIconPath() {
        return IconPath;
    }
}
