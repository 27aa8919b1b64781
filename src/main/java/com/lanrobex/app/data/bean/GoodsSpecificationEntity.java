package com.lanrobex.app.data.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the specification lists: a specification header, or a row of its values from startIndex.
 */
public class GoodsSpecificationEntity extends SectionEntity<GoodsSpecificationBean> {
    public int dataIndex;
    public int startIndex;
    public boolean isModify;
    public GoodsSpecificationBean goodsSpecificationBean;
    private int IsEnable;

    public GoodsSpecificationEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(int isEnable) {
        IsEnable = isEnable;
    }
}
