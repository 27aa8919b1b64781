package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * Member list filter picked on MemberScreeningActivity; "" means no filter.
 */
public class MemberFilter implements Serializable {
    public String level = "";
    public String birthdayMonth = "";
    public String shop = "";
    public String state = "";
    public String createBeginTime = "";
    public String createEndTime = "";
    public String passBeginTime = "";
    public String passEndTime = "";
}
