package com.lanrobex.app.data.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lanrobex.app.net.http.response.ActivityBean;

/**
 * A row of the offer picker: a section header, or one activity with its name and remarks.
 */
public class ChooseOfferBean extends SectionEntity<ActivityBean> {
    public ActivityBean activityBean;
    private String Name;
    private String Remarks;

    public ChooseOfferBean(boolean isHeader) {
        super(isHeader, null);
    }

    public ChooseOfferBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
