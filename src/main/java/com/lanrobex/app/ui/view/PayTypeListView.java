package com.lanrobex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The daily statement's pay-type breakdown list: a WrapListView showing all its rows.
 */
public class PayTypeListView extends WrapListView {

    public PayTypeListView(Context context) {
        super(context);
    }

    public PayTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
