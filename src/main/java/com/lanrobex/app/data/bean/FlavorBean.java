/*
 * A flavor group as data plus client selection state. The group's rules (SelectType, whether a
 * choice is required, and the minimum and maximum item counts) travel with its TasteItemBean
 * items, and isSelected marks the group on the client. Every field except FlavorID has both a
 * getter and a setter, so the client can build or change a group freely.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A flavor (specification) group with its items; isSelected is client state.
 */
public class FlavorBean implements Serializable {
    private String FlavorID;
    private String FlavorName;
    private int SelectType;
    private int IsMustBeSelected;
    /**
     * The bounds are stored as given; nothing here enforces them against ItemList or checks that
     * min does not exceed max.
     */
    private int MinSelectedItems;
    private int MaxSelectedItems;
    /**
     * Serialized with the bean, so TasteItemBean must be Serializable whenever the list holds
     * items.
     */
    private List<TasteItemBean> ItemList;
    /**
     * Not transient, so the selection is written out along with the rest when the bean is
     * serialized.
     */
    private boolean isSelected;

    public void setFlavorID(String flavorID) {
        FlavorID = flavorID;
    }

    public String getFlavorName() {
        return FlavorName;
    }

    public void setFlavorName(String flavorName) {
        FlavorName = flavorName;
    }

    public int getSelectType() {
        return SelectType;
    }

    public void setSelectType(int selectType) {
        SelectType = selectType;
    }

    public int getIsMustBeSelected() {
        return IsMustBeSelected;
    }

    public void setIsMustBeSelected(int isMustBeSelected) {
        IsMustBeSelected = isMustBeSelected;
    }

    public int getMinSelectedItems() {
        return MinSelectedItems;
    }

    public void setMinSelectedItems(int minSelectedItems) {
        MinSelectedItems = minSelectedItems;
    }

    public int getMaxSelectedItems() {
        return MaxSelectedItems;
    }

    public void setMaxSelectedItems(int maxSelectedItems) {
        MaxSelectedItems = maxSelectedItems;
    }

    public List<TasteItemBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<TasteItemBean> itemList) {
        ItemList = itemList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
