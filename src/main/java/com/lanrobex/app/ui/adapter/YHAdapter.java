/*
 * Shows a list of strings by writing each item into the R.id.tv_info TextView of the row layout
 * whose id is given to the constructor.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.selsalor.shell.R;

import java.util.List;

public class YHAdapter extends CommonAdapter<String> {

    public YHAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonVHolder holder, String s, int i) {
        TextView view = (TextView) holder.getView(R.id.tv_info);
        view.setText(s);
    }
}
