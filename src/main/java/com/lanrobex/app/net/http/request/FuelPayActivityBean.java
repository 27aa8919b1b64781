package com.lanrobex.app.net.http.request;

/**
 * An activity applied to a fuel order.
 */
public class FuelPayActivityBean extends ActivityForQucikPayTranse {
}
