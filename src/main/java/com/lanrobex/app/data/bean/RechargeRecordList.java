package com.lanrobex.app.data.bean;

/**
 * Data of GetMemTopUpOrderPage.
 */
public class RechargeRecordList extends CommonListBean<RechargeRecordBean> {
}
