package com.lanrobex.app.ui.adapter;

import java.io.Serializable;

/**
 * One saved account in the login screen's account drop-down; the title is the user name.
 */
public class IconPowerMenuItem implements Serializable {

    private String title;

    public IconPowerMenuItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
