/*
 * Read-only pair of an SMS template's name and body text, filled only by deserialization because
 * it has no setters.
 */
package com.lanrobex.app.data.bean;

public class SmsTemplateBean {
    private String TempName;
    private String TempContent;

    public String getTempName() {
        return TempName;
    }

    public String getTempContent() {
        return TempContent;
    }
}
