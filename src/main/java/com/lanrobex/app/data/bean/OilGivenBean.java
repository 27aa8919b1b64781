package com.lanrobex.app.data.bean;

/**
 * The same oil giveaway line as FuelGivenBean (OilGiveawayDetails).
 */
public class OilGivenBean extends FuelGivenBean {
}
