/*
 * A mutable time slot for a timed product: Type picks weekday or month-day mode, Weeks holds the
 * chosen days, and StartTime, EndTime and Price describe the slot. Every field except Id has a
 * setter, so the client can edit a slot in place, and Serializable lets a slot be passed as a
 * whole.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * A special time slot of a timed product: Type 1 weekdays, 2 month days, Weeks the chosen days.
 */
public class TimeProductDiscountBean implements Serializable {
    /**
     * Id has only a getter, so it is set only by deserialization and never by client code.
     */
    private String Id;
    private int Type;
    /**
     * The chosen days are packed into one String; how they are separated depends on whoever builds
     * or parses it.
     */
    private String Weeks;
    private String Solt;
    private String StartTime;
    private String EndTime;
    /**
     * Kept as a String, unlike the double prices of other beans, so callers must parse it before
     * any arithmetic.
     */
    private String Price;

    public String getId() {
        return Id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getWeeks() {
        return Weeks;
    }

    public void setWeeks(String weeks) {
        Weeks = weeks;
    }

    public String getSolt() {
        return Solt;
    }

    public void setSolt(String solt) {
        Solt = solt;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }
}
