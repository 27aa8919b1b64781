package com.lanrobex.app.ui.adapter;

import android.content.Context;

import com.lanrobex.app.net.http.response.PayTypeBean;

import java.util.List;

/**
 * The daily statement's pay-type rows: name, sales and refund, as SalesPayTypeAdapter shows them.
 */
public class NewPayTypeAdapter extends SalesPayTypeAdapter {

    public NewPayTypeAdapter(List<PayTypeBean> lists, Context context) {
        super(lists, context);
    }
}
