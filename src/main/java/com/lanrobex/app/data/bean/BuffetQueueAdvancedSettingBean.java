package com.lanrobex.app.data.bean;

/**
 * Queue advanced settings: the same call and print device lists as BuffetSettingBean.SettingBean.
 */
public class BuffetQueueAdvancedSettingBean extends BuffetSettingBean.SettingBean {
}
