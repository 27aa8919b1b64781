/*
 * A member custom field as an id and value pair, read-only and Serializable so it can be written
 * with the bean that holds it.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * A member custom field value (MemDetailsBean.MemCustomField).
 */
public class MemCustomFieldBean implements Serializable {
    private String FieldId;
    private String FieldValue;

    public String getFieldId() {
        return FieldId;
    }

    public String getFieldValue() {
        return FieldValue;
    }
}
