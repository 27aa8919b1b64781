/*
 * One class serves both a specification key and one of its values; specsValueList can hold value
 * beans under a key bean.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.SpecsBean;
import java.io.Serializable;
import java.util.List;

/**
 * A goods specification (GetGoodsSpecsKeyList) or one of its values (GetGoodsSpecsValueList).
 * The public fields are client state.
 */
public class GoodsSpecificationBean implements Serializable {
    private String Id;
    private String SpecsName;
    private String SpecsValue;
    private int SpecsSort;
    /**
     * Not transient, so serializing a key bean also writes its nested value beans.
     */
    public List<GoodsSpecificationBean> specsValueList;
    /**
     * Transient: after the bean is deserialized, this field and specsBean come back null.
     */
    public transient List<SelectedSpecificationBean> specificationValueList;
    public transient SpecsBean specsBean;

    public String getId() {
        return Id;
    }

    public String getSpecsName() {
        return SpecsName;
    }

    public String getSpecsValue() {
        return SpecsValue;
    }

    public int getSpecsSort() {
        return SpecsSort;
    }
}
