package com.lanrobex.app.data.bean;

/**
 * Data of GetEquipmentPage.
 */
public class EquipmentBean extends CommonListBean<RestaurantEquipmentListBean> {
}
