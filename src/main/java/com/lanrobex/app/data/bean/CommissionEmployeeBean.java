/*
 * Row model for sectioned staff lists. A header row carries a title and an item row wraps a staff
 * entry; classID, staffAndClassBean and name are extra client state on either kind.
 */
package com.lanrobex.app.data.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lanrobex.app.net.http.response.ReservationStaffBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;

/**
 * A row of the staff pickers: a staff class header, or one staff member.
 */
public class CommissionEmployeeBean extends SectionEntity<ReservationStaffBean.StaffInfoBean> {
    public String classID;
    public StaffAndClassBean staffAndClassBean;
    private String name;

    /**
     * Header row with no title text.
     */
    public CommissionEmployeeBean(boolean isHeader) {
        super(isHeader, null);
    }

    public CommissionEmployeeBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item row: the library's single-argument constructor marks it as not a header and stores the
     * staff entry.
     */
    public CommissionEmployeeBean(ReservationStaffBean.StaffInfoBean staff) {
        super(staff);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
