/*
 * Every field has a setter, so a form can copy typed text in before the whole object is
 * serialized. Nothing here parses or range-checks the values, so "15" minutes stays the text "15".
 * Because the class is Serializable it can travel in an Intent, which requires the
 * TimeProductDiscountBean entries of SpecialTimeSlot to be serializable as well.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Billing rules of a timed product (GoodsType 3), sent as the BillingRules JSON of SaveGoodsData.
 * All values are the text the user typed.
 */
public class BillingRules implements Serializable {
    /**
     * Price has a setter but no getter, so only serialization that reads fields directly sees it.
     */
    private String Price;
    private String StartMinutes;
    private String StartPrice;
    private String StartMinMinutes;
    private String ExceedMinutes;
    private String ExceedPrice;
    private String ExceedMinMinutes;
    /**
     * This is null until setSpecialTimeSlot is called. The setter stores the given list itself, so
     * later edits to that list show up here.
     */
    private List<TimeProductDiscountBean> SpecialTimeSlot;

    public void setPrice(String price) {
        Price = price;
    }

    public String getStartMinutes() {
        return StartMinutes;
    }

    public void setStartMinutes(String startMinutes) {
        StartMinutes = startMinutes;
    }

    public String getStartPrice() {
        return StartPrice;
    }

    public void setStartPrice(String startPrice) {
        StartPrice = startPrice;
    }

    public String getStartMinMinutes() {
        return StartMinMinutes;
    }

    public void setStartMinMinutes(String startMinMinutes) {
        StartMinMinutes = startMinMinutes;
    }

    public String getExceedMinutes() {
        return ExceedMinutes;
    }

    public void setExceedMinutes(String exceedMinutes) {
        ExceedMinutes = exceedMinutes;
    }

    public String getExceedPrice() {
        return ExceedPrice;
    }

    public void setExceedPrice(String exceedPrice) {
        ExceedPrice = exceedPrice;
    }

    public String getExceedMinMinutes() {
        return ExceedMinMinutes;
    }

    public void setExceedMinMinutes(String exceedMinMinutes) {
        ExceedMinMinutes = exceedMinMinutes;
    }

    public List<TimeProductDiscountBean> getSpecialTimeSlot() {
        return SpecialTimeSlot;
    }

    public void setSpecialTimeSlot(List<TimeProductDiscountBean> specialTimeSlot) {
        SpecialTimeSlot = specialTimeSlot;
    }
}
