/*
 * Read-only record of one pending order with its member, card and hand code, filled only by
 * deserialization because nothing in the class sets its fields.
 */
package com.lanrobex.app.data.bean;

/**
 * A pending (resting) order of GetRestingOrderList.
 */
public class RestingOrderBean {
    private String Id;
    private String HandCode;
    private String MemID;
    private String CardID;
    private String CardName;
    /**
     * Kept as an int rather than a boolean, and the daughter card's ID and name sit in their own
     * fields, apart from CardID and CardName.
     */
    private int IsDaughterCard;
    private String DauCardID;
    private String DauCardName;

    public String getId() {
        return Id;
    }

    public String getHandCode() {
        return HandCode;
    }

    public String getMemID() {
        return MemID;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public int getIsDaughterCard() {
        return IsDaughterCard;
    }

    public String getDauCardID() {
        return DauCardID;
    }

    public String getDauCardName() {
        return DauCardName;
    }
}
