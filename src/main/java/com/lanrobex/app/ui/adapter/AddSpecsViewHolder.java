package com.lanrobex.app.ui.adapter;

import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder of AddGoodsSpecificationAdapter. It keeps the watcher attached to the row's inputs,
 * so the adapter can take it off before binding the recycled row to another item.
 */
public class AddSpecsViewHolder extends BaseViewHolder {

    public TextWatcher textWatcher;

    public AddSpecsViewHolder(View view) {
        super(view);
    }
}
