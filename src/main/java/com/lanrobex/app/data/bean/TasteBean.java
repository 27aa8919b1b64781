/*
 * Wraps the flavor groups of one goods; getFlavor returns null when the response left the list
 * out.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

/**
 * Data of GetGoodsFlavorListByGoodsID.
 */
public class TasteBean {
    private List<FlavorBean> Flavor;

    public List<FlavorBean> getFlavor() {
        return Flavor;
    }
}
