package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * Data of GetComboData, handed whole to NewPackageActivity as the "ComboDetail" extra.
 */
public class ComboDetailBean implements Serializable {
}
