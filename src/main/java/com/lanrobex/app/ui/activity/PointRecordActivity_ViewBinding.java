/*
 * Connects the @BindView fields of PointRecordActivity to views in its layout. The constructor
 * looks up each id under the source view, checks that it has the field's type and assigns it.
 * unbind clears every field and the stored target.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointRecordActivity_ViewBinding implements Unbinder {
    private PointRecordActivity target;

    @UiThread
    public PointRecordActivity_ViewBinding(PointRecordActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointRecordActivity_ViewBinding(PointRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
        // view has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
        target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", SlideRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear_all, "field 'ivClear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointRecordActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.edit = null;
        target.editLay = null;
        target.lay = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivSearch = null;
        target.ivClear = null;
    }
}
