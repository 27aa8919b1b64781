/*
 * One selectable item of a flavor group, with its flavor and value IDs, display name, price and
 * selection flag. Unlike the read-only beans, every field has a setter, so client code can build
 * an item or flip its selection before it is sent or passed on as Serializable.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * An item of a flavor group; IsSelected is 1 when selected.
 */
public class TasteItemBean implements Serializable {
    /**
     * FlavorID has a setter but no getter, so within this class it is only carried outward, for
     * example when the bean is serialized.
     */
    private String FlavorID;
    private String FlavorValueID;
    private String ItemName;
    /**
     * A double, so summing several item prices can carry binary floating-point error.
     */
    private double ItemPrice;
    private int IsSelected;

    public void setFlavorID(String flavorID) {
        FlavorID = flavorID;
    }

    public String getFlavorValueID() {
        return FlavorValueID;
    }

    public void setFlavorValueID(String flavorValueID) {
        FlavorValueID = flavorValueID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public double getItemPrice() {
        return ItemPrice;
    }

    public void setItemPrice(double itemPrice) {
        ItemPrice = itemPrice;
    }

    public int getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(int isSelected) {
        IsSelected = isSelected;
    }
}
