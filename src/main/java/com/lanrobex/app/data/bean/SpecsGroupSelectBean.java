package com.lanrobex.app.data.bean;

/**
 * Data of GetGoodsFlavorTemplatePage.
 */
public class SpecsGroupSelectBean extends CommonListBean<FlavorBean> {
}
