package com.lanrobex.app.data.bean;

/**
 * Data of GetGiftInfoPage.
 */
public class GiftInfoPageBean extends CommonListBean<GiftInfoBean> {
}
