package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.SpecsBean;

/**
 * A specification value picked for a goods, with the goods spec it belongs to.
 */
public class SelectedSpecificationBean implements java.io.Serializable {
    public String SpecsValue;
    public boolean isSelected;
    public SpecsBean specsBean;
}
