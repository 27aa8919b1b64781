/*
 * Describes one custom field: its id, its name, an int field type and its value as a string.
 */
package com.lanrobex.app.net.http.response;

/**
 * 自定义字段
 */
public class CustomFieldBean {

    private String Id = "";
    private String FieldName = "";
    /**
     * The type code and the IsCustom, IsRequired and IsUsed flags are bare ints, and the value is
     * stored as text whatever the type.
     */
    private int FieldType;
    private String FieldValue = "";
    private int IsCustom;
    private int IsRequired;
    private int IsUsed;

    public String getId() {
        return Id;
    }

    public String getFieldName() {
        return FieldName;
    }

    public int getFieldType() {
        return FieldType;
    }

    public String getFieldValue() {
        return FieldValue;
    }

    public int getIsCustom() {
        return IsCustom;
    }

    public int getIsRequired() {
        return IsRequired;
    }

    public int getIsUsed() {
        return IsUsed;
    }
}
