/*
 * One fixed-count deduction record: the member card and avatar, the goods name and the time,
 * read-only through getters.
 */
package com.lanrobex.app.data.bean;

/**
 * Item of GetFixedCountOrderList.
 */
public class QuickDeductionRecordBean {
    private String CardID;
    private String CardName;
    private String Avatar;
    private String GoodsName;
    /**
     * A long; this class fixes no unit or format for it.
     */
    private long CreateTime;

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public long getCreateTime() {
        return CreateTime;
    }
}
