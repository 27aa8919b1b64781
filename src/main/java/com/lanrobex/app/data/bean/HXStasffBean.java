package com.lanrobex.app.data.bean;

/**
 * A staff member with commission, sent in the Staffs JSON of the consume requests.
 */
public class HXStasffBean {
    private String StaffId;
    private String CommissionMoney;
    private String Remark;

    public void setStaffId(String staffId) {
        StaffId = staffId;
    }

    public void setCommissionMoney(String commissionMoney) {
        CommissionMoney = commissionMoney;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
