package com.lanrobex.app.push.bean;

/**
 * Item of PrintThread's print queue; the present code reads none of its members.
 */
public class PrintQueueBean {
}
