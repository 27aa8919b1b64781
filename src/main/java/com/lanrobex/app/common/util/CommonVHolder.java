/*
 * get reuses the holder tagged on a recycled row, or inflates a new row and tags it. getView finds
 * each child once and serves later calls from the cache, and setText builds on getView.
 */
package com.lanrobex.app.common.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder for CommonAdapter: keeps the row view and caches the children looked up in it.
 */
public class CommonVHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private CommonVHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static CommonVHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A reused row is assumed to have this layout, because layoutId is only read when
        // inflating.
        if (convertView == null || !(convertView.getTag() instanceof CommonVHolder)) {
            return new CommonVHolder(context, parent, layoutId);
        }
        return (CommonVHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // An id that is not in the row caches null, so the search repeats on each call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String text) {
        // The id must name a TextView, or the cast fails here.
        TextView tv = getView(viewId);
        tv.setText(text);
    }
}
