package com.lanrobex.app.data.bean;

/**
 * Data of GetFixedCountOrderList.
 */
public class QuickDeductionRecordListBean extends CommonListBean<QuickDeductionRecordBean> {
}
