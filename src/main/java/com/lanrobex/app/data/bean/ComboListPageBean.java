package com.lanrobex.app.data.bean;

/**
 * Data of GetComboListPage.
 */
public class ComboListPageBean extends CommonListBean<ComboListBean> {
}
