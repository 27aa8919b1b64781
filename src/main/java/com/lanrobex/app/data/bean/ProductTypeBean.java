/*
 * A goods type choice: a type code, a label, two drawable resource ids for the selected and
 * unselected look, and the selection flag.
 */
package com.lanrobex.app.data.bean;

/**
 * A goods type choice of AddcommodityActivity with its selected / unselected icons.
 */
public class ProductTypeBean {
    private int Type;
    private String TypeName;
    /**
     * SrcsResource is the selected icon and SrcunResource the unselected one, per the class
     * comment; isSelected tells which of the pair applies.
     */
    private int SrcsResource;
    private int SrcunResource;
    /**
     * Defaults to false, so each new choice starts unselected until setSelected(true) is called.
     */
    private boolean isSelected;

    public void setType(int type) {
        Type = type;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getSrcsResource() {
        return SrcsResource;
    }

    public void setSrcsResource(int srcsResource) {
        SrcsResource = srcsResource;
    }

    public int getSrcunResource() {
        return SrcunResource;
    }

    public void setSrcunResource(int srcunResource) {
        SrcunResource = srcunResource;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
