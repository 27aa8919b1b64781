package com.lanrobex.app.data.bean;

/**
 * Data of GetRestingOrderList.
 */
public class RestingOrderListBean extends CommonListBean<RestingOrderBean> {
}
