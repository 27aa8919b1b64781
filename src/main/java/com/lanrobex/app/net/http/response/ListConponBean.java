/*
 * Describes one coupon offered for selection: an identifier, a title, int codes for category, use
 * type and discount way, several double amounts, and a validity window as two longs. Every value
 * is read-only except isSelected, which callers toggle through setSelected.
 */
package com.lanrobex.app.net.http.response;

/**
 * 优惠券
 */
public class ListConponBean {

    private String Id = "";
    private String Title = "";
    private int Category;
    private int UseType;
    private int DiscountWay;
    private double DiscountValue;
    /**
     * DiscountStartValue and DiscountEndValue form a pair beside the single DiscountValue. This
     * class does not check that the start is at most the end.
     */
    private double DiscountStartValue;
    private double DiscountEndValue;
    private double Quota;
    private double WithUseAmount;
    /**
     * The validity bounds default to 0 when never assigned, and this class neither converts them
     * to dates nor compares them.
     */
    private long ValidStartTime;
    private long ValidEndTime;
    private boolean isSelected;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public int getCategory() {
        return Category;
    }

    public int getUseType() {
        return UseType;
    }

    public int getDiscountWay() {
        return DiscountWay;
    }

    public double getDiscountValue() {
        return DiscountValue;
    }

    public double getDiscountStartValue() {
        return DiscountStartValue;
    }

    public double getDiscountEndValue() {
        return DiscountEndValue;
    }

    public double getQuota() {
        return Quota;
    }

    public double getWithUseAmount() {
        return WithUseAmount;
    }

    public long getValidStartTime() {
        return ValidStartTime;
    }

    public long getValidEndTime() {
        return ValidEndTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
