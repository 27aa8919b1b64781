package com.lanrobex.app.net.http.request;

/**
 * An activity applied to an order, sent in the Activities JSON.
 */
public class ActivityForQucikPayTranse {
    private String ActId;
    private String ActName;
    private double ActivityAmount;

    public void setActId(String actId) {
        ActId = actId;
    }

    public void setActName(String actName) {
        ActName = actName;
    }

    public void setActivityAmount(double activityAmount) {
        ActivityAmount = activityAmount;
    }
}
