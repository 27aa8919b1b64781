package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.StaffAndClassBean;

/**
 * A staff member with commission on a goods line (ProductConsumeDetail.Staffs / ComList).
 */
public class ComListBean {
    private String StaffId;
    private String CommissionMoney;
    private String Remark;

    public static ComListBean cloneSelf(StaffAndClassBean staff) {
        ComListBean bean = new ComListBean();
        bean.StaffId = staff.getId();
        bean.CommissionMoney = staff.getCommissionMoney() + "";
        bean.Remark = staff.getRemark();
        return bean;
    }
}
