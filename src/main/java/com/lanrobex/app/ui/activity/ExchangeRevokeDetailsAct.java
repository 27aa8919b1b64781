package com.lanrobex.app.ui.activity;

/**
 * 兑换单详情：与 BillExchangeDetailsAct 是同一界面（读 OrderID、controller）。
 */
public class ExchangeRevokeDetailsAct extends BillExchangeDetailsAct {
}
