/*
 * A ListView BaseAdapter that reuses the pay-type row layout: the card type name goes in
 * tv_type_name and the head count in tv_amount.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrobex.app.net.http.response.OpenCardDetailBean;
import com.selsalor.shell.R;

import java.util.List;

/**
 * The daily statement's new-member rows: one per card type, its name and the number of cards
 * opened ("3人").
 */
public class OpenCardAdapter extends BaseAdapter {

    private final List<OpenCardDetailBean> lists;
    private final LayoutInflater inflater;

    public OpenCardAdapter(List<OpenCardDetailBean> lists, Context context) {
        this.lists = lists;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never called for it.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is; its views are looked up again on each call, with no
        // holder.
        if (view == null) {
            view = inflater.inflate(R.layout.list_pay_type_item, parent, false);
        }
        OpenCardDetailBean bean = lists.get(position);
        ((TextView) view.findViewById(R.id.tv_type_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_amount)).setText((int) bean.getNum() + "人");
        return view;
    }
}
