package com.lanrobex.app.data.bean;

import java.util.List;

/**
 * Data of GetEquipmentBrandList: the brands of calling and printing devices.
 */
public class RestaurantEquipmentBean {
    private List<String> EquipmentBrandForCall;
    private List<String> EquipmentBrandForPrint;

    public List<String> getEquipmentBrandForCall() {
        return EquipmentBrandForCall;
    }

    public List<String> getEquipmentBrandForPrint() {
        return EquipmentBrandForPrint;
    }
}
