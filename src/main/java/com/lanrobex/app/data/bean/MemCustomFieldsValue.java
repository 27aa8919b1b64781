package com.lanrobex.app.data.bean;

/**
 * A custom field value sent with a member or goods save.
 */
public class MemCustomFieldsValue {
    private String CustomID;
    private String ModelValue;

    public void setCustomID(String customID) {
        CustomID = customID;
    }

    public String getModelValue() {
        return ModelValue;
    }

    public void setModelValue(String modelValue) {
        ModelValue = modelValue;
    }
}
