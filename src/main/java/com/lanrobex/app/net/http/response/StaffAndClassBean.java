/*
 * One staff member with their class and commission setting. Identity fields are read-only, while
 * assign type, commission, remark and selection can be changed. It is Serializable and holds only
 * strings and primitives, so it serializes without needing other types.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

/**
 * 员工及其分类
 */
public class StaffAndClassBean implements Serializable {

    private String Id = "";
    private String StaffName = "";
    private String StaffClassId = "";
    private String ClassName = "";
    private int AssignType;
    private double CommissionMoney;
    private String Remark = "";
    /**
     * Private, unlike the public flag on the reservation technician. Because it is not transient,
     * it is included when the object is copied through Gson or Java serialization.
     */
    private boolean isSelected;

    public String getId() {
        return Id;
    }

    public String getStaffName() {
        return StaffName;
    }

    public String getStaffClassId() {
        return StaffClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public int getAssignType() {
        return AssignType;
    }

    public void setAssignType(int assignType) {
        AssignType = assignType;
    }

    public double getCommissionMoney() {
        return CommissionMoney;
    }

    public void setCommissionMoney(double commissionMoney) {
        CommissionMoney = commissionMoney;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
