/*
 * Holds one node of a category tree that also works as a list item for the com.chad.library
 * adapter through MultiItemEntity. Children hang off childGoodsClass, which both
 * getChildGoodsClass and getSubItems return. addSubItem appends to that list and creates it on
 * first use. Each child is itself a GoodsClassBean, so the tree can nest to any depth.
 */
package com.lanrobex.app.net.http.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class GoodsClassBean implements MultiItemEntity {

    private String Id = "";
    private String ClassName = "";
    private String ParentID = "";
    private String ParentList = "";
    private int IsCombo;
    /**
     * Null until it is set or until the first addSubItem call, so a node with no children may
     * report null rather than an empty list.
     */
    public List<GoodsClassBean> childGoodsClass;
    public boolean isSelected;
    /**
     * Returned by getItemType so the adapter can pick a layout. It has no setter and stays 0
     * unless it is written directly.
     */
    public int itemType;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getParentList() {
        return ParentList;
    }

    public void setParentList(String parentList) {
        ParentList = parentList;
    }

    public int getIsCombo() {
        return IsCombo;
    }

    public void setIsCombo(int isCombo) {
        IsCombo = isCombo;
    }

    public List<GoodsClassBean> getChildGoodsClass() {
        return childGoodsClass;
    }

    public void setChildGoodsClass(List<GoodsClassBean> childGoodsClass) {
        this.childGoodsClass = childGoodsClass;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<GoodsClassBean> getSubItems() {
        return childGoodsClass;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void addSubItem(GoodsClassBean subItem) {
        if (childGoodsClass == null) {
            childGoodsClass = new ArrayList<>();
        }
        childGoodsClass.add(subItem);
    }
}
